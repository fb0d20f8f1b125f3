/*
 * Shows the prompt that Review opens after 4 or 5 stars: a title from Config.getStoreTitle, a
 * close button that reports onClose and an OK button that reports onStore, each of which then
 * dismisses the dialog. Review implements Callback and must assign it before the dialog is shown.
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

public class StoreDialog extends BaseDialog {
    @NonNull
    Callback callback;

    public StoreDialog(Config config) {
        this.config = config;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is inflated on every showing, so the title is reread from Config each time.
        View thisView = inflater.inflate(config.getDialogStore(), null);

        TextView txt = findViewById(thisView, R.id.txt);
        txt.setText(config.getStoreTitle(starCount));

        ImageButton close = findViewById(thisView, R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
                dialog.dismiss();
            }
        });

        ImageButton okButton = findViewById(thisView, R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onStore receives this dialog before the dismiss, because Review uses it to start
                // the store activity from this fragment.
                callback.onStore(StoreDialog.this);
                dialog.dismiss();
            }
        });

        return thisView;
    }

    public interface Callback {
        void onStore(BaseDialog dialog);
        void onClose();
    }
}
