/*
 * Non-cancelable dialog that asks for an amount and passes it to a callback. Pressing the scan
 * button with an empty value puts an error on the field and keeps the dialog open. Otherwise the
 * amount goes to the callback, if one is set, and the dialog closes.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;
import com.dorsatia.vntaxi.utils.CurrencyEditText;

public class InputMoneyDialog extends BaseDialogFragment {
    @BindView(R.id.txt_money) CurrencyEditText txtMoney;

    /**
     * May be null; in that case the scan button just closes the dialog.
     */
    OnScannerCallback mCallback;
    public void setOnScanCallback(OnScannerCallback callback){
        this.mCallback = callback;
    }

    @Override
    public int layout() {
        return R.layout.dialog_input_money;
    }

    @Override
    public void onViewCreated() {
        // Back presses and outside taps do not close the dialog; only its two buttons do.
        setCancelable(false);
    }

    @Override
    public void onCreateView() {

    }

    @OnClick(R.id.btn_dismiss)
    public void onDismiss(View v){
        dismiss();
    }

    @OnClick(R.id.btn_scan_qrcode)
    public void onScanner(View v){
        if (TextUtils.isEmpty(txtMoney.getMoneyValue())){
            txtMoney.setError(getString(R.string.error_input_money));
        }else {
            if (mCallback!=null)
                mCallback.onScan(txtMoney.getMoneyValue());
            dismiss();
        }
    }

    public interface OnScannerCallback{
        void onScan(String money);
    }

}
