/*
 * Stand-in for the Nend SDK, an ad service that is not rebuilt here: it loads no real ads.
 */
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView nendAdView);
    void onFailedToReceiveAd(NendAdView nendAdView);
    void onClick(NendAdView nendAdView);
    void onDismissScreen(NendAdView nendAdView);
}
