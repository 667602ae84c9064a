/*
 * Links a new payment card: the holder name, card number and PIN are checked by the payment
 * gateway (payment/customer-verify). On success the result becomes RESULT_OK, so
 * ListPaymentActivity reloads its cards, and PaymentAddedDialog confirms it; its OK closes this
 * screen. A refused card shows the gateway's message: a bad card number marks that field, a bad
 * PIN asks to retype it, and other codes show an error dialog.
 */
package com.dorsatia.vntaxi.activity.payment.addnewpayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.payment.methodpaymentaddedsuccess.PaymentAddedDialog;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.core.MVPCallback;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentService;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentServiceCallback;

public class AddNewPaymentActivity extends BaseSingleActivity {

    @BindView(R.id.edit_name_holder)
    EditText _editNameHolder;
    @BindView(R.id.edit_card_number)
    EditText _editCardNumber;
    @BindView(R.id.edit_card_pin)
    EditText _editCardPin;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_add_new_payment;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.menu_add_payment);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_add_payment)
    public void onAddPaymentClick(View view) {
        String name = _editNameHolder.getText().toString().trim();
        String cardNumber = _editCardNumber.getText().toString().trim();
        String pin = _editCardPin.getText().toString().trim();
        // Every field is required; the first empty one gets the error and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            _editNameHolder.setError(getString(R.string.txt_must_be_not_empty));
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            _editCardNumber.setError(getString(R.string.txt_must_be_not_empty));
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            _editCardPin.setError(getString(R.string.error_input_pin));
            return;
        }
        verifyCard(name, cardNumber, pin);
    }

    private void verifyCard(final String name, final String cardNumber, final String pin) {
        showLoading();
        PaymentService.checkPaymentMethod(name, cardNumber, pin, new PaymentServiceCallback.VerifyCardCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.CheckAccount response) {
                hideLoading();
                // PaymentService forwards the body of a non-2xx reply too, and that body is null.
                if (response == null) {
                    showError(getString(R.string.message_internet_interrupt));
                    return;
                }
                switch (response.getResult()) {
                    case DataPaymentResponse.ResultValue.Success:
                        onCardAdded();
                        break;
                    case DataPaymentResponse.ResultValue.CardIdInvalid:
                        _editCardNumber.setError(response.getMessage());
                        _editCardNumber.requestFocus();
                        break;
                    case DataPaymentResponse.ResultValue.PinInValid:
                        // Same retype prompt as a wrong PIN at payment time; the button puts the
                        // cursor back in the PIN field.
                        showError(getString(R.string.title_error_verify), response.getMessage(), getString(R.string.title_button_retype),
                                dialog -> {
                                    _editCardPin.setText("");
                                    _editCardPin.requestFocus();
                                });
                        break;
                    default:
                        showError(response.getMessage());
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                // The retry resends the same fields.
                onApiFailed(new MVPCallback.OnApiCallbackListener() {
                    @Override
                    public void onApiError() {
                        verifyCard(name, cardNumber, pin);
                    }
                });
            }
        });
    }

    /**
     * The result is set before the confirmation shows, so leaving with back after dismissing the
     * dialog still makes the list reload; confirming closes this screen.
     */
    private void onCardAdded() {
        setResult(RESULT_OK);
        PaymentAddedDialog dialog = new PaymentAddedDialog();
        dialog.setCallback(new PaymentAddedDialog.OnOKButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "PaymentAddedDialog");
    }
}
