package com.obdanex.cgatead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The in-house ad that ObdanexDialog shows.
 */
public class ObdanexAdView extends FrameLayout {
	public ObdanexAdView(Context context) {
		super(context);
	}
}
