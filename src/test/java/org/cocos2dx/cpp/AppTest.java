package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts AppActivity as Android does and keeps what the native stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startApp() {
        out = System.out;
        System.setOut(new PrintStream(printed, true));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** The lines that reached the native side. */
    protected String printed() {
        return printed.toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Makes a call from another thread, as the game does, so that its UI work is posted. */
    protected static void fromGameThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }
}
