/*
 * Binds VerifyPinDialog's nine display and input fields and its two click targets, the close icon
 * and the confirm button, using the layout ids from the dialog's annotations. Both click targets
 * use debouncing listeners, which drop rapid repeat taps, so a double tap on confirm does not fire
 * two PIN callbacks. unbind reverses every assignment: it nulls the dialog's view fields, removes
 * both click listeners and drops its own references. A second unbind throws, because the target is
 * cleared on the first call.
 */
package com.dorsatia.vntaxi.activity.payment.verifypindialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class VerifyPinDialog_ViewBinding implements Unbinder {
  private VerifyPinDialog target;

  private View view2131362093;

  private View view2131361917;

  public VerifyPinDialog_ViewBinding(final VerifyPinDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time, not on first use.
    target._editPinNumber = Utils.findRequiredViewAsType(source, R.id.edit_pin_number, "field '_editPinNumber'", EditText.class);
    target._txtCardId = Utils.findRequiredViewAsType(source, R.id.txt_card_id, "field '_txtCardId'", TextView.class);
    target._txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field '_txtAmount'", TextView.class);
    target._txtNameHolder = Utils.findRequiredViewAsType(source, R.id.txt_name_holder, "field '_txtNameHolder'", TextView.class);
    target._txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field '_txtCompany'", TextView.class);
    target._txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_name_driver, "field '_txtDriverName'", TextView.class);
    target._txtDriverID = Utils.findRequiredViewAsType(source, R.id.txt_id_driver, "field '_txtDriverID'", TextView.class);
    target._txtTaxiCode = Utils.findRequiredViewAsType(source, R.id.txt_taxi_code, "field '_txtTaxiCode'", TextView.class);
    target._txtTaxiSerial = Utils.findRequiredViewAsType(source, R.id.txt_taxi_serial, "field '_txtTaxiSerial'", TextView.class);
    // The two click targets are kept in fields only so that unbind can detach their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close_view, "method 'onCloseView'");
    view2131362093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pin_confirm, "method 'onPinConfirmClick'");
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinConfirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the dialog reachable for nulling its fields after this.target has been
    // cleared.
    VerifyPinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after it is unbound, so using them
    // afterwards raises a NullPointerException.
    target._editPinNumber = null;
    target._txtCardId = null;
    target._txtAmount = null;
    target._txtNameHolder = null;
    target._txtCompany = null;
    target._txtDriverName = null;
    target._txtDriverID = null;
    target._txtTaxiCode = null;
    target._txtTaxiSerial = null;

    // Removing the listeners stops late taps from calling into a dialog that is no longer bound.
    view2131362093.setOnClickListener(null);
    view2131362093 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
  }
}
