/*
 * Launcher activity built on Cocos2dxActivity. onCreate sets up the Review singleton with the
 * Yellow template and this app's market URI. The resume, pause and destroy callbacks each call the
 * superclass first, then pass the event to AdMob, Facebook and AdMobVideo in that order.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import jp.obdanex.ad.AdMob;
import jp.obdanex.ad.Facebook;
import jp.obdanex.review.Review;
import jp.obdanex.review.Template;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets up the review prompt and hands the lifecycle on to the ad bridges.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store URI is built from the package name, so the review dialog's ok opens this app's
        // own store page.
        Review.getInstance().init(this, Template.Yellow, "market://details?id=" + getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMob.getInstance().onResume();
        Facebook.getInstance().onResume();
        AdMobVideo.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdMob.getInstance().onPause();
        Facebook.getInstance().onPause();
        AdMobVideo.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdMob.getInstance().onDestroy();
        Facebook.getInstance().onDestroy();
        AdMobVideo.getInstance().onDestroy();
    }
}
