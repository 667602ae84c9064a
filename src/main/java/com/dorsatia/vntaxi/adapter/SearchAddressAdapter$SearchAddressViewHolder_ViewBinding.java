/*
 * Connects the primary and secondary address text views of
 * SearchAddressAdapter.SearchAddressViewHolder by id from the row view. unbind sets them back to
 * null.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SearchAddressAdapter$SearchAddressViewHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.SearchAddressViewHolder target;

  public SearchAddressAdapter$SearchAddressViewHolder_ViewBinding(SearchAddressAdapter.SearchAddressViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the row layout lacks the id or the view is not a TextView.
    target.txtPrimaryAddress = Utils.findRequiredViewAsType(source, R.id.txt_primary_address, "field 'txtPrimaryAddress'", TextView.class);
    target.txtSecondAddress = Utils.findRequiredViewAsType(source, R.id.txt_secondary_address, "field 'txtSecondAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of being ignored.
    SearchAddressAdapter.SearchAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrimaryAddress = null;
    target.txtSecondAddress = null;
  }
}
