package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: it loads the game's native library and gives the
 * running activity to the Java side. The engine itself (GL view, game loop) is not here.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.loadLibrary("cocos2dcpp");
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
