/*
 * Collects a star rating and an optional comment for a driver and hands them to a caller-supplied
 * OnRateListener. Star changes go through onRatingChanged into setRateNumber, which stores the
 * value and enables the rate button only for a positive rating. Pressing the button passes the
 * trimmed comment and the whole-star count to the listener, then closes the dialog.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class DriverRatingDialog extends BaseDialogFragment implements RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.rt_star)
    RatingBar rtStar;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.button_rate)
    Button btnRate;

    private float rateNumber;
    OnRateListener mOnRateListener;

    public void setOnRateListener(OnRateListener onRateListener) {
        mOnRateListener = onRateListener;
    }

    @Override
    public int layout() {
        return R.layout.dialog_rating_driver_view;
    }

    @Override
    public void onCreateView() {
        // Registered here because the rating bar field is only bound once the view exists; until a
        // change arrives, rateNumber keeps its default of 0.
        rtStar.setOnRatingBarChangeListener(this);
    }

    @OnClick(R.id.button_rate)
    public void onRateClick(View view) {
        if (mOnRateListener != null) {
            // The float rating is cut to an int, so 3.5 stars is reported as 3.
            mOnRateListener.onRate(editComment.getText().toString().trim(), (int) rateNumber);
        }
        dismiss();
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        setRateNumber(rating);
    }

    public void setRateNumber(float rate) {
        rateNumber = rate;
        // Zero means no star is chosen; any positive value, even 0.5, allows submitting.
        if (rate > 0) {
            btnRate.setEnabled(true);
        } else {
            btnRate.setEnabled(false);
        }
    }

    public interface OnRateListener {
        void onRate(String comment, int numberStars);
    }
}
