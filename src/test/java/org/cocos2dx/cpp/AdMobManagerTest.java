/*
 * Tests AdMobManager's overlay and interstitial. createAdsView adds a full-height RelativeLayout
 * as the last child of the content view. It holds the banner, shown, and a medium rectangle,
 * hidden, placed above the banner. release removes the overlay and can be called again. The
 * interstitial is created by the first show or hide call, is shown only once loaded and reloads
 * after it closes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import jp.cg.kitinto.R;

import org.junit.Test;

public class AdMobManagerTest extends AppTest {
    @Test
    public void overlayHoldsBannerShownAndRectangleHiddenAboveIt() {
        AdMobManager manager = AdMobManager.createAdsView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is found as the last content child, because createAdsView appends it there.
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        View banner = overlay.findViewById(R.id.adMobBanner);
        View rectangle = overlay.getChildAt(1);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, rectangle.getVisibility());
        assertEquals(R.id.adMobBanner, ((RelativeLayout.LayoutParams) rectangle.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);

        manager.hideBannerAd();
        // Hiding the banner makes it INVISIBLE, so it keeps its space, while the rectangle is
        // hidden with GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        manager.showBannerAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        manager.showMediumBannerAd();
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        manager.hideMediumBannerAd();
        assertEquals(View.GONE, rectangle.getVisibility());

        manager.release();
        assertNull(overlay.getParent());
        // A second release, and a show after release, must not throw.
        manager.release();
        manager.showBannerAd();
    }

    @Test
    public void interstitialIsCreatedFirstThenShownAndReloadedAfterClose() throws Exception {
        AdMobManager manager = new AdMobManager();
        // hideInterstitialAd also builds the interstitial when none exists, and a second call
        // keeps the same instance.
        manager.hideInterstitialAd();
        InterstitialAd created = interstitial(manager);
        assertNotNull(created);
        manager.hideInterstitialAd();
        assertSame(created, interstitial(manager));

        AdMobManager shown = new AdMobManager();
        shown.showInterstitialAd();
        idle();
        InterstitialAd ad = interstitial(shown);
        assertTrue(ad.isLoaded());

        // Showing a loaded ad uses it up, and the reload after close makes it ready again.
        shown.showInterstitialAd();
        assertFalse(ad.isLoaded());
        idle();
        assertTrue(ad.isLoaded());
    }

    /**
     * Reads the private mInterstitialAd of the given manager through reflection.
     */
    private static InterstitialAd interstitial(AdMobManager manager) throws Exception {
        Field field = AdMobManager.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(manager);
    }
}
