/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it loads no real
 * ads and reports its callbacks on the main looper.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
