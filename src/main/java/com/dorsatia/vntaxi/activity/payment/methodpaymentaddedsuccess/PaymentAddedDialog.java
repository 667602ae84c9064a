/*
 * Confirmation dialog shown after a payment method is added. Tapping the dismiss button or
 * anywhere on the dialog's root view runs the same two steps: the stored callback, then dismissal.
 * setCallback must be called before the dialog can be tapped, because the callback is invoked
 * without a null check.
 */
package com.dorsatia.vntaxi.activity.payment.methodpaymentaddedsuccess;

import android.view.View;

import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class PaymentAddedDialog extends BaseDialogFragment {
    OnOKButtonClickListener callback;

    public void setCallback(OnOKButtonClickListener callback) {
        this.callback = callback;
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismiss(View view) {
        callback.onClick();
        this.dismiss();
    }

    @Override
    public int layout() {
        return R.layout.method_added_view;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        if (getView() == null) return;
        // Making the root view clickable lets a tap anywhere on the dialog close it, not only a
        // tap on the button.
        getView().setClickable(true);
        getView().setOnClickListener(view -> {
            callback.onClick();
            this.dismiss();
        });
    }

    public interface OnOKButtonClickListener {
        void onClick();
    }


}
