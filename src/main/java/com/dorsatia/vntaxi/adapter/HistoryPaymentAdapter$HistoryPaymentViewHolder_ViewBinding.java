/*
 * Connects the six text views of a payment-history row holder to views in the row's layout, and
 * clears them again on unbind. Every lookup is required, so building the binding throws when the
 * layout lacks one of these ids, with the field name in the message; the holder can therefore use
 * the fields without null checks.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class HistoryPaymentAdapter$HistoryPaymentViewHolder_ViewBinding implements Unbinder {
  private HistoryPaymentAdapter.HistoryPaymentViewHolder target;

  public HistoryPaymentAdapter$HistoryPaymentViewHolder_ViewBinding(
      HistoryPaymentAdapter.HistoryPaymentViewHolder target, View source) {
    this.target = target;

    target._txtTransactionId = Utils.findRequiredViewAsType(source, R.id.txt_id_transaction, "field '_txtTransactionId'", TextView.class);
    target._txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_pay_amount, "field '_txtAmount'", TextView.class);
    target._txtTaxiSerial = Utils.findRequiredViewAsType(source, R.id.txt_taxi_serial, "field '_txtTaxiSerial'", TextView.class);
    target._txtTaxiCode = Utils.findRequiredViewAsType(source, R.id.txt_taxi_code, "field '_txtTaxiCode'", TextView.class);
    target._txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field '_txtDate'", TextView.class);
    target._txtNameDriver = Utils.findRequiredViewAsType(source, R.id.txt_name_driver, "field '_txtNameDriver'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPaymentAdapter.HistoryPaymentViewHolder target = this.target;
    // unbind may run only once; the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtTransactionId = null;
    target._txtAmount = null;
    target._txtTaxiSerial = null;
    target._txtTaxiCode = null;
    target._txtDate = null;
    target._txtNameDriver = null;
  }
}
