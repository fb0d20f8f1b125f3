/*
 * Holds what the rater, store and thank-you dialogs share: a Config that each subclass constructor
 * assigns, the chosen star count, and a non-cancelable Dialog with a transparent background, built
 * with the template's theme.
 */
package jp.obdanex.review;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BaseDialog extends DialogFragment {
    Dialog dialog;

    int starCount = 0;

    @NonNull
    Config config;

    BaseDialog() {
        setCancelable(false);
    }

    @NonNull
    <T extends View> T findViewById(View v, int id) {
        //noinspection unchecked,ConstantConditions
        return v.findViewById(id);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // config must already be assigned by the subclass constructor, or this line throws before
        // any view is made.
        dialog = new Dialog(getActivity(), config.getTemplate().getTheme());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
