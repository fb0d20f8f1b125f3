/*
 * Base for the ad-network wrappers: it keeps a concurrent map from integer size code to ad view
 * and declares the lifecycle hooks each subclass forwards to its ads. It also offers a helper that
 * anchors a view at the bottom centre, raised by a fraction of the screen height.
 */
package jp.obdanex.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.cocos2dx.lib.Cocos2dxActivity;

abstract class AdBase<T extends View> {
    /**
     * Keyed by size code, so there is one view per code; registering another view under the same
     * code replaces the entry.
     */
    protected ConcurrentMap<Integer, T> adViews = new ConcurrentHashMap<>();

    abstract void onResume();
    abstract void onPause();
    abstract void onDestroy();

    /**
     * y is a fraction of display height, e.g. 0.1 on a 1920-pixel display gives a 192-pixel bottom
     * margin; x is only logged. The view must already carry FrameLayout params.
     */
    public static void setPosition(final View view, final float x, final float y) {
        final Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        final Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();

        Log.d("cocos2d-x", "setPosition:" + defaultDisplay.getWidth() + "x" + defaultDisplay.getHeight() + ":" + x + "x" + y);

        Log.d("cocos2d-x", "setPosition:" + view.getMeasuredWidth() + "x" + view.getMeasuredHeight());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("cocos2d-x", "setPosition 1");

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                params.bottomMargin = (int)(activity.getWindowManager().getDefaultDisplay().getHeight() * y);
                view.setLayoutParams(params);

                Log.d("cocos2d-x", "setPosition 2");
            }
        });
    }

}
