/*
 * Stand-in for the AppLovin SDK, an ad service that is not rebuilt here: it plays no real video
 * and reports its callbacks on the main looper.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.adview.u;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Shows the ad with its skip and close buttons hidden, then has ButtonShowTask reveal them:
 * the skip button first, the close button later. The close button dismisses the ad.
 */
public class AppLovinInterstitialActivity extends Activity {
    static final long SKIP_BUTTON_DELAY = 3000;
    static final long CLOSE_BUTTON_DELAY = 6000;

    static AppLovinAd nextAd;
    static AppLovinAdDisplayListener nextListener;

    u closeButton;
    u skipButton;
    u closeButtonLarge;
    u skipButtonLarge;
    boolean closeButtonShown;
    boolean skipButtonShown;
    final AdSpec adSpec = new AdSpec();
    final Logger logger = new Logger();

    private AppLovinAd ad;
    private AppLovinAdDisplayListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = nextAd;
        listener = nextListener;

        FrameLayout layout = new FrameLayout(this);
        skipButton = addButton(layout, "Skip", Gravity.TOP | Gravity.LEFT);
        closeButton = addButton(layout, "Close", Gravity.TOP | Gravity.RIGHT);
        closeButton.setOnClickListener(v -> dismiss());
        setContentView(layout);

        listener.adDisplayed(ad);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ButtonShowTask(this, skipButton), SKIP_BUTTON_DELAY);
        handler.postDelayed(new ButtonShowTask(this, closeButton), CLOSE_BUTTON_DELAY);
    }

    private u addButton(FrameLayout layout, String text, int gravity) {
        u button = new u(this);
        button.setText(text);
        button.setVisibility(View.INVISIBLE);
        layout.addView(button, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    boolean isLargeLayout() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    void showSkipButton() {
        runOnUiThread(new SkipButtonFadeIn(this));
    }

    void showCloseButton() {
        runOnUiThread(new CloseButtonFadeIn(this));
    }

    void dismiss() {
        finish();
        listener.adHidden(ad);
    }

    static class AdSpec {
        long getFadeDuration() {
            return 500;
        }
    }

    static class Logger {
        void w(String tag, String message) {
            Log.w(tag, message);
        }
    }
}
