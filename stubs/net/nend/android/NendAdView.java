/*
 * Stand-in for the Nend SDK, an ad service that is not rebuilt here: it loads no real ads and
 * reports its callbacks on the main looper.
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {
    private final String apiKey;
    private NendAdListener listener;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.apiKey = apiKey;
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (apiKey == null || apiKey.isEmpty()) {
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
            }
        });
    }
}
