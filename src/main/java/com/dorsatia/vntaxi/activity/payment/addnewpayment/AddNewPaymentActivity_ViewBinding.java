/*
 * Connects AddNewPaymentActivity's holder name, card number and PIN fields, and routes taps on
 * btn_add_payment to onAddPaymentClick. unbind clears the fields and the listener, then the base
 * bindings; after that a second unbind throws.
 */
package com.dorsatia.vntaxi.activity.payment.addnewpayment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

/**
 * Binds the three card fields and the add button on top of the base toolbar bindings.
 */
public class AddNewPaymentActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private AddNewPaymentActivity target;

  private View addPaymentView;

  public AddNewPaymentActivity_ViewBinding(AddNewPaymentActivity target) {
    // Views are looked up under the window's decor view, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewPaymentActivity_ViewBinding(final AddNewPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target._editNameHolder = Utils.findRequiredViewAsType(source, R.id.edit_name_holder, "field '_editNameHolder'", EditText.class);
    target._editCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field '_editCardNumber'", EditText.class);
    target._editCardPin = Utils.findRequiredViewAsType(source, R.id.edit_card_pin, "field '_editCardPin'", EditText.class);
    // The description names the handler, so a layout without the button fails with a message
    // pointing at onAddPaymentClick.
    view = Utils.findRequiredView(source, R.id.btn_add_payment, "method 'onAddPaymentClick'");
    addPaymentView = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap sends one card check, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPaymentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._editNameHolder = null;
    target._editCardNumber = null;
    target._editCardPin = null;

    // The listener is removed as well as the field cleared, so the button no longer holds the
    // activity through it.
    addPaymentView.setOnClickListener(null);
    addPaymentView = null;

    super.unbind();
  }
}
