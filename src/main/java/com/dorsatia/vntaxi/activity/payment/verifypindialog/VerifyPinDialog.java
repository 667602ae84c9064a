/*
 * PIN entry dialog shown before a card payment. It displays the chosen card, the driver and the
 * amount, and passes the entered PIN to a confirm callback. newInstance stores the card, driver
 * and amount in the arguments bundle, and onViewCreated reads them back to fill the bound text
 * views. The callback lives only in a field, not in the bundle, so a dialog the framework rebuilds
 * on its own closes at once. The dialog never dismisses itself after a confirm; the caller decides
 * when to close it.
 */
package com.dorsatia.vntaxi.activity.payment.verifypindialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.PaymentMethodAdapter;
import com.dorsatia.vntaxi.core.BaseDialogFragment;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.utils.Utils;

public class VerifyPinDialog extends BaseDialogFragment {

    @BindView(R.id.edit_pin_number)
    EditText _editPinNumber;
    @BindView(R.id.txt_card_id)
    TextView _txtCardId;
    @BindView(R.id.txt_amount)
    TextView _txtAmount;
    @BindView(R.id.txt_name_holder)
    TextView _txtNameHolder;
    @BindView(R.id.txt_company)
    TextView _txtCompany;
    @BindView(R.id.txt_name_driver)
    TextView _txtDriverName;
    @BindView(R.id.txt_id_driver)
    TextView _txtDriverID;
    @BindView(R.id.txt_taxi_code)
    TextView _txtTaxiCode;
    @BindView(R.id.txt_taxi_serial)
    TextView _txtTaxiSerial;
    /**
     * Keys shared by newInstance, which writes the arguments bundle, and onViewCreated, which
     * reads it; both sides must use the same constants.
     */
    private static final String ARG_CARD_INFO = "ARG_CARD_INFO";
    private static final String ARG_DRIVER_INFO = "ARG_DRIVER_INFO";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";

    /**
     * Public so the framework can recreate the dialog; create it through newInstance so the
     * arguments bundle is always set.
     */
    public VerifyPinDialog() {
    }

    public interface OnPinConfirmCallback {
        void onPinConfirm(String pin);
    }

    /**
     * Not saved in the arguments bundle, so it is null after recreation; onViewCreated treats null
     * as the sign to close.
     */
    OnPinConfirmCallback onPinConfirmCallback;


    /**
     * The amount travels as a string and is only parsed when the view is created, so a non-numeric
     * value is not caught until then.
     */
    public static VerifyPinDialog newInstance(PaymentMethodAdapter.PaymentMethodModal modal, String amount, DataPaymentResponse.DriverInfoResponse.DriverInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CARD_INFO, modal);
        args.putParcelable(ARG_DRIVER_INFO, info);
        args.putString(ARG_AMOUNT, amount);
        VerifyPinDialog fragment = new VerifyPinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPinConfirmCallback(OnPinConfirmCallback onPinConfirmCallback) {
        this.onPinConfirmCallback = onPinConfirmCallback;
    }

    @OnClick(R.id.iv_close_view)
    public void onCloseView() {
        this.dismiss();
    }

    @Override
    public void onViewCreated() {
        // A dialog the framework recreated has no confirm callback, and its caller no longer holds
        // the payment, so it closes and the payment is started again from the list.
        if (onPinConfirmCallback == null) {
            dismiss();
            return;
        }
        PaymentMethodAdapter.PaymentMethodModal modal = getArguments().getParcelable(ARG_CARD_INFO);
        DataPaymentResponse.DriverInfoResponse.DriverInfo info = getArguments().getParcelable(ARG_DRIVER_INFO);
        _txtCardId.setText(modal.getId());
        _txtCompany.setText(modal.getCompany());
        _txtNameHolder.setText(modal.getNameHolder());
        _txtDriverName.setText(info.getFullname());
        _txtDriverID.setText(info.getDriverCode());
        String amount = getArguments().getString(ARG_AMOUNT);
        // parseDouble throws on a null or non-numeric amount; for example, "50000" becomes 50000.0
        // before formatMoney renders it with the "VND" currency code.
        _txtAmount.setText(Utils.formatMoney(Double.parseDouble(amount), "VND"));
        _txtTaxiCode.setText(info.getTaxiCode());
        _txtTaxiSerial.setText(info.getTaxiSerial());
        // Back presses and taps outside the dialog no longer close it, so the close icon is the
        // only way out other than a caller dismissing it.
        setCancelable(false);
    }

    @OnClick(R.id.btn_pin_confirm)
    public void onPinConfirmClick(View view) {
        // Trimming first means a PIN of only spaces counts as empty and shows the input error
        // instead of reaching the callback.
        String pin = _editPinNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(pin)) {
            // The dialog stays open after this call, so a caller handling an invalid PIN can leave
            // it up for another attempt.
            onPinConfirmCallback.onPinConfirm(pin);
        } else {
            _editPinNumber.setError(getString(R.string.error_input_pin));
        }
    }

    @Override
    public int layout() {
        return R.layout.verify_pin_dialog;
    }

    @Override
    public void onCreateView() {
    }

}
