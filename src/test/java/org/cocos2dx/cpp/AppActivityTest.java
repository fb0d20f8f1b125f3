/*
 * Checks that the engine's context is the started activity, and that showing the review dialog
 * adds a fragment tagged "rater" and raises the dialog count by one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import jp.obdanex.review.Review;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;

public class AppActivityTest extends AppTest {
    @Test
    public void startsWithReviewInitialised() {
        assertSame(activity, Cocos2dxActivity.getContext());
        // The count is read before showing, so the test checks for one more rather than for a
        // fixed number.
        int count = Review.getInstance().getDialogCount();

        Review.getInstance().show(activity.getFragmentManager());
        // Runs the main looper's queued work, so whatever show posted is done before the checks.
        idle();

        assertNotNull(activity.getFragmentManager().findFragmentByTag("rater"));
        assertEquals(count + 1, Review.getInstance().getDialogCount());
    }
}
