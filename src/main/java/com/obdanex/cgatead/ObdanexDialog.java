/*
 * DialogFragment that shows an ad view in a transparent, titleless, centred dialog sized from the
 * BANNER_300X346 size plus padding, with an 80dp close button at the top right whose image URL
 * comes from the "closeBtn" argument. setAdView supplies the ad view before the dialog's view is
 * created. onCreateView reuses one RelativeLayout container across showings, detaching it from an
 * old parent first. Closing by the button or by cancelling empties the container, so the ad view
 * has no parent and can be attached again on the next showing.
 */
package com.obdanex.cgatead;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

/**
 * Dialog that shows a ObdanexAdView with a close button in its top-right corner.
 */
public class ObdanexDialog extends DialogFragment {
	static final String TAG = "ObdanexDialog";
	
	/**
	 * Container reused across showings; null until the first onCreateView.
	 */
	private RelativeLayout view = null;
	private ObdanexAdView adView;
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cancels the dialog, which reaches onCancel, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        this.setCancelable(true);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// Runs after onCreateDialog, so getDialog() already has the window whose size is set here.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		// The window is 20dp wider and 60dp taller than the banner size, converted to pixels; if
		// the size reports 300 by 346, the window is 320 by 406 dp.
		params.width = (int)ObdanexUtil.dpToPx(ObdanexConstants.Size.BANNER_300X346.getWidth() + 20);
		params.height = (int)ObdanexUtil.dpToPx(ObdanexConstants.Size.BANNER_300X346.getHeight() + 60);

		getDialog().getWindow().setAttributes(params);
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Emptying the container detaches the ad view, so the getParent() check in onCreateView
		// passes on the next showing.
		if (view != null) {
			view.removeAllViews();
		}
	}
    
    public void setAdView(ObdanexAdView view) {
    	this.adView = view;
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = new RelativeLayout(this.getActivity());
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			layout.addRule(RelativeLayout.CENTER_IN_PARENT);
			view.setLayoutParams(layout);
			view.setBackgroundColor(Color.TRANSPARENT);
		} else if (view.getParent() != null) {
			// A second showing finds the container still in the closed dialog, so it is taken out.
			((ViewGroup) view.getParent()).removeView(view);
		}

		// The ad view is added only when it has no parent, since adding a view that already has a
		// parent throws.
		if (adView != null && adView.getParent() == null) {
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout.addRule(RelativeLayout.CENTER_IN_PARENT);
			adView.setLayoutParams(layout);
			view.addView(adView);
		}
      
        ImageButton btn = new ImageButton(this.getActivity());
        if (btn.getParent() == null) {
            btn.setBackgroundColor(Color.TRANSPARENT);
            btn.setScaleType(ImageView.ScaleType.FIT_XY);
            btn.setAdjustViewBounds(true);
            // setCropToPadding exists only from API 16 (Jelly Bean).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn.setCropToPadding(true);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObdanexLog.d("close");
					// Empties the container before dismissing, as onCancel does, so the ad view is
					// free for the next showing.
					if (ObdanexDialog.this.view != null) {
						ObdanexDialog.this.view.removeAllViews();
					}

					// getDialog() can be null when the fragment is not attached to a dialog, so
					// dismissal is guarded.
					Dialog d = getDialog();
					if (d != null) {
						d.dismiss();
					}
				}
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (int)ObdanexUtil.dpToPx(80),(int)ObdanexUtil.dpToPx(80));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 0, 0);
            btn.setLayoutParams(params);

			// getArguments() must be non-null here; a missing "closeBtn" leaves the button without
			// an image, though still clickable.
			Bundle args = this.getArguments();

			String url = args.getString("closeBtn");
			if (url != null) {
				// Picasso loads the image into the button asynchronously.
				Picasso.with(this.getActivity()).load(url).into(btn);
			}

			view.addView(btn);
        }
		return view;
    }
}
