/*
 * Two-button notification dialog built through its Builder, which copies the title, message,
 * button text and callback onto a new instance. onCreateView writes the title and message into the
 * bound text views. The OK button dismisses the dialog and then notifies the callback, while the
 * dismiss button only notifies it.
 */
package com.dorsatia.vntaxi.dialog.builder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.dialog.BaseDialogFragment;

public class NotifyDialog2 extends BaseDialogFragment implements IDialog {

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

        public NotifyDialog2 create(){
            NotifyDialog2 notifyDialog = new NotifyDialog2();

            notifyDialog.mMessage = mMessage;
            notifyDialog.mTitle = mTitle;
            notifyDialog.mTitleButton = mTitleButton;
            notifyDialog.mCallback = mCallback;

            return notifyDialog;
        }
    }

    @Override
    public int layout() {
        return R.layout.dialog_fragment_notify_type_2;
    }

    @Override
    public void onCreateView() {
        txtMessage.setText(message());
        // A null title is passed as is, which leaves the title view empty.
        txtTitle.setText(title());
    }

    @Override
    public void onViewCreated() {

    }

    @OnClick(R.id.btn_dismiss)
    public void onDismissClick(){
        // No dismiss here; the onDismiss callback decides whether the dialog closes.
        if(mCallback != null)
            mCallback.onDismiss(this);
    }

    @OnClick(R.id.btn_ok)
    public void onOKClick(){
        // Because dismiss comes first, onOK runs after the dialog has been asked to close, so the
        // callback should not rely on it still showing.
        dismiss();

        if(mCallback != null)
            mCallback.onOK(this);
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
        return null;
    }

    /**
     * onDismiss serves the dismiss button and onOK the OK button.
     */
    public interface OnButtonClickListener{
        void onDismiss(NotifyDialog2 notifyDialog);
        void onOK(NotifyDialog2 notifyDialog);
    }
}
