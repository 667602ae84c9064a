/*
 * Looks up FavouriteActivity's recycler view and toolbar through ButterKnife and writes them into
 * its fields; unbind clears them again.
 */
package com.dorsatia.vntaxi.activity.favourite;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class FavouriteActivity_ViewBinding implements Unbinder {
  private FavouriteActivity target;

  public FavouriteActivity_ViewBinding(FavouriteActivity target) {
    // When no root view is given, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FavouriteActivity_ViewBinding(FavouriteActivity target, View source) {
    this.target = target;

    target.rcFavourite = Utils.findRequiredViewAsType(source, R.id.rc_favourite_address, "field 'rcFavourite'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FavouriteActivity target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcFavourite = null;
    target.mToolbar = null;
  }
}
