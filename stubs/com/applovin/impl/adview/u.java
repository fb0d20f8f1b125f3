/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: it plays no real video
 * and reports its callbacks on the main looper.
 */
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.Button;

/** The interstitial's skip and close buttons. */
public class u extends Button {
    public u(Context context) {
        super(context);
    }
}
