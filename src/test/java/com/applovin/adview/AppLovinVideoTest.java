/*
 * Checks the AppLovin video activity that AdMobVideo starts. The skip and close buttons fade in
 * one after the other, close ends the video and reports back, and running the fade-ins again only
 * brings back the close button. showAd loads a video, starts it and builds the started activity
 * from the recorded intent.
 */
package com.applovin.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.cocos2dx.cpp.AdMobVideo;
import org.cocos2dx.cpp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppLovinVideoTest extends AppTest {
    /**
     * showAppLovinVideo stays false until idle delivers the load, which shows it does not start a
     * video that has not loaded.
     */
    private AppLovinInterstitialActivity showAd() {
        AdMobVideo.createAdMobVideo();
        assertFalse(AdMobVideo.showAppLovinVideo());
        idle();
        assertTrue(AdMobVideo.showAppLovinVideo());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLovinInterstitialActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AppLovinInterstitialActivity.class, started).setup().get();
    }

    @Test
    public void buttonsAppearInTurnAndCloseEndsTheVideo() {
        AppLovinInterstitialActivity ad = showAd();
        assertEquals(View.INVISIBLE, ad.skipButton.getVisibility());
        assertEquals(View.INVISIBLE, ad.closeButton.getVisibility());

        idleFor(AppLovinInterstitialActivity.SKIP_BUTTON_DELAY);
        assertEquals(View.VISIBLE, ad.skipButton.getVisibility());
        assertEquals(View.INVISIBLE, ad.closeButton.getVisibility());

        // The second wait is the gap between the two delays, so the total time waited equals
        // CLOSE_BUTTON_DELAY.
        idleFor(AppLovinInterstitialActivity.CLOSE_BUTTON_DELAY - AppLovinInterstitialActivity.SKIP_BUTTON_DELAY);
        assertEquals(View.VISIBLE, ad.closeButton.getVisibility());

        ad.closeButton.performClick();
        assertTrue(ad.isFinishing());
        assertTrue(printed().contains("AdMobVideo.afterPlayVideo"));
        // After close, the next video is not ready until another idle has delivered its load.
        assertFalse(AdMobVideo.showAppLovinVideo());
        idle();
        assertTrue(AdMobVideo.showAppLovinVideo());
    }

    @Test
    public void secondFadeInOnlyShowsTheCloseButtonAgain() {
        AppLovinInterstitialActivity ad = showAd();
        idleFor(AppLovinInterstitialActivity.CLOSE_BUTTON_DELAY);
        // The close animation is cleared so the later assertion can tell whether the fade-in set a
        // new one.
        ad.closeButton.setVisibility(View.GONE);
        ad.closeButton.clearAnimation();
        ad.skipButton.setVisibility(View.GONE);

        new CloseButtonFadeIn(ad).run();
        new SkipButtonFadeIn(ad).run();

        assertEquals(View.VISIBLE, ad.closeButton.getVisibility());
        assertNull(ad.closeButton.getAnimation());
        assertEquals(View.GONE, ad.skipButton.getVisibility());
    }
}
