/*
 * Wires the dismiss and retry views of EstimateAndFetchPriceFailDialog to onDismissClick and
 * onTryAgain through debouncing click listeners. No fields of the dialog are assigned, only click
 * handlers, and each view is kept here so unbind can detach its listener. unbind works once;
 * calling it again throws IllegalStateException.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class EstimateAndFetchPriceFailDialog_ViewBinding implements Unbinder {
  private EstimateAndFetchPriceFailDialog target;

  private View txtDismissView;

  private View txtTryView;

  public EstimateAndFetchPriceFailDialog_ViewBinding(final EstimateAndFetchPriceFailDialog target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.txt_dissmis, "method 'onDismissClick'");
    txtDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_try, "method 'onTryAgain'");
    txtTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgain(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EstimateAndFetchPriceFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the check above.
    this.target = null;

    txtDismissView.setOnClickListener(null);
    txtDismissView = null;
    txtTryView.setOnClickListener(null);
    txtTryView = null;
  }
}
