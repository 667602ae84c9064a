/*
 * Binds HistoryPaymentActivity's RecyclerView field to the view with id rc_history_payment and
 * clears that field again on unbind; the base binding handles the parent class's views.
 */
package com.dorsatia.vntaxi.activity.payment.historypayment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class HistoryPaymentActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private HistoryPaymentActivity target;

  public HistoryPaymentActivity_ViewBinding(HistoryPaymentActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryPaymentActivity_ViewBinding(HistoryPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target._rcPaymentView = Utils.findRequiredViewAsType(source, R.id.rc_history_payment, "field '_rcPaymentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryPaymentActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcPaymentView = null;

    super.unbind();
  }
}
