/*
 * Tests the AdMob rewarded video bridge. After createAdMobVideo, the video shows only once loaded,
 * reports AdMobVideo.afterPlayVideo when done and has the next one ready. Destroying the activity
 * drops a loaded video.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdMobVideoTest extends AppTest {
    @Test
    public void adMobVideoRewardsAndLoadsTheNext() {
        AdMobVideo.createAdMobVideo();
        assertFalse(AdMobVideo.showAdMobVideo());
        idle();

        assertTrue(AdMobVideo.showAdMobVideo());
        assertFalse(printed().contains("AdMobVideo.afterPlayVideo"));
        // afterPlayVideo arrives only after idle, not during the show call.
        idle();
        assertTrue(printed().contains("AdMobVideo.afterPlayVideo"));

        assertTrue(AdMobVideo.showAdMobVideo());
        idle();
        assertTrue(printed().endsWith("AdMobVideo.afterPlayVideo\nAdMobVideo.afterPlayVideo\n"));
    }

    @Test
    public void destroyingTheActivityDropsTheLoadedVideo() {
        AdMobVideo.createAdMobVideo();
        idle();
        controller.pause().stop().destroy();

        AdMobVideo.showAdMobVideo();
        idle();
        assertFalse(printed().contains("AdMobVideo.afterPlayVideo"));
    }
}
