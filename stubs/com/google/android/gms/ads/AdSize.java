/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads no
 * real ads and reports its callbacks on the main looper.
 */
package com.google.android.gms.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
