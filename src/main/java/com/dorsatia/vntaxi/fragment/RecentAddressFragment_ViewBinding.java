/*
 * ButterKnife binding for RecentAddressFragment: the constructor finds lv_recent in the inflated
 * view and stores it in the fragment, and unbind clears it. The binding can be undone only once,
 * and a second unbind throws.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RecentAddressFragment_ViewBinding implements Unbinder {
  private RecentAddressFragment target;

  public RecentAddressFragment_ViewBinding(RecentAddressFragment target, View source) {
    this.target = target;

    // Throws if the layout has no lv_recent view or if that view is not a ListView.
    target.lv_recent = Utils.findRequiredViewAsType(source, R.id.lv_recent, "field 'lv_recent'", ListView.class);
  }

  @Override
  public void unbind() {
    RecentAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_recent = null;
  }
}
