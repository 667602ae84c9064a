/*
 * A one-button dialog built on BaseDialogFragment. A confirm click hands the dialog to the
 * callback, which decides whether to dismiss it. With no callback, the click does nothing.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class DialogConfirmNewPassword extends BaseDialogFragment {


    DialogConfirmCallback mCallback;

    public void setConfirmCallback(DialogConfirmCallback callback) {
        this.mCallback = callback;
    }


    public interface DialogConfirmCallback {
        void onConfirm(DialogConfirmNewPassword dialog);
    }

    @Override
    public int layout() {
        return R.layout.dialog_confirm_new_account;
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onCreateView() {

    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(View v) {
        if (mCallback != null) {
            mCallback.onConfirm(this);
        }
    }
}
