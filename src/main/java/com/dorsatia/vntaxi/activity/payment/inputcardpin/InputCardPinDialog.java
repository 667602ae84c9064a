/*
 * Dialog that asks for a card PIN. Confirm checks that the field is not empty, passes the text to
 * the registered listener and closes the dialog. Dismiss closes it without reporting anything.
 * Typing clears any earlier error through the text watcher that the binding attaches.
 */
package com.dorsatia.vntaxi.activity.payment.inputcardpin;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class InputCardPinDialog extends BaseDialogFragment {

    @BindView(R.id.edit_card_pin)
    EditText _editCardPin;

    OnIputCardPinListener onIputCardPinListener;

    @Override
    public int layout() {
        return R.layout.dialog_input_card_pin;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {

    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(View view) {
        // An empty field shows an error and keeps the dialog open; the listener is not called.
        if (TextUtils.isEmpty(_editCardPin.getText().toString())){
            _editCardPin.setError(getString(R.string.error_input_pin));
            return;
        }
        // setOnIputCardPinListener must have been called before the user can confirm.
        onIputCardPinListener.onCardPin(_editCardPin.getText().toString());
        dismiss();
    }

    /**
     * Runs on every text change, so the empty-PIN error disappears as soon as the user types.
     */
    public void onCardPinTextChange(){
        _editCardPin.setError(null);
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismissClick(View view) {
        dismiss();
    }

    public void setOnIputCardPinListener(OnIputCardPinListener onIputCardPinListener) {
        this.onIputCardPinListener = onIputCardPinListener;
    }

    public interface OnIputCardPinListener{
        void onCardPin(String pin);
    }
}
