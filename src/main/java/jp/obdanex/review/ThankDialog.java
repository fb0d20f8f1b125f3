/*
 * Shows the closing message that Review opens after 1 to 3 stars, with a title from
 * Config.getThankTitle and one close button. Review, as Callback, must be set before the dialog is
 * shown, and a close tap reports onClose and then dismisses the dialog.
 */
package jp.obdanex.review;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class ThankDialog extends BaseDialog {
    @NonNull
    Callback callback;

    public ThankDialog(Config config) {
        this.config = config;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated each time the dialog is shown, so the title is reread from Config
        // then.
        View thisView = inflater.inflate(config.getDialogThank(), null);

        TextView txt = findViewById(thisView, R.id.txt);
        txt.setText(config.getThankTitle(starCount));

        ImageButton close = findViewById(thisView, R.id.close);
        // onClose runs before the dismiss, so Review's outside callback hears the close while this
        // dialog is still showing.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
                dialog.dismiss();
            }
        });

        return thisView;
    }

    public interface Callback {
        void onClose();
    }
}
