/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads no
 * real ads and reports its callbacks on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        // A click opens the ad, leaves the app for it and, on the way back, closes it.
        setOnClickListener(v -> {
            if (!destroyed && adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
                adListener.onAdClosed();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && adSize != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (valid) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }
}
