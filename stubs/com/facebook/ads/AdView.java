/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: it loads no real
 * ads and reports its callbacks on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(v -> {
            if (!destroyed && adListener != null) {
                adListener.onAdClicked(this);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError());
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
