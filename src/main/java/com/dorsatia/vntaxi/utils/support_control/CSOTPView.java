/*
 * Four-cell code entry view that fills its TextViews one step at a time and clears them from the
 * end. currentFocus holds the index of the last filled cell, or -1 when none is filled, and it
 * decides which setter setValueOneStep and deleteBack call. Each setter either writes its cell and
 * moves currentFocus to its own index, or, on empty text, clears its cell and sets currentFocus
 * one below its index. Writing the fourth cell reports the joined value to OnFillCompleteListener.
 */
package com.dorsatia.vntaxi.utils.support_control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;

public class CSOTPView extends LinearLayout {
    /**
     * Ranges from -1 to 3. At 3 all four cells are full and setValueOneStep does nothing.
     */
    private int currentFocus = -1;

    private OnTextFocusListener onTextFocusListener;

    @BindView(R.id.txt_otp_zero)
    TextView txtOtpZero;
    @BindView(R.id.txt_otp_one)
    TextView txtOtpOne;
    @BindView(R.id.txt_otp_two)
    TextView txtOtpTwo;
    @BindView(R.id.txt_otp_three)
    TextView txtOtpThree;

    OnFillCompleteListener onFillCompleteListener;

    public void setOnFillCompleteListener(OnFillCompleteListener onFillCompleteListener) {
        this.onFillCompleteListener = onFillCompleteListener;
    }

    /**
     * Empty cells add nothing to the result. Example: cells holding 1, 2, empty and empty return
     * "12".
     */
    public String getValues() {
        return txtOtpZero.getText().toString()
                + txtOtpOne.getText().toString()
                + txtOtpTwo.getText().toString()
                + txtOtpThree.getText().toString();
    }

    /**
     * The setters do not check that lower cells are filled. setValueOneStep is what keeps the fill
     * order.
     */
    public void setTextZero(String text) {
        if (TextUtils.isEmpty(text)) {
            this.txtOtpZero.setText("");
            currentFocus = -1;
            return;
        }
        this.txtOtpZero.setText(text);
        currentFocus = 0;
        if (onTextFocusListener != null) {
            onTextFocusListener.onFocus(txtOtpZero, 0);
        }
    }

    public void setTextOne(String text) {
        if (TextUtils.isEmpty(text)) {
            this.txtOtpOne.setText("");
            currentFocus = 0;
            return;
        }
        this.txtOtpOne.setText(text);
        currentFocus = 1;
        if (onTextFocusListener != null) {
            onTextFocusListener.onFocus(txtOtpOne, 1);
        }
    }

    public void setTextTwo(String text) {
        if (TextUtils.isEmpty(text)) {
            this.txtOtpTwo.setText("");
            currentFocus = 1;
            return;
        }
        this.txtOtpTwo.setText(text);
        currentFocus = 2;
        if (onTextFocusListener != null) {
            onTextFocusListener.onFocus(txtOtpTwo, 2);
        }
    }

    /**
     * The completion callback fires on every non-empty write to this cell, including an overwrite,
     * and passes all four cells joined.
     */
    public void setTextThree(String text) {
        if (TextUtils.isEmpty(text)) {
            this.txtOtpThree.setText("");
            currentFocus = 2;
            return;
        }
        this.txtOtpThree.setText(text);
        currentFocus = 3;
        if (onTextFocusListener != null) {
            onTextFocusListener.onFocus(txtOtpThree, 3);
        }
        if (onFillCompleteListener != null) {
            onFillCompleteListener.onComplete(getValues());
        }
    }

    public CSOTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the cells children of this view, where bind finds them by id.
        View view = layoutInflater.inflate(R.layout.otp_input_layout, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Example: after three digits currentFocus is 2, so the next call writes cell three, sets
     * currentFocus to 3 and fires onComplete; further calls match no case. Empty text clears the
     * next cell, which is already empty, and leaves currentFocus unchanged.
     */
    public void setValueOneStep(String text) {
        switch (currentFocus) {
            case -1:
                setTextZero(text);
                break;
            case 0:
                setTextOne(text);
                break;
            case 1:
                setTextTwo(text);
                break;
            case 2:
                setTextThree(text);
                break;
        }
    }

    /**
     * Each empty-text setter call moves currentFocus, ending at 2 after setTextThree. The final
     * reset to -1 is what makes filling restart at cell zero.
     */
    public void clearAll() {
        setTextZero("");
        setTextOne("");
        setTextTwo("");
        setTextThree("");
        currentFocus = -1;
    }

    /**
     * Clears the cell at currentFocus, and that setter's empty branch steps focus back one.
     * Example: with focus 3, cell three is emptied and focus becomes 2. At -1 nothing happens.
     */
    public void deleteBack() {
        if (currentFocus > -1) {
            switch (currentFocus) {
                case 0:
                    setTextZero("");
                    break;
                case 1:
                    setTextOne("");
                    break;
                case 2:
                    setTextTwo("");
                    break;
                case 3:
                    setTextThree("");
                    break;
            }
        }
    }

    //Listener
    public interface OnTextFocusListener {
        void onFocus(View view, int position);
    }

    public interface OnFillCompleteListener {
        void onComplete(String value);
    }
}
