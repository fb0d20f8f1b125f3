package com.obdanex.cgatead;

import android.content.res.Resources;

public class ObdanexUtil {
	/**
	 * Density-independent pixels to pixels, from the display's density.
	 */
	public static float dpToPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
