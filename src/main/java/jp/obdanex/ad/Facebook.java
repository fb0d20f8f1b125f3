/*
 * Static bridge between native game code and the Facebook Audience Network. Banners are built per
 * size code, kept hidden in their own full-screen FrameLayout and toggled by showBanner and
 * hideBanner, with errors, loads and clicks forwarded to native methods. createInterstitial only
 * records the placement and size code; each showInterstitial builds and loads a new interstitial
 * that shows itself once loaded. Pause and resume do nothing, and onDestroy releases the banners
 * and the current interstitial.
 */
package jp.obdanex.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Facebook extends AdBase<AdView> {
    /**
     * Becomes true on load and false on error; showInterstitial does not read it.
     */
    static boolean isInterstitial = false;
    private static InterstitialAd interstitialAd;
    /**
     * Saved by createInterstitial for later showInterstitial calls; m_Size is the code every
     * interstitial callback reports.
     */
    private static String m_PlacementId;
    private static int m_Size;
    // singleton
    private static Facebook instance = new Facebook();

    public static Facebook getInstance() {
        return instance;
    }

    public static View getAdView(int size) {
        return instance.adViews.get(size);
    }

    public static void createInterstitial(final String placementId, final int size) {
        m_PlacementId = placementId;
        m_Size = size;
    }

    /**
     * Uses the placement id saved by createInterstitial, so it must follow that call. It always
     * returns true, before the load is attempted; the outcome arrives later through the native
     * callbacks.
     */
    public static boolean showInterstitial() {
        Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        // An earlier interstitial is released before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, m_PlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("cocos2d-x", "facebook InterstitialAd onError");
                // Destroys the failed ad and clears it unless a newer one replaced it, so onDestroy
                // skips it.
                ad.destroy();
                if (interstitialAd == ad) {
                    interstitialAd = null;
                }
                getInstance().onError(m_Size);
                isInterstitial = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("cocos2d-x", "facebook InterstitialAd onAdLoaded");
                // Native code hears of the load before the ad shows itself.
                getInstance().onAdLoaded(m_Size);
                isInterstitial = true;
                // Show the ad when it's done loading.
                if (ad instanceof InterstitialAd) {
                    ((InterstitialAd) ad).show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("cocos2d-x", "facebook InterstitialAd onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("cocos2d-x", "facebook InterstitialAd onInterstitialDismissed");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("cocos2d-x", "facebook InterstitialAd onInterstitialDisplayed");
            }
        });
        // Captured in a local so the posted runnable loads this ad even if another
        // showInterstitial call replaces the field first.
        final InterstitialAd newAd = interstitialAd;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newAd.loadAd();
            }
        });

        return true;
    }

    /**
     * No-op, so banners are neither paused nor resumed.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Destroy the ad and release all resources.
     */
    @Override
    public void onDestroy() {
        // Banners are destroyed but stay in the map, and the interstitial field is not cleared.
        for (Map.Entry<Integer, AdView> entry : adViews.entrySet()) {
            entry.getValue().destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Size code 1 maps to the 250-high rectangle, any other value to the 50-high banner.
     */
    public static AdSize getSize(int size) {
        switch (size) {
            case 1:
                return AdSize.RECTANGLE_HEIGHT_250;
            default:
                return AdSize.BANNER_HEIGHT_50;
        }
    }

    public static View createBanner(final String placementId, final int size) {

        final Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        final AdView adView = new AdView(activity, placementId, getSize(size));
        final FrameLayout frameLayout = new FrameLayout(activity);

        adView.setBackgroundColor(Color.TRANSPARENT);

        // Registered at once, before the UI-thread setup, so showBanner finds it; a later banner
        // with the same code replaces this entry.
        instance.adViews.put(size, adView);


        activity.runOnUiThread(new Runnable() {
            public void run() {

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native code hears of the error before the view is torn down.
                        getInstance().onError(size);

                        // On error the ad is destroyed, removed from its layout and unregistered
                        // unless a newer banner took its size, so show and hide for that size do
                        // nothing.
                        if (ad != null) {
                            ad.destroy();
                        }

                        if (adView != null && frameLayout != null) {
                            frameLayout.removeView(adView);
                        }

                        getInstance().adViews.remove(size, adView);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        getInstance().onAdLoaded(size);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        getInstance().onAdClicked(size);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // Request an ad
                adView.loadAd();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                adView.setLayoutParams(layoutParams);
                // Hidden until showBanner; each banner gets its own full-screen FrameLayout over
                // the activity content.
                adView.setVisibility(View.GONE);
                frameLayout.addView(adView);
                activity.addContentView(frameLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        // Returned before the UI-thread setup and load run.
        return adView;
    }

    /**
     * The view is looked up on the calling thread and shown on the UI thread; an unknown or failed
     * size code does nothing.
     */
    public static void showBanner(int size) {
        Log.d("cocos2d-x", "showAd 0");
        final View view = getAdView(size);
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * GONE takes the banner out of layout; lookup works as in showBanner.
     */
    public static void hideBanner(int size) {
        Log.d("cocos2d-x", "showAd 0");
        final View view = getAdView(size);
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Native callbacks; banner events pass the banner's size code, and interstitial events pass
     * the code saved by createInterstitial.
     */
    public native void onError(int size);
    public native void onAdLoaded(int size);
    public native void onAdClicked(int size);
}
