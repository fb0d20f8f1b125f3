/*
 * Sends debug messages to Logcat under the single tag "Obdanex".
 */
package com.obdanex.cgatead;

import android.util.Log;

public class ObdanexLog {
	static final String TAG = "Obdanex";

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
