/*
 * Shows the five-star rating dialog. A star tap, taken only while nothing is chosen, records the
 * count, repaints the buttons from two theme attributes, switches the text to the positive or
 * negative confirmation and reports Callback.onStar. After a choice, a tap on the background image
 * reports onNext instead. Review is the callback and decides which dialog follows.
 */
package jp.obdanex.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RaterDialog extends BaseDialog {
    public interface Callback {
        void onStar(BaseDialog dialog, int count);
        void onNext(BaseDialog dialog, int star);
    }

    /**
     * callback is not set here; it must be assigned before the dialog is shown, as Review.init
     * does.
     */
    public RaterDialog(Config config) {
        this.config = config;
    }

    @NonNull
    Callback callback;

    /**
     * index is the zero-based button index, while starCount holds 1 to 5, so 0 means no star
     * chosen yet. Tapping the third button gives starCount 3.
     */
    void setStar(int index, Dialog dialog) {
        // only the first tap is taken
        if (starCount != 0) {
            return;
        }

        starCount = index + 1;

        for (int i = 0; i < stars.size(); i++) {
            // カウントを越えていたら☆
            if (index < i) {
                // Buttons after the tapped one get the starb image and the rest get the star
                // image, so tapping index 2 gives stars 1 to 3 the star image and stars 4 and 5
                // the starb image.
                stars.get(i).setImageResource(starb.resourceId);
            } else {
                stars.get(i).setImageResource(star.resourceId);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisView = inflater.inflate(config.getDialogRater(), null);

        final TextView txt = findViewById(thisView, R.id.txt);
        txt.setText(config.getRaterTitle());

        ImageView bg=findViewById(thisView,R.id.bg);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any star is chosen, starCount is 0, so a background tap does nothing.
                if(starCount>0) {
                    callback.onNext(RaterDialog.this, starCount);
                }
            }
        });

        stars.add(findViewById(thisView, R.id.star1));
        stars.add(findViewById(thisView, R.id.star2));
        stars.add(findViewById(thisView, R.id.star3));
        stars.add(findViewById(thisView, R.id.star4));
        stars.add(findViewById(thisView, R.id.star5));

        for (int i = 0; i < stars.size(); i++) {
            final int index = i;
            stars.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // later taps neither change the text nor report again
                    if (starCount != 0) {
                        return;
                    }
                    setStar(index, dialog);
                    // setStar runs first so that getRaterConf sees the new count; a count of 3,
                    // for example, gives the negative text.
                    txt.setText(config.getRaterConf(starCount));
                    callback.onStar(RaterDialog.this, starCount);
                }
            });
        }

        return thisView;
    }

    /**
     * Filled in onCreateView and emptied on dismiss, so showing the dialog again does not add a
     * second set of five buttons.
     */
    List<ImageButton> stars = new ArrayList<>(5);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Reset on every dialog creation, because Review shows the same instance again on later
        // show calls, and a leftover count would make every star tap return early.
        starCount = 0;

        // Both image resources come from the theme chosen by the template, and they are resolved
        // here so their resourceId is ready before any tap.
        dialog.getContext().getTheme().resolveAttribute(R.attr.starb, starb, true);
        dialog.getContext().getTheme().resolveAttribute(R.attr.star, star, true);

        return dialog;
    }

    @NonNull
    TypedValue starb = new TypedValue();
    @NonNull
    TypedValue star  = new TypedValue();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        stars.clear();
    }
}
