/*
 * Connects the three optional view fields of a favourite-address row holder to views in the row's
 * layout, and clears them again on unbind. An optional lookup leaves its field null when the
 * layout has no view with that id, which is why the holder checks these fields for null before
 * using them.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class FavouriteAddressAdapter$FavouriteAddressViewHolder_ViewBinding implements Unbinder {
  private FavouriteAddressAdapter.FavouriteAddressViewHolder target;

  public FavouriteAddressAdapter$FavouriteAddressViewHolder_ViewBinding(
      FavouriteAddressAdapter.FavouriteAddressViewHolder target, View source) {
    this.target = target;

    target._txtShortAddress = Utils.findOptionalViewAsType(source, R.id.txt_short_address, "field '_txtShortAddress'", TextView.class);
    target._txtFullAddress = Utils.findOptionalViewAsType(source, R.id.txt_full_address, "field '_txtFullAddress'", TextView.class);
    target._ckFavouriteAddress = Utils.findOptionalViewAsType(source, R.id.ck_favourite_address, "field '_ckFavouriteAddress'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FavouriteAddressAdapter.FavouriteAddressViewHolder target = this.target;
    // unbind may run only once per binding; the first call sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtShortAddress = null;
    target._txtFullAddress = null;
    target._ckFavouriteAddress = null;
  }
}
