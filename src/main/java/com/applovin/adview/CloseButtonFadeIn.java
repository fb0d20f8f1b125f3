/*
 * Runnable that reveals the interstitial activity's close button. The first run also shows and
 * raises the large close button in large layouts, raises the close button and fades it in; later
 * runs only set it visible again.
 */
package com.applovin.adview;

import android.view.View;
import android.view.animation.AlphaAnimation;

class CloseButtonFadeIn
    implements Runnable
{

    final AppLovinInterstitialActivity activity;

    CloseButtonFadeIn(AppLovinInterstitialActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            if (activity.closeButtonShown)
            {
                activity.closeButton.setVisibility(View.VISIBLE);
            } else
            {
                activity.closeButtonShown = true;
                if (activity.isLargeLayout() && activity.closeButtonLarge != null)
                {
                    activity.closeButtonLarge.setVisibility(View.VISIBLE);
                    activity.closeButtonLarge.bringToFront();
                }
                activity.closeButton.setVisibility(View.VISIBLE);
                activity.closeButton.bringToFront();
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                // Fade length comes from the ad spec, and a repeat count of 0 plays the fade once.
                fadeIn.setDuration(activity.adSpec.getFadeDuration());
                fadeIn.setRepeatCount(0);
                activity.closeButton.startAnimation(fadeIn);
            }
        }
        catch (Throwable throwable)
        {
            // Any failure, such as a null button or spec, dismisses the activity instead of
            // propagating.
            activity.dismiss();
        }
    }
}
