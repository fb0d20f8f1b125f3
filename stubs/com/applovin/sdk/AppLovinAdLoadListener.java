/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: it plays no real video
 * and reports its callbacks on the main looper.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
