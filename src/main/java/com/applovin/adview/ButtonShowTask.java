/*
 * Runnable that, for a given button view, calls the activity's show method for whichever of its
 * close or skip buttons that view equals; any other view is ignored.
 */
package com.applovin.adview;

class ButtonShowTask
    implements Runnable
{

    final AppLovinInterstitialActivity activity;
    final com.applovin.impl.adview.u view;

    ButtonShowTask(AppLovinInterstitialActivity activity, com.applovin.impl.adview.u view)
    {
        this.activity = activity;
        this.view = view;
    }

    public void run()
    {
        if (view.equals(activity.closeButton))
        {
            activity.showCloseButton();
            return;
        }
        if (view.equals(activity.skipButton))
        {
            activity.showSkipButton();
        }
    }
}
