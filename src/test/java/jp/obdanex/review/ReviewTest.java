/*
 * Tests the review flow of the Review singleton. A tap on one of five stars picks a rating, and
 * after 500 ms the rater gives way to the thank dialog after a low rating such as 1 or 3, or to
 * the store dialog after 4 or 5. The store dialog's ok opens the store and counts a review, and
 * each step is reported as a Native.* line. Helpers show the rater, read a dialog's text and find
 * which resource a star image was created from.
 */
package jp.obdanex.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.obdanex.module.review.Native;

import org.cocos2dx.cpp.AppTest;
import org.junit.Before;
import org.junit.Test;

public class ReviewTest extends AppTest {
    /**
     * Star ids in order, so index i is star number i + 1.
     */
    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    private final Review review = Review.getInstance();
    private FragmentManager fm;
    private String store;

    @Before
    public void freshDialogs() {
        fm = activity.getFragmentManager();
        store = "market://details?id=" + activity.getPackageName();
        // The singleton outlives each test's activity: another template rebuilds its dialogs.
        review.init(activity, Template.Dark, store);
        // Ending on Yellow means each test starts from Yellow dialogs built for this activity,
        // since init with an unchanged template keeps the existing dialogs.
        review.init(activity, Template.Yellow, store);
        Native.setCallback();
    }

    private View showRater() {
        review.show(fm);
        idle();
        return fm.findFragmentByTag("rater").getView();
    }

    private static String text(View view) {
        return ((TextView) view.findViewById(R.id.txt)).getText().toString();
    }

    private static int image(View view, int id) {
        return shadowOf(((ImageButton) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threeStarsLeadToTheThankDialog() {
        int shown = review.getDialogCount();
        View rater = showRater();
        // Each show counts one more dialog.
        assertEquals(shown + 1, review.getDialogCount());
        assertEquals(activity.getString(R.string.rater_title), text(rater));

        rater.findViewById(R.id.star3).performClick();
        // Once a star is chosen, further taps are ignored, so the rating stays 3 and no 5 is
        // reported.
        rater.findViewById(R.id.star5).performClick();
        assertEquals(3, review.getReviewStar());
        assertEquals(String.format(activity.getString(R.string.rater_negative), 3), text(rater));
        for (int i = 0; i < 5; i++) {
            // Stars up to the rating use star_1 and the rest use starb_1, so with 3 stars indexes
            // 0 to 2 are star_1 and indexes 3 and 4 are starb_1.
            assertEquals(i < 3 ? R.drawable.star_1 : R.drawable.starb_1, image(rater, STARS[i]));
        }
        assertTrue(printed().contains("Native.onStarClicked 3"));
        assertFalse(printed().contains("Native.onStarClicked 5"));

        // The switch happens at exactly 500 ms: at 499 ms the thank dialog is not shown, and one
        // more millisecond dismisses the rater and shows it.
        idleFor(499);
        assertNull(fm.findFragmentByTag("thank"));
        idleFor(1);
        assertNull(fm.findFragmentByTag("rater"));
        View thank = fm.findFragmentByTag("thank").getView();
        assertEquals(activity.getString(R.string.thank_title), text(thank));

        thank.findViewById(R.id.close).performClick();
        idle();
        // Closing the thank dialog reports onDialogClosed as the last event.
        assertTrue(printed().endsWith("Native.onDialogClosed\n"));
        assertNull(fm.findFragmentByTag("thank"));
    }

    @Test
    public void fiveStarsLeadToTheStoreWhoseOkOpensIt() {
        int reviews = review.getReviewCount();
        showRater().findViewById(R.id.star5).performClick();
        idleFor(500);
        assertEquals(5, review.getReviewStar());

        fm.findFragmentByTag("store").getView().findViewById(R.id.ok).performClick();
        idle();
        // The native events come in order: the star, the move to the store, then the close.
        assertTrue(printed().endsWith("Native.onStarClicked 5\nNative.onStoreMoved\nNative.onDialogClosed\n"));
        assertEquals(reviews + 1, review.getReviewCount());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(store), intent.getData());
        assertNull(fm.findFragmentByTag("store"));
    }

    @Test
    public void backgroundTapMovesOnAtOnceOnlyAfterAStar() {
        int reviews = review.getReviewCount();
        View rater = showRater();
        // A background tap before any star does nothing.
        rater.findViewById(R.id.bg).performClick();
        idle();
        assertNull(fm.findFragmentByTag("store"));

        rater.findViewById(R.id.star4).performClick();
        // After a star, a background tap shows the store at once instead of after 500 ms; the
        // rater is still removed only after the delay.
        rater.findViewById(R.id.bg).performClick();
        idle();
        View store = fm.findFragmentByTag("store").getView();
        assertEquals(activity.getString(R.string.store_title), text(store));

        idleFor(500);
        assertNull(fm.findFragmentByTag("rater"));
        store.findViewById(R.id.close).performClick();
        idle();
        assertTrue(printed().endsWith("Native.onDialogClosed\n"));
        // Closing the store without ok does not count a review.
        assertEquals(reviews, review.getReviewCount());
        assertNull(fm.findFragmentByTag("store"));
    }

    @Test
    public void customStringsOverrideByIndex() {
        // Custom strings replace the defaults by index: 0 is the rater title and 1 the rating
        // text, whose %d takes the star count, so "Yay %d" with 5 becomes "Yay 5". With no entry
        // at index 2, the store title keeps its default.
        review.init(activity, Template.Blue, store, new String[] {"Rate us", "Yay %d"});
        View rater = showRater();
        assertEquals("Rate us", text(rater));
        rater.findViewById(R.id.star5).performClick();
        assertEquals("Yay 5", text(rater));
        idleFor(500);
        assertEquals(activity.getString(R.string.store_title), text(fm.findFragmentByTag("store").getView()));
    }

    @Test
    public void eachTemplateShowsItsOwnImagesAndOnlyAnotherRebuildsTheDialogs() {
        RaterDialog yellow = review.rater;
        review.init(activity, Template.Yellow, store);
        // Calling init again with the same template keeps the existing dialogs.
        assertSame(yellow, review.rater);

        Template[] templates = {Template.Yellow, Template.Dark, Template.Blue};
        // Row t holds template t's images for a star up to the rating and for one above it; with
        // star 1 picked, star1 shows the first and star2 the second.
        int[][] images = {{R.drawable.star_1, R.drawable.starb_1}, {R.drawable.star_2, R.drawable.starb_2}, {R.drawable.star_3, R.drawable.starb_3}};
        for (int t = 0; t < 3; t++) {
            review.init(activity, templates[t], store);
            View rater = showRater();
            rater.findViewById(R.id.star1).performClick();
            assertEquals(images[t][0], image(rater, R.id.star1));
            assertEquals(images[t][1], image(rater, R.id.star2));
            idleFor(500);
            // The thank dialog is closed each round, so the next round's rater is the only dialog
            // showing.
            fm.findFragmentByTag("thank").getView().findViewById(R.id.close).performClick();
            idle();
        }
        assertNotSame(yellow, review.rater);
    }
}
