/*
 * Connects InputMoneyDialog's amount field and its dismiss and scan buttons to views under a given
 * root, and clears them in unbind. Its only constructor needs the root view supplied, because it
 * does not derive one from the target. Required lookups throw if an id is missing or a view has
 * the wrong type. Clicks pass through DebouncingOnClickListener.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.utils.CurrencyEditText;

public class InputMoneyDialog_ViewBinding implements Unbinder {
  private InputMoneyDialog target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View dismissView;

  private View scanQrcodeView;

  public InputMoneyDialog_ViewBinding(InputMoneyDialog target, View source) {
    this.target = target;

    View view;
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", CurrencyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismiss'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_qrcode, "method 'onScanner'");
    scanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanner(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputMoneyDialog target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    scanQrcodeView.setOnClickListener(null);
    scanQrcodeView = null;
  }
}
