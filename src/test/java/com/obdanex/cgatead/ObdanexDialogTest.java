/*
 * Tests ObdanexDialog hosting an ObdanexAdView. It covers where the ad and close button sit, the
 * window size and loading the close image from a file URI. It also checks that the ad is detached
 * on close or back, so the same view can go into another dialog. show() sets the closeBtn argument
 * and the ad view, attaches the dialog through the activity's fragment manager and idles so the
 * view exists.
 */
package com.obdanex.cgatead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.cocos2dx.cpp.AppTest;
import org.junit.Test;

public class ObdanexDialogTest extends AppTest {
    private ObdanexDialog show(ObdanexAdView adView, String closeBtn) {
        ObdanexDialog dialog = new ObdanexDialog();
        Bundle args = new Bundle();
        args.putString("closeBtn", closeBtn);
        dialog.setArguments(args);
        dialog.setAdView(adView);
        dialog.show(activity.getFragmentManager(), "ad");
        idle();
        return dialog;
    }

    private static ImageButton closeButton(ObdanexDialog dialog) {
        // The dialog's root view is a ViewGroup whose second child is the close button.
        return (ImageButton) ((ViewGroup) dialog.getView()).getChildAt(1);
    }

    @Test
    public void showsTheAdCentredWithItsCloseButtonTopRight() throws Exception {
        File image = File.createTempFile("close", ".png");
        Files.copy(new File("src/main/res/drawable/close_1.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ObdanexAdView adView = new ObdanexAdView(activity);
        ObdanexDialog dialog = show(adView, "file://" + image.getAbsolutePath());

        assertSame(dialog.getView(), adView.getParent());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        ImageButton close = closeButton(dialog);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) close.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        float density = activity.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        // The window is 320 x 406 dp turned into pixels and truncated, so at density 1.5 it is 480
        // x 609.
        assertEquals((int) (320 * density), window.width);
        assertEquals((int) (406 * density), window.height);

        // Waits in real time as well as looper time: up to 20 rounds of a 50 ms sleep and a 250 ms
        // idle, stopping once the drawable is set.
        for (int i = 0; i < 20 && close.getDrawable() == null; i++) {
            Thread.sleep(50);
            idleFor(250);
        }
        assertNotNull(close.getDrawable());

        close.performClick();
        idle();
        assertNull(adView.getParent());
        assertNull(dialog.getDialog());
    }

    @Test
    public void backDetachesTheAdSoThatItShowsAgain() {
        ObdanexAdView adView = new ObdanexAdView(activity);
        // A null closeBtn leaves the button without a drawable.
        ObdanexDialog first = show(adView, null);
        assertNull(closeButton(first).getDrawable());

        // Back dismisses the dialog and must still detach the ad. Otherwise adding the view to the
        // second dialog would fail, because an Android view can have only one parent.
        first.getDialog().onBackPressed();
        idle();
        assertNull(adView.getParent());
        assertFalse(first.isAdded());

        ObdanexDialog second = show(adView, null);
        assertSame(second.getView(), adView.getParent());

        closeButton(second).performClick();
        idle();
        // Showing the same dialog instance again after a close attaches the ad view once more and
        // gives it a new Dialog.
        second.show(activity.getFragmentManager(), "ad");
        idle();
        assertSame(second.getView(), adView.getParent());
        assertNotNull(second.getDialog());
    }
}
