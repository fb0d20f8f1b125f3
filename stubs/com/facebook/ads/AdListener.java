/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it loads no real
 * ads and reports its callbacks on the main looper.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
