/*
 * Assigns the recent-address row's short and full address text views to the holder. The lookup is
 * optional, so a layout without either id leaves that field null instead of failing. unbind clears
 * both fields and throws if called twice.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RecentAddressAdapter$RecentAddressViewHolder_ViewBinding implements Unbinder {
  private RecentAddressAdapter.RecentAddressViewHolder target;

  public RecentAddressAdapter$RecentAddressViewHolder_ViewBinding(
      RecentAddressAdapter.RecentAddressViewHolder target, View source) {
    this.target = target;

    target._txtShortAddress = Utils.findOptionalViewAsType(source, R.id.txt_short_address, "field '_txtShortAddress'", TextView.class);
    target._txtFullAddress = Utils.findOptionalViewAsType(source, R.id.txt_full_address, "field '_txtFullAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentAddressAdapter.RecentAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtShortAddress = null;
    target._txtFullAddress = null;
  }
}
