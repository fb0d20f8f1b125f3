/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads no
 * real ads and reports its callbacks on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationId) {
    }

    /** The app's one rewarded video. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
