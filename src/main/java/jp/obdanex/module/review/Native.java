/*
 * Bridges the review library's events to native code: setCallback installs one Review.Callback on
 * the Review singleton, replacing any earlier one, and each of its three methods calls the
 * matching native method with the same argument.
 */
package jp.obdanex.module.review;

import jp.obdanex.review.Review;

public class Native {
    public static native void onStoreMoved();
    public static native void onStarClicked(int star);
    public static native void onDialogClosed();

    public static void setCallback() {
        Review.getInstance().setCallback(new Review.Callback() {
            @Override
            public void onStoreMoved() {
                Native.onStoreMoved();
            }
            @Override
            public void onStarClicked(int star) {
                Native.onStarClicked(star);
            }
            @Override
            public void onDialogClosed() {
                Native.onDialogClosed();
            }
        });
    }
}
