/*
 * Wires InputCardPinDialog's views. It fills the PIN field and attaches a text watcher that
 * forwards each change to onCardPinTextChange. It also sets debounced click handlers on the
 * confirm and dismiss buttons. Each wired view and the watcher are kept so that unbind can detach
 * exactly what was attached.
 */
package com.dorsatia.vntaxi.activity.payment.inputcardpin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class InputCardPinDialog_ViewBinding implements Unbinder {
  private InputCardPinDialog target;

  /**
   * Kept so unbind can remove the same watcher instance from the same view it was added to.
   */
  private View editCardPinView;

  private TextWatcher editCardPinTextWatcher;

  private View btnConfirmView;

  private View btnDismissView;

  public InputCardPinDialog_ViewBinding(InputCardPinDialog target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the field and as the view the watcher is
    // attached to; if the id is missing, the lookup fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.edit_card_pin, "field '_editCardPin' and method 'onCardPinTextChange'");
    target._editCardPin = Utils.castView(view, R.id.edit_card_pin, "field '_editCardPin'", EditText.class);
    editCardPinView = view;
    editCardPinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardPinTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editCardPinTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    btnConfirmView = view;
    // A debounced listener, so a rapid second tap does not run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismissClick'");
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick(p0);
      }
    });
  }

  /**
   * There is no super.unbind here, because this class implements Unbinder directly instead of
   * extending a base binding.
   */
  @Override
  public void unbind() {
    InputCardPinDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The watcher is removed from the field before its reference is dropped, so text changes no
    // longer call into the dialog.
    target._editCardPin = null;

    ((TextView) editCardPinView).removeTextChangedListener(editCardPinTextWatcher);
    editCardPinTextWatcher = null;
    editCardPinView = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
