/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: it plays no real video
 * and reports its callbacks on the main looper.
 */
package com.applovin.adview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new AppLovinAd() {
            };
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Starts the interstitial activity for the preloaded ad and hands it the display listener. The
     * reward and playback listeners are not used here.
     */
    public void show(Context context, Object rewardListener, Object playbackListener, AppLovinAdDisplayListener displayListener) {
        if (ad == null) {
            return;
        }
        AppLovinInterstitialActivity.nextAd = ad;
        AppLovinInterstitialActivity.nextListener = displayListener;
        ad = null;
        context.startActivity(new Intent(context, AppLovinInterstitialActivity.class));
    }
}
