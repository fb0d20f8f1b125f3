/*
 * Runs the whole app in Robolectric from one JUnit test and prints a "-- " line after each stage
 * instead of asserting. It starts AppActivity, then uses the AdMobManager overlay, the static
 * AdMob, Facebook and AdMobVideo calls, the AppLovin video activity, the review dialogs and an
 * ObdanexDialog. At the end it tears the activity down so AppActivity's lifecycle calls reach the
 * ad bridges. After each asynchronous call it advances the main looper with idle, so posted
 * callbacks run before the next line reads state. All stages share one activity and the
 * singletons, so their order matters.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.applovin.adview.AppLovinInterstitialActivity;
import com.obdanex.cgatead.ObdanexAdView;
import com.obdanex.cgatead.ObdanexDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import jp.obdanex.ad.AdMob;
import jp.obdanex.ad.Facebook;
import jp.obdanex.module.review.Native;
import jp.obdanex.review.Review;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's run: launches AppActivity, then makes the calls that the game's C++ side makes,
 * plays a person's taps, and a caller of ObdanexDialog. Lines that start with "AdMob.",
 * "Facebook.", "AdMobVideo." or "Native." are the native stand-in's.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Moves Robolectric's paused main-looper clock forward by millis and runs the tasks that fall
     * due. idle(0) only flushes what is already posted, while 3000 moves past timed delays.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void say(String line) {
        System.out.println("-- " + line);
    }

    @Test
    public void run() throws Exception {
        // setup() runs create, start and resume. So AppActivity's onCreate has set up Review, and
        // onResume has reached the ad bridges, before any call below.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        say("AppActivity started; Review initialised, dialogs shown so far: " + Review.getInstance().getDialogCount());

        say("AdMobManager: overlay with banner and rectangle, then the interstitial");
        AdMobManager manager = AdMobManager.createAdsView();
        manager.showMediumBannerAd();
        manager.hideBannerAd();
        manager.showInterstitialAd();
        // The first show is followed by an idle so the load can finish, and the second show then
        // finds a loaded ad. AdMobManagerTest checks this: isLoaded is true only after idling.
        idle(0);
        manager.showInterstitialAd();
        idle(0);
        // release removes the overlay from the content view, so the printed child count drops
        // back.
        manager.release();
        say("AdMobManager: overlay released, content views: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

        say("AdMob: banner (0) and medium rectangle (1), a failing banner (2), the interstitial (3)");
        // The second argument is the slot later calls use. AdMobTest maps slot 1 to a medium
        // rectangle and 0 to a plain banner. The empty unit id in slot 2 is expected to fail, so
        // "failed banner kept" should print false once idle has run.
        View rectangle = AdMob.createBanner("YOUR_RECTANGLE_AD_UNIT_ID", 1);
        AdMob.createBanner("YOUR_BANNER_AD_UNIT_ID", 0);
        AdMob.createBanner("", 2);
        AdMob.createInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID", 3);
        // Load results arrive as posted callbacks, so nothing counts as loaded until this idle.
        idle(0);
        AdMob.showBanner(1);
        // The second fraction becomes the bottom margin as a share of the display height. For
        // example, 0.1 of an 800 px display is 80 px; AdMobTest checks the same rule with 0.25.
        AdMob.setPosition(rectangle, 0, 0.1f);
        say("AdMob: rectangle shown: " + (rectangle.getVisibility() == View.VISIBLE) + ", failed banner kept: " + (AdMob.getAdView(2) != null));
        // AdMobTest expects a click on a banner to be reported as opened, left application and
        // closed, each for slot 1.
        rectangle.performClick();
        say("AdMob: interstitial shown: " + AdMob.showInterstitial());
        idle(0);

        say("Facebook: banner (0), a failing banner (1), the interstitial (2)");
        View banner = Facebook.createBanner("YOUR_FAN_PLACEMENT_ID", 0);
        // An empty placement errs, and the errored banner is removed and unregistered, as
        // FacebookTest checks.
        Facebook.createBanner("", 1);
        idle(0);
        Facebook.showBanner(0);
        banner.performClick();
        Facebook.createInterstitial("YOUR_FAN_INTERSTITIAL_ID", 2);
        // FacebookTest shows this returns true before the load finishes; the ad then displays
        // itself once loaded.
        Facebook.showInterstitial();
        idle(0);

        say("AdMobVideo: AdMob video before load: " + AdMobVideo.showAdMobVideo());
        // create starts the load. showAdMobVideo returns false until an idle delivers it, as
        // AdMobVideoTest checks.
        AdMobVideo.createAdMobVideo();
        idle(0);
        say("AdMobVideo: AdMob video shown: " + AdMobVideo.showAdMobVideo());
        idle(0);
        // A true result means an AppLovinInterstitialActivity was started. Robolectric only
        // records the intent, so the next lines build that activity from it by hand.
        say("AdMobVideo: AppLovin video shown: " + AdMobVideo.showAppLovinVideo());
        Intent started = shadowOf(activity).getNextStartedActivity();
        AppLovinInterstitialActivity video = Robolectric.buildActivity(AppLovinInterstitialActivity.class, started).setup().get();
        // The first child of the content root holds the skip button at index 0 and the close
        // button at index 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        View skip = layout.getChildAt(0);
        View close = layout.getChildAt(1);
        // The printed visibilities show which fade-in has fired after 3 s and after 6 s;
        // AppLovinVideoTest expects skip to appear before close.
        idle(3000);
        say("AppLovin: after 3 s skip visible: " + (skip.getVisibility() == View.VISIBLE) + ", close visible: " + (close.getVisibility() == View.VISIBLE));
        idle(3000);
        say("AppLovin: after 6 s close visible: " + (close.getVisibility() == View.VISIBLE) + "; tapping close");
        // Closing finishes the video activity and reports AdMobVideo.afterPlayVideo. The AppLovin
        // video then needs another load before it can show again.
        close.performClick();
        idle(0);

        say("Review: the rater, then five stars and the store's ok");
        // Called before showing the rater, as ReviewTest does before each test, so the Native.*
        // review events get reported.
        Native.setCallback();
        Review.getInstance().show(activity.getFragmentManager());
        idle(0);
        View rater = activity.getFragmentManager().findFragmentByTag("rater").getView();
        rater.findViewById(jp.obdanex.review.R.id.star5).performClick();
        // Five stars move on to the store dialog only after a 500 ms delay. ReviewTest shows that
        // 499 ms is not enough.
        idle(500);
        // The store dialog's ok counts one review and opens the store URI given to Review.init, so
        // the printed data is that market URI.
        activity.getFragmentManager().findFragmentByTag("store").getView().findViewById(jp.obdanex.review.R.id.ok).performClick();
        idle(0);
        say("Review: dialogs " + Review.getInstance().getDialogCount() + ", reviews " + Review.getInstance().getReviewCount()
                + ", star " + Review.getInstance().getReviewStar() + ", opened " + shadowOf(activity).getNextStartedActivity().getData());

        say("ObdanexDialog: an ad view with a close button loaded from a file");
        File image = File.createTempFile("close", ".png");
        Files.copy(new File("src/main/res/drawable/close_1.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ObdanexAdView adView = new ObdanexAdView(activity);
        ObdanexDialog dialog = new ObdanexDialog();
        Bundle args = new Bundle();
        args.putString("closeBtn", "file://" + image.getAbsolutePath());
        dialog.setArguments(args);
        dialog.setAdView(adView);
        // The arguments and the ad view are set before show, so they are in place when the dialog
        // builds its view.
        dialog.show(activity.getFragmentManager(), "obdanex");
        idle(0);
        ImageButton closeButton = (ImageButton) ((ViewGroup) dialog.getView()).getChildAt(1);
        // Looper time alone is not enough here. Each of up to 20 rounds sleeps 50 ms of real time,
        // then idles 250 ms, and the loop stops as soon as the drawable is set.
        for (int i = 0; i < 20 && closeButton.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(250);
        }
        // ObdanexDialogTest expects 320 x 406 dp scaled by density and truncated, for example 480
        // x 609 px at density 1.5.
        say("ObdanexDialog: window " + dialog.getDialog().getWindow().getAttributes().width + "x"
                + dialog.getDialog().getWindow().getAttributes().height + " px, close image loaded: " + (closeButton.getDrawable() != null));
        closeButton.performClick();
        idle(0);
        // Closing detaches the ad view, so the same view can go into another dialog later.
        say("ObdanexDialog: closed, ad view detached: " + (adView.getParent() == null));

        // Pause, stop and destroy run AppActivity's onPause and onDestroy, which pass the calls on
        // to AdMob, Facebook and AdMobVideo.
        controller.pause().stop().destroy();
        say("AppActivity destroyed; the ad bridges were told");
    }
}
