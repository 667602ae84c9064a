/*
 * Two-button alert dialog configured through its Builder. build creates the fragment and copies
 * the message, listeners and button titles onto it via setBuilder, and onViewCreated then pushes
 * them into the bound views. A button without a title is hidden. Each click goes to its listener
 * if one is set; otherwise the dialog simply dismisses itself.
 */
package com.dorsatia.vntaxi.dialog.alert;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment {

    private OnNegativeListener onNegativeListener;
    private OnPositiveListener onPositiveListener;
    private String message;
    private String titlePositive;
    private String titleNegative;

    @BindView(R.id.btn_negative) Button _btnNegative;
    @BindView(R.id.btn_positive) Button  _btnPositive;
    @BindView(R.id.txt_message) TextView _txtMessage;

    @Override
    public int layout() {
        return R.layout.dialog_noti_view;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        _txtMessage.setText(message);

        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other button
        // does not shift.
        if(!TextUtils.isEmpty(titleNegative))
            _btnNegative.setText(titleNegative);
        else _btnNegative.setVisibility(View.INVISIBLE);

        if(!TextUtils.isEmpty(titlePositive))
            _btnPositive.setText(titlePositive);
        else _btnPositive.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_negative)
    public void onNegativeClick(View view){
        // When a listener is set, the dialog is not dismissed here and the listener must do it;
        // the negative listener gets no reference to the dialog.
        if(onNegativeListener != null)
            onNegativeListener.onClick();
        else
            dismiss();
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick(View view){
        // The positive listener receives this fragment so it can dismiss it or read from it.
        if(onPositiveListener != null)
            onPositiveListener.onClick(this);
        else
            dismiss();
    }

    /**
     * titleButton1 becomes the negative button's title and titleButton2 the positive one's.
     */
    private void setBuilder(Builder builder){
        this.message = builder.message;
        this.onNegativeListener = builder.onNegativeListener;
        this.onPositiveListener = builder.onPositiveListener;
        this.titlePositive = builder.titleButton2;
        this.titleNegative = builder.titleButton1;
    }

    public interface OnNegativeListener{
        void onClick();
    }

    public interface OnPositiveListener{
        void onClick(AlertDialogFragment alertDialogFragment);
    }

    /**
     * Collects settings through chainable setters. Any setting left unset stays null, which hides
     * the matching button or leaves its click to plain dismissal.
     */
    public static final class Builder{

        String message;

        OnNegativeListener onNegativeListener;
        OnPositiveListener onPositiveListener;

        String titleButton1;
        String titleButton2;

        public Builder(){}

        public AlertDialogFragment build(){
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

            alertDialogFragment.setBuilder(this);

            return alertDialogFragment;
        }

        public Builder negativeListener(OnNegativeListener onNegativeListener) {
            this.onNegativeListener = onNegativeListener;
            return this;
        }

        public Builder positiveListener(OnPositiveListener onPositiveListener) {
            this.onPositiveListener = onPositiveListener;
            return this;
        }

        public Builder message(String message){
            this.message = message;
            return this;
        }

        public Builder negativeTitle(String title){
            this.titleButton1 = title;
            return this;
        }

        public Builder positiveTitle(String title){
            this.titleButton2 = title;
            return this;
        }
    }
}
