/*
 * Tests the static AdMob bridge. Banners are created per slot number and report their events to
 * the native side as lines such as "AdMob.onAdLoaded 0". A banner that fails or is replaced is
 * removed, and the interstitial follows rules for keeping one instance, reloading and failing.
 * Each test uses its own slot numbers because the bridge's registry is static.
 */
package jp.obdanex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import org.cocos2dx.cpp.AppTest;
import org.junit.Before;
import org.junit.Test;

public class AdMobTest extends AppTest {
    /**
     * The interstitial field is static and outlives each test's activity, so it is cleared first.
     * Otherwise an earlier test's ad would make createInterstitial keep that old one.
     */
    @Before
    public void dropInterstitial() {
        AdMob.mInterstitialAd = null;
    }

    @Test
    public void bannersBySizeReportEveryEventToNative() {
        View banner = AdMob.createBanner("banner-unit", 0);
        View rectangle = AdMob.createBanner("rectangle-unit", 1);
        idle();
        assertTrue(printed().contains("AdMob.onAdLoaded 0"));
        assertTrue(printed().contains("AdMob.onAdLoaded 1"));
        // Slot 1 maps to a medium rectangle, and an unlisted slot such as 7 falls back to a plain
        // banner.
        assertEquals(AdSize.MEDIUM_RECTANGLE, AdMob.getSize(1));
        assertEquals(AdSize.BANNER, AdMob.getSize(7));

        assertEquals(View.GONE, rectangle.getVisibility());
        AdMob.showBanner(1);
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        AdMob.hideBanner(1);
        assertEquals(View.GONE, rectangle.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());

        // The y fraction becomes the bottom margin, so on an 800 px high display 0.25 gives 200
        // px.
        AdBase.setPosition(rectangle, 0.5f, 0.25f);
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals((int) (height * 0.25f), ((FrameLayout.LayoutParams) rectangle.getLayoutParams()).bottomMargin);

        rectangle.performClick();
        // A click reports opened, left application and closed in that order.
        assertTrue(printed().contains("AdMob.onAdOpened 1\nAdMob.onAdLeftApplication 1\nAdMob.onAdClosed 1"));
    }

    @Test
    public void failedBannerIsDestroyedRemovedAndUnregistered() {
        View banner = AdMob.createBanner("", 2);
        idle();
        // The failure line carries the slot and then the error code, here 1.
        assertTrue(printed().contains("AdMob.onAdFailedToLoad 2 1"));
        assertNull(banner.getParent());
        assertNull(AdMob.getAdView(2));

        AdMob.showBanner(2);
        assertEquals(View.GONE, banner.getVisibility());
        banner.performClick();
        assertFalse(printed().contains("AdMob.onAdOpened 2"));

        // Creating slot 8 again replaces the older view, which leaves its parent, and only the
        // newer one stays registered and reports clicks.
        View older = AdMob.createBanner("", 8);
        View newer = AdMob.createBanner("banner-unit", 8);
        idle();
        assertNull(older.getParent());
        assertSame(newer, AdMob.getAdView(8));
        newer.performClick();
        assertTrue(printed().contains("AdMob.onAdOpened 8"));
    }

    @Test
    public void destroyingTheActivityDestroysEveryBanner() {
        View banner = AdMob.createBanner("banner-unit", 3);
        idle();
        // Destroying the activity runs AppActivity.onDestroy, which destroys the registered
        // banners, so a later click reports nothing.
        controller.pause().stop().destroy();

        banner.performClick();
        assertFalse(printed().contains("AdMob.onAdOpened 3"));
    }

    @Test
    public void interstitialShowsOnlyOnceCreatedAndPreloadsAfterClose() {
        assertFalse(AdMob.showInterstitial());

        AdMob.createInterstitial("interstitial-unit", 4);
        // A second create while one interstitial exists keeps the first one, so slot 6 never
        // loads.
        AdMob.createInterstitial("interstitial-unit", 6);
        idle();
        assertTrue(printed().contains("AdMob.onAdLoaded 4"));
        assertFalse(printed().contains("AdMob.onAdLoaded 6"));

        AdMob.showInterstitial();
        assertTrue(printed().contains("AdMob.onAdOpened 4"));
        idle();
        // After close, the same interstitial loads again under slot 4, ready for the next show.
        assertTrue(printed().endsWith("AdMob.onAdClosed 4\nAdMob.onAdLoaded 4\n"));
    }

    @Test
    public void failedInterstitialIsClearedSoANewOneIsBuilt() {
        AdMob.createInterstitial("", 5);
        idle();
        assertTrue(printed().contains("AdMob.onAdFailedToLoad 5 1"));
        // A failed load clears the interstitial, so show returns false and the next create builds
        // a new one.
        assertFalse(AdMob.showInterstitial());

        AdMob.createInterstitial("interstitial-unit", 5);
        idle();
        assertTrue(printed().contains("AdMob.onAdLoaded 5"));
    }

    @Test
    public void showWhileTheLoadFailsReportsNothingShown() throws Exception {
        AdMob.createInterstitial("", 9);
        // Showing from the game thread while the load is still pending must leave isInterstitial
        // false once the failure arrives.
        fromGameThread(AdMob::showInterstitial);
        idle();
        assertTrue(printed().contains("AdMob.onAdFailedToLoad 9 1"));
        assertFalse(AdMob.isInterstitial);
    }
}
