/*
 * ButterKnife binding for the favourites fragment. It finds the list and the two buttons by id,
 * assigns them to the fragment's fields, and sends button clicks to onAddHome and onAddWork;
 * unbind undoes every step.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class FavouriteAddressFragment_ViewBinding implements Unbinder {
  private FavouriteAddressFragment target;

  private View btnAddHomeView;

  private View btnAddWorkView;

  public FavouriteAddressFragment_ViewBinding(final FavouriteAddressFragment target, View source) {
    this.target = target;

    View view;
    target.lv_favourite = Utils.findRequiredViewAsType(source, R.id.lv_favourites, "field 'lv_favourite'", ListView.class);
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_addhome, "field 'btn_addhome' and method 'onAddHome'");
    target.btn_addhome = Utils.castView(view, R.id.btn_addhome, "field 'btn_addhome'", AppCompatButton.class);
    // Kept separately so unbind can still detach the listener after the fragment's field has been
    // nulled.
    btnAddHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addwork, "field 'btn_addwork' and method 'onAddWork'");
    target.btn_addwork = Utils.castView(view, R.id.btn_addwork, "field 'btn_addwork'", AppCompatButton.class);
    btnAddWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWork(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteAddressFragment target = this.target;
    // target is cleared first, so a second unbind fails with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_favourite = null;
    target.btn_addhome = null;
    target.btn_addwork = null;

    btnAddHomeView.setOnClickListener(null);
    btnAddHomeView = null;
    btnAddWorkView.setOnClickListener(null);
    btnAddWorkView = null;
  }
}
