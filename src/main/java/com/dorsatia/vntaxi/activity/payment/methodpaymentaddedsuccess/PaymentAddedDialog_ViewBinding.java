/*
 * Binds PaymentAddedDialog's dismiss button to its onDismiss method through a debouncing click
 * listener, which drops rapid repeat taps. The bound view is kept in a field so that unbind can
 * remove the listener and release both the view and the dialog.
 */
package com.dorsatia.vntaxi.activity.payment.methodpaymentaddedsuccess;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class PaymentAddedDialog_ViewBinding implements Unbinder {
  private PaymentAddedDialog target;

  private View view2131361908;

  public PaymentAddedDialog_ViewBinding(final PaymentAddedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_dismiss, so a missing button fails when
    // binding runs, not on a later tap.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismiss'");
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
