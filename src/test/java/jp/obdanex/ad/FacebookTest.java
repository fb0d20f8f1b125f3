/*
 * Tests the static Facebook bridge. Banners are created per slot and report to the native side as
 * "Facebook.*" lines. It also covers removing banners that err or are replaced, an interstitial
 * that shows itself once loaded, and cleanup on activity destroy. The private interstitial field
 * is read through reflection.
 */
package jp.obdanex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.cocos2dx.cpp.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FacebookTest extends AppTest {
    @Test
    public void bannersBySizeReportToNative() {
        View rectangle = Facebook.createBanner("rectangle-placement", 1);
        Facebook.createBanner("banner-placement", 0);
        idle();
        assertTrue(printed().contains("Facebook.onAdLoaded 1"));
        assertTrue(printed().contains("Facebook.onAdLoaded 0"));

        assertEquals(View.GONE, rectangle.getVisibility());
        Facebook.showBanner(1);
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        Facebook.hideBanner(1);
        assertEquals(View.GONE, rectangle.getVisibility());

        rectangle.performClick();
        // A click is reported as Facebook.onAdClicked with the slot number.
        assertTrue(printed().contains("Facebook.onAdClicked 1"));
    }

    @Test
    public void erringBannerIsDestroyedRemovedAndUnregistered() {
        View banner = Facebook.createBanner("", 2);
        idle();
        assertTrue(printed().contains("Facebook.onError 2"));
        assertNull(banner.getParent());
        assertNull(Facebook.getAdView(2));

        banner.performClick();
        assertFalse(printed().contains("Facebook.onAdClicked 2"));

        View older = Facebook.createBanner("", 8);
        View newer = Facebook.createBanner("banner-placement", 8);
        idle();
        assertNull(older.getParent());
        assertSame(newer, Facebook.getAdView(8));
    }

    @Test
    public void interstitialLoadsAndShowsItself() {
        Facebook.createInterstitial("interstitial-placement", 3);
        // showInterstitial returns true before the load finishes, and the ad displays itself once
        // loaded, as the cocos2d-x log line confirms.
        assertTrue(Facebook.showInterstitial());
        idle();

        assertTrue(printed().contains("Facebook.onAdLoaded 3"));
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x").stream()
                .anyMatch(log -> log.msg.equals("facebook InterstitialAd onInterstitialDisplayed")));
    }

    @Test
    public void interstitialWithoutPlacementErrsAndIsCleared() throws Exception {
        // A null placement makes the load err, and the error clears the static interstitial.
        Facebook.createInterstitial(null, 4);
        Facebook.showInterstitial();
        idle();

        assertTrue(printed().contains("Facebook.onError 4"));
        assertNull(interstitial());

        fromGameThread(Facebook::showInterstitial);
        // runOneTask runs only one posted task between the two game-thread calls, so the second
        // call arrives while later work is still queued; the field must still end up null.
        shadowOf(Looper.getMainLooper()).runOneTask();
        fromGameThread(Facebook::showInterstitial);
        idle();
        assertNull(interstitial());
    }

    @Test
    public void destroyingTheActivityDestroysBannersAndInterstitial() {
        View banner = Facebook.createBanner("banner-placement", 5);
        Facebook.createInterstitial("interstitial-placement", 6);
        Facebook.showInterstitial();
        // Destroy comes before idle, so pending loads must be dropped: no loaded or clicked line
        // may appear for slots 5 and 6.
        controller.pause().stop().destroy();
        idle();

        banner.performClick();
        assertFalse(printed().contains("Facebook.onAdLoaded 5"));
        assertFalse(printed().contains("Facebook.onAdClicked 5"));
        assertFalse(printed().contains("Facebook.onAdLoaded 6"));
    }

    /**
     * Reads the static interstitialAd field; get(null) works because the field belongs to the
     * class, not an instance.
     */
    private static InterstitialAd interstitial() throws Exception {
        Field field = Facebook.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(null);
    }
}
