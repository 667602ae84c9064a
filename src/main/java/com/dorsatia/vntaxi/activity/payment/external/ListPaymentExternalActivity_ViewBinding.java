/*
 * Connects ListPaymentExternalActivity's method list, empty view and amount text, and sends taps
 * on btn_pay_external to onPayClick. unbind clears the fields and the listener, then the base
 * bindings.
 */
package com.dorsatia.vntaxi.activity.payment.external;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

/**
 * Binds the payment method list, its empty view, the amount and the pay button on top of the base
 * toolbar bindings.
 */
public class ListPaymentExternalActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private ListPaymentExternalActivity target;

  private View payExternalView;

  public ListPaymentExternalActivity_ViewBinding(ListPaymentExternalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListPaymentExternalActivity_ViewBinding(final ListPaymentExternalActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target._rcListPayExternal = Utils.findRequiredViewAsType(source, R.id.rc_list_pay_external, "field '_rcListPayExternal'", RecyclerView.class);
    // Bound as a plain View, because the activity only switches its visibility.
    target._wrapEmptyView = Utils.findRequiredView(source, R.id.wrap_empty_view, "field '_wrapEmptyView'");
    target._txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field '_txtAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_external, "method 'onPayClick'");
    payExternalView = view;
    // Debounced, so taps too close together reach onPayClick once and start one payment request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListPaymentExternalActivity target = this.target;
    // target is nulled here, so a second unbind throws instead of reaching the base unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcListPayExternal = null;
    target._wrapEmptyView = null;
    target._txtAmount = null;

    // Dropping the listener means the button no longer holds the activity after unbind.
    payExternalView.setOnClickListener(null);
    payExternalView = null;

    super.unbind();
  }
}
