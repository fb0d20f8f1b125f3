package com.applovin.adview;

/**
 * Shows the close or skip button, depending on which view it was built with.
 */
class ButtonShowTask
    implements Runnable
{

    final AppLovinInterstitialActivity activity;
    final com.applovin.impl.adview.u view;

    ButtonShowTask(AppLovinInterstitialActivity applovininterstitialactivity, com.applovin.impl.adview.u u1)
    {
        activity = applovininterstitialactivity;
        view = u1;
    }

    public void run()
    {
        // Matches with equals; a view that is neither button is ignored.
        if (view.equals(activity.closeButton))
        {
            activity.showCloseButton();
            return;
        }
        if (view.equals(activity.skipButton))
        {
            activity.showSkipButton();
            return;
        } else
        {
            return;
        }
    }
}
