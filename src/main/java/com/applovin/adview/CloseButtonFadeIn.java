package com.applovin.adview;

import android.view.animation.AlphaAnimation;

/**
 * Reveals the interstitial's close button, with a fade-in the first time it runs.
 */
class CloseButtonFadeIn
    implements Runnable
{

    final AppLovinInterstitialActivity activity;

    CloseButtonFadeIn(AppLovinInterstitialActivity applovininterstitialactivity)
    {
        activity = applovininterstitialactivity;
    }

    public void run()
    {
        try
        {
            // Once the button has been shown, later runs only make it visible again and do not
            // replay the fade.
            if (activity.closeButtonShown)
            {
                activity.closeButton.setVisibility(0);
            } else
            {
                activity.closeButtonShown = true;
                if (activity.isLargeLayout() && activity.closeButtonLarge != null)
                {
                    activity.closeButtonLarge.setVisibility(0);
                    activity.closeButtonLarge.bringToFront();
                }
                activity.closeButton.setVisibility(0);
                activity.closeButton.bringToFront();
                AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
                alphaanimation.setDuration(activity.adSpec.getFadeDuration());
                alphaanimation.setRepeatCount(0);
                activity.closeButton.startAnimation(alphaanimation);
                return;
            }
        }
        catch (Throwable throwable)
        {
            // Any failure while revealing the close button dismisses the activity instead of
            // leaving it open.
            activity.dismiss();
        }
    }
}
