/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it loads no real
 * ads and reports its callbacks on the main looper.
 */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
