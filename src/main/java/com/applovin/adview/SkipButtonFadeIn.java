package com.applovin.adview;

import android.view.animation.AlphaAnimation;

/**
 * Reveals the skip button with a fade-in, only once.
 */
class SkipButtonFadeIn
    implements Runnable
{

    final AppLovinInterstitialActivity activity;

    SkipButtonFadeIn(AppLovinInterstitialActivity applovininterstitialactivity)
    {
        activity = applovininterstitialactivity;
    }

    public void run()
    {
        try
        {
            // Runs only once, and only if a skip button exists; later calls do nothing, unlike the
            // close button, which is made visible again.
            if (!activity.skipButtonShown && activity.skipButton != null)
            {
                activity.skipButtonShown = true;
                activity.skipButton.setVisibility(0);
                AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
                alphaanimation.setDuration(activity.adSpec.getFadeDuration());
                alphaanimation.setRepeatCount(0);
                activity.skipButton.startAnimation(alphaanimation);
                // The large skip button appears without its own fade.
                if (activity.isLargeLayout() && activity.skipButtonLarge != null)
                {
                    activity.skipButtonLarge.setVisibility(0);
                    activity.skipButtonLarge.bringToFront();
                    return;
                }
            }
        }
        catch (Throwable throwable)
        {
            // Failures here are only logged and the ad stays open.
            activity.logger.w("AppLovinInterstitialActivity", (new StringBuilder()).append("Unable to show skip button: ").append(throwable).toString());
        }
    }
}
