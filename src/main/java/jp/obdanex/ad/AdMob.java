/*
 * Static bridge between native game code and Google Mobile Ads. Banners are created per integer
 * size code, stored in the inherited map, attached hidden in their own full-screen FrameLayout and
 * toggled by showBanner and hideBanner. One shared interstitial is created once, loaded, and
 * reloaded each time it closes. SDK callbacks go to native methods with the size code. View
 * changes and ad requests are posted to the Cocos2dx activity's UI thread, so the calls return
 * before that work runs.
 */
package jp.obdanex.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMob extends AdBase<AdView> {
    /**
     * Shared interstitial; null until createInterstitial, and reset to null when a load fails or
     * onDestroy runs, which lets createInterstitial build a new one.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * Set true on a successful load or show and false on failure; showInterstitial returns it
     * before its posted runnable updates it.
     */
    static boolean isInterstitial = false;

    // singleton
    private static AdMob instance = new AdMob();
    public static AdMob getInstance() {
        return instance;
    }
    /**
     * Returns the banner registered for a size code, or null if none was created or its load
     * failed.
     */
    public static View getAdView(int size) {
        return instance.adViews.get(size);
    }


    public static void createInterstitial(final String unitId, final int size)
    {
        // A second call while an interstitial exists is ignored, even with another unit id or size
        // code, so the first size code is the one every callback reports.
        if (mInterstitialAd != null) {
            return;
        }

        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isInterstitial = true;
                getInstance().onAdLoaded(size);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isInterstitial = false;
                // Clearing the interstitial on failure lets a later createInterstitial call retry.
                mInterstitialAd = null;
                getInstance().onAdFailedToLoad(size, errorCode);
            }

            @Override
            public void onAdOpened() {
                getInstance().onAdOpened(size);
            }

            @Override
            public void onAdClosed() {
                // Closing queues a fresh request so the next show can find a loaded ad.
                requestNewInterstitial();
                getInstance().onAdClosed(size);
            }

            @Override
            public void onAdLeftApplication() {
                getInstance().onAdLeftApplication(size);
            }
        });

        requestNewInterstitial();
    }

    /**
     * The field is read when the posted runnable runs, not when it is posted.
     */
    private static void requestNewInterstitial() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    public static boolean showInterstitial() {
        if (mInterstitialAd == null) {
            return false;
        }

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    isInterstitial = true;
                    mInterstitialAd.show();
                } else {
                    isInterstitial = false;
                }
            }
        });
        // The result is the flag left by earlier loads and shows, read before the posted runnable
        // checks isLoaded and updates it.
        return isInterstitial;
    }

    /**
     * The banner is looked up on the calling thread and made visible on the UI thread; an unknown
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
     * GONE keeps the hidden banner out of layout; lookup works as in showBanner.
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
     * Size code 1 maps to the medium rectangle; every other value, including 0 and negatives, gets
     * the standard banner.
     */
    public static AdSize getSize(int size) {
        switch(size) {
            case 1:
                return AdSize.MEDIUM_RECTANGLE;
            default:
                return AdSize.BANNER;
        }
    }

    public static View createBanner(final String unitId, final int size) {

        final Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        final AdView adView = new AdView(activity);
        final FrameLayout frameLayout = new FrameLayout(activity);

        adView.setBackgroundColor(Color.TRANSPARENT);

        // Registered before the UI-thread setup runs, so showBanner and hideBanner can reach it at
        // once; a later banner with the same code replaces this entry.
        instance.adViews.put(size, adView);


        activity.runOnUiThread(new Runnable() {
            public void run() {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("cocos2d-x", "onAdLoaded:" + size);
                        getInstance().onAdLoaded(size);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On failure the banner is destroyed, removed from its layout and
                        // unregistered unless a newer banner took its size, so show and hide calls
                        // for that size then do nothing.
                        adView.destroy();
                        if (frameLayout != null) {
                            frameLayout.removeView(adView);
                        }
                        getInstance().adViews.remove(size, adView);
                        getInstance().onAdFailedToLoad(size, errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        getInstance().onAdOpened(size);
                    }

                    @Override
                    public void onAdClosed() {
                        getInstance().onAdClosed(size);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        getInstance().onAdLeftApplication(size);
                    }
                });

                adView.setAdUnitId(unitId);
                try {
                    adView.setAdSize(getSize(size));
                } catch (Exception e) {
                    // A setAdSize failure is only logged, and the load still goes ahead.
                    Log.e("cocos2d-x", "createBanner error:" + unitId + ":" + size);
                }
                Log.d("cocos2d-x", "createBanner: size" + adView.getWidth() + "x" + adView.getHeight());

                AdRequest.Builder request = new AdRequest.Builder();

                adView.loadAd(request.build());

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(layoutParams);
                // Starts hidden until showBanner. Each banner gets its own full-screen FrameLayout
                // over the activity content, which gives it the FrameLayout params
                // AdBase.setPosition needs.
                adView.setVisibility(View.GONE);
                frameLayout.addView(adView);
                activity.addContentView(frameLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        // Returned before the UI-thread setup runs, so the view may not yet be attached or loaded.
        return adView;
    }

    @Override
    public void onResume() {
        // Resumes every registered banner; banners removed after a failed load are skipped.
        for (Map.Entry<Integer, AdView> entry : adViews.entrySet()) {
            entry.getValue().resume();
        }
    }

    @Override
    public void onPause() {
        for (Map.Entry<Integer, AdView> entry : adViews.entrySet()) {
            entry.getValue().pause();
        }
    }

    @Override
    public void onDestroy() {
        // Banners are destroyed but stay in the map; the interstitial is only dropped, letting
        // createInterstitial build a new one.
        for (Map.Entry<Integer, AdView> entry : adViews.entrySet()) {
            entry.getValue().destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    /**
     * Implemented in native code; each gets the banner's size code, or for the interstitial the
     * code given to createInterstitial.
     */
    public native void onAdLoaded(int size);
    public native void onAdFailedToLoad(int size, int errorCode);
    public native void onAdOpened(int size);
    public native void onAdClosed(int size);
    public native void onAdLeftApplication(int size);
}
