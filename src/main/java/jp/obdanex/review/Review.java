/*
 * Runs the review prompt as a singleton. init builds a Config and the three dialogs and wires
 * itself as their callback. show opens the rater and counts each showing in shared preferences. A
 * star choice is saved and, after half a second, leads to the store prompt for 4 or 5 stars or to
 * the thank-you dialog otherwise. The store button opens the app link and counts a review, and the
 * outside Callback hears each star, store move and close.
 */
package jp.obdanex.review;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Review implements RaterDialog.Callback, StoreDialog.Callback, ThankDialog.Callback {
    //
    // Singleton
    //

    private static Review ourInstance = new Review();

    public static Review getInstance() {
        return ourInstance;
    }

    private Review() {
    }

    public void init(@NonNull Context context, @NonNull Template templateId, @NonNull String appId) {
        init(context, templateId, appId, null);
    }

    public void init(@NonNull Context context, @NonNull Template templateId, @NonNull String appId, @Nullable String[] values) {
        // Preferences are bound once, from the first context passed in, and are kept across later
        // init calls.
        if (defaults == null) {
            defaults = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // already initialized
        if (config != null) {
            // same template.
            if (config.templateId == templateId) {
                // A repeat call with the same template keeps the existing dialogs, even if appId
                // or values differ.
                return;
            }

            config = null;
            rater = null;
            store = null;
        }

        try {
            // If Config throws, for example on an unknown template, config, rater and store stay
            // null and show does nothing.
            config = new Config(context, templateId, appId, values);

            rater = new RaterDialog(config);
            rater.callback = this;

            store = new StoreDialog(config);
            store.callback = this;

            thank = new ThankDialog(config);
            thank.callback = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(FragmentManager fm) {
        if (rater != null) {
            // The count rises on every call made after a successful init, whether or not the user
            // then rates.
            saveIncrement(DIALOG_COUNT_KEY);
            rater.show(fm, "rater");
        }
    }

    @Nullable
    protected ThankDialog thank;
    @Nullable
    protected StoreDialog store;
    @Nullable
    protected RaterDialog rater;
    @Nullable
    protected Config config;
    @Nullable
    Callback callback;
    @Nullable
    protected SharedPreferences defaults;

    private static final String DIALOG_COUNT_KEY = "ObdanexReview_DialogCount";
    private static final String REVIEW_COUNT_KEY = "ObdanexReview_ReviewCount";
    private static final String REVIEW_STAR_KEY = "ObdanexReview_ReviewStar";

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * defaults is set only in init, so these getters need init to have run first.
     */
    public int getDialogCount() {
        return defaults.getInt(DIALOG_COUNT_KEY, 0);
    }

    public int getReviewCount() {
        return defaults.getInt(REVIEW_COUNT_KEY, 0);
    }

    public int getReviewStar() {
        return defaults.getInt(REVIEW_STAR_KEY, 0);
    }

    private void saveIncrement(String key) {
        // Reads the current value, using 0 if absent, and commits the value plus one
        // synchronously, so a stored 2 becomes 3.
        int count = defaults.getInt(key, 0);
        count++;

        SharedPreferences.Editor editor = defaults.edit();
        editor.putInt(key, count);
        //noinspection ResultOfMethodCallIgnored
        editor.commit();
    }

    @Override
    public void onStar(final BaseDialog dialog, final int star) {
        if (callback != null) {
            callback.onStarClicked(star);
        }

        SharedPreferences.Editor editor = defaults.edit();
        editor.putInt(REVIEW_STAR_KEY, star);
        //noinspection ResultOfMethodCallIgnored
        editor.commit();

        // The Handler posts to the looper of the calling thread, which is the UI thread for a
        // click. The 500 ms delay keeps the repainted stars and the new text visible before the
        // rater is dismissed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 4 or 5 stars lead to the store prompt, and 1 to 3 to the thank-you dialog,
                // unless a background tap has already shown it.
                if (star > 3) {
                    if (store != null && !store.isAdded()) {
                        store.show(dialog.getFragmentManager(), "store");
                    }
                } else {
                    if (thank != null && !thank.isAdded()) {
                        thank.show(dialog.getFragmentManager(), "thank");
                    }
                }
                dialog.dismiss();
            }
        }, 500);
    }

    @Override
    public void onNext(BaseDialog dialog, int star) {
        try {
            if (star > 3) {
                if (store != null) {
                    store.show(dialog.getFragmentManager(), "store");
                }
            } else {
                if (thank != null) {
                    thank.show(dialog.getFragmentManager(), "thank");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStore(BaseDialog dialog) {
        // Both onStoreMoved and onDialogClosed fire here, so a listener also sees a close on this
        // path.
        if (callback != null) {
            callback.onStoreMoved();
            callback.onDialogClosed();
        }

        saveIncrement(REVIEW_COUNT_KEY);

        // config is non-null whenever the store dialog exists, because both are created in the
        // same init.
        Intent intent = new Intent(Intent.ACTION_VIEW, config.uri);
        dialog.startActivity(intent);
    }

    @Override
    public void onClose() {
        if (callback != null) {
            callback.onDialogClosed();
        }
    }

    public interface Callback {
        void onStoreMoved();
        void onStarClicked(int star);
        void onDialogClosed();
    }
}
