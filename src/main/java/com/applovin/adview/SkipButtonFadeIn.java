/*
 * Runnable that, once per activity, makes the skip button visible with a fade-in whose length
 * comes from the ad spec, and in large layouts also shows and raises the large skip button;
 * failures are only logged.
 */
package com.applovin.adview;

import android.view.View;
import android.view.animation.AlphaAnimation;

class SkipButtonFadeIn
    implements Runnable
{

    final AppLovinInterstitialActivity activity;

    SkipButtonFadeIn(AppLovinInterstitialActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            // The skipButtonShown flag makes this one-shot, so later runs do nothing, and a null
            // skip button also leaves it unset.
            if (!activity.skipButtonShown && activity.skipButton != null)
            {
                activity.skipButtonShown = true;
                activity.skipButton.setVisibility(View.VISIBLE);
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(activity.adSpec.getFadeDuration());
                fadeIn.setRepeatCount(0);
                activity.skipButton.startAnimation(fadeIn);
                if (activity.isLargeLayout() && activity.skipButtonLarge != null)
                {
                    activity.skipButtonLarge.setVisibility(View.VISIBLE);
                    activity.skipButtonLarge.bringToFront();
                }
            }
        }
        catch (Throwable throwable)
        {
            // Unlike the close button, a failure here is logged as a warning and the activity
            // stays open.
            activity.logger.w("AppLovinInterstitialActivity", "Unable to show skip button: " + throwable);
        }
    }
}
