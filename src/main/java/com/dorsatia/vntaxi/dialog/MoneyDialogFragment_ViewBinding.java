/*
 * Finds the ListView in the inflated layout and stores it in MoneyDialogFragment's lv_money_sub
 * field; unbind clears that field and may be called only once, since a second call throws
 * IllegalStateException.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class MoneyDialogFragment_ViewBinding implements Unbinder {
  private MoneyDialogFragment target;

  public MoneyDialogFragment_ViewBinding(MoneyDialogFragment target, View source) {
    this.target = target;

    target.lv_money_sub = Utils.findRequiredViewAsType(source, R.id.lv_money_sub, "field 'lv_money_sub'", ListView.class);
  }

  @Override
  public void unbind() {
    MoneyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_money_sub = null;
  }
}
