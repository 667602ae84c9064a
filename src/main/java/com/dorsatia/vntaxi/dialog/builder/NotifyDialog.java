/*
 * Single-button notification dialog built through its nested Builder, whose create copies the
 * title, message, button text and callback onto a new instance. onViewCreated shows the header
 * only when a title is present, always sets the message, and replaces the button text only when
 * one was given. The IDialog getters return those stored values, and a button click goes to the
 * callback.
 */
package com.dorsatia.vntaxi.dialog.builder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.dialog.BaseDialogFragment;

public class NotifyDialog extends BaseDialogFragment implements IDialog {

    @BindView(R.id.btn_dismiss) Button btnDismiss;
    @BindView(R.id.txt_message_dialog) TextView txtMessage;
    @BindView(R.id.txt_title_dialog) TextView txtTitle;

    String mMessage;
    String mTitle;
    String mTitleButton;
    OnButtonClickListener mCallback;

    public static class Builder{
        String mMessage;
        String mTitle;
        String mTitleButton;
        private OnButtonClickListener mCallback;

        public Builder title(String title){
            this.mTitle = title;
            return this;
        }

        public Builder message(String message){
            mMessage = message;
            return this;
        }

        public Builder titleButton(String titleButton){
            mTitleButton = titleButton;
            return this;
        }

        public Builder callback(OnButtonClickListener callback){
            mCallback = callback;
            return this;
        }

        public NotifyDialog create(){
            NotifyDialog notifyDialog = new NotifyDialog();

            notifyDialog.mMessage = mMessage;
            notifyDialog.mTitle = mTitle;
            notifyDialog.mTitleButton = mTitleButton;
            notifyDialog.mCallback = mCallback;

            return notifyDialog;
        }
    }

    @Override
    public int layout() {
        return R.layout.dialog_fragment_notify;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        // The header wrapper is made VISIBLE only here; with an empty or null title it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(title())) {
            getView().findViewById(R.id.wrap_header_dialog).setVisibility(View.VISIBLE);
            txtTitle.setText(title());
        }
        txtMessage.setText(message());

        // Without a button title, the button keeps the layout's own text.
        if(!TextUtils.isEmpty(titleButton1()))
            btnDismiss.setText(titleButton1());
    }

    @Override
    public Dialog getDialog() {
        // Sets a transparent window background on every call, then returns the dialog.
        super.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.getDialog();
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismissClick(){
        // The dialog does not dismiss itself here. With no callback, tapping the button does
        // nothing, so the callback has to close the dialog.
        if(mCallback != null)
            mCallback.onClick(this);
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String message() {
        return mMessage;
    }

    @Override
    public String titleButton1() {
        return mTitleButton;
    }

    @Override
    public String titleButton2() {
        // There is only one button, so the second label is always null.
        return null;
    }

    public interface OnButtonClickListener{
        void onClick(NotifyDialog notifyDialog);
    }
}
