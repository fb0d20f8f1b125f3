/*
 * Stand-in for the Ad Generation SDK, an ad service that is not rebuilt here: it loads no real
 * ads.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP
    }

    private String locationId;
    private AdFrameSize adFrameSize;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }
}
