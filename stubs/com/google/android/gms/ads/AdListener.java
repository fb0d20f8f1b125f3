/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads no
 * real ads and reports its callbacks on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
