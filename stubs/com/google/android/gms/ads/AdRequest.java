/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it loads no
 * real ads and reports its callbacks on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
