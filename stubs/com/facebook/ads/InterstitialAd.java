/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it loads no real
 * ads and reports its callbacks on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError());
            }
        });
    }

    /** A loaded ad is displayed, logs its impression, and is dismissed at once. */
    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
        new Handler(Looper.getMainLooper()).post(() -> adListener.onInterstitialDismissed(this));
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
