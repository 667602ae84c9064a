/*
 * Connects a SpecialAddressFragment's lvAddress field to the ListView with id lv_address in the
 * given view, and clears that field again on unbind.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SpecialAddressPagerAdapter$SpecialAddressFragment_ViewBinding implements Unbinder {
  private SpecialAddressPagerAdapter.SpecialAddressFragment target;

  @UiThread
  public SpecialAddressPagerAdapter$SpecialAddressFragment_ViewBinding(
      SpecialAddressPagerAdapter.SpecialAddressFragment target, View source) {
    this.target = target;

    // Fails with a message naming lvAddress if the view is missing or is not a ListView.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAddressPagerAdapter.SpecialAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind throws above instead of running
    // twice.
    this.target = null;

    target.lvAddress = null;
  }
}
