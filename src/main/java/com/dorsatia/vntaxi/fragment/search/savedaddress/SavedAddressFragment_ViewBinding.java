/*
 * Connects SavedAddressFragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up each id in source, assigns the six view fields and installs four click
 * listeners. unbind reverses this. References to the four clickable views are kept here so unbind
 * can remove their listeners without searching the layout again.
 */
package com.dorsatia.vntaxi.fragment.search.savedaddress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SavedAddressFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private SavedAddressFragment target;

  private View viewHomeAddress;

  private View viewWorkAddress;

  private View viewEditHome;

  private View viewEditWork;

  public SavedAddressFragment_ViewBinding(final SavedAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target._rcRecentAddress = Utils.findRequiredViewAsType(source, R.id.rc_recent_address, "field '_rcRecentAddress'", RecyclerView.class);
    target._rcFavouriteAddress = Utils.findRequiredViewAsType(source, R.id.rc_favourite_address, "field '_rcFavouriteAddress'", RecyclerView.class);
    target._wrapRecentAddress = Utils.findRequiredView(source, R.id.wrap_recent_address, "field '_wrapRecentAddress'");
    target._wrapFavouriteAddress = Utils.findRequiredView(source, R.id.wrap_favourite_address, "field '_wrapFavouriteAddress'");
    target._txtHomeAddressAddress = Utils.findRequiredViewAsType(source, R.id.txt_home_address, "field '_txtHomeAddressAddress'", TextView.class);
    target._txtWorkAddressAddress = Utils.findRequiredViewAsType(source, R.id.txt_work_address, "field '_txtWorkAddressAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_home_address, "method 'onHomeAddressClick'");
    viewHomeAddress = view;
    // The debouncing listener ignores a second click that arrives before it is re-enabled on the
    // main thread's next pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeAddressClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_work_address, "method 'onWorkAddressClick'");
    viewWorkAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWorkAddressClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_edit_home, "method 'editHomeClick'");
    viewEditHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editHomeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_edit_work, "method 'editWorkClick'");
    viewEditWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editWorkClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SavedAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcRecentAddress = null;
    target._rcFavouriteAddress = null;
    target._wrapRecentAddress = null;
    target._wrapFavouriteAddress = null;
    target._txtHomeAddressAddress = null;
    target._txtWorkAddressAddress = null;

    viewHomeAddress.setOnClickListener(null);
    viewHomeAddress = null;
    viewWorkAddress.setOnClickListener(null);
    viewWorkAddress = null;
    viewEditHome.setOnClickListener(null);
    viewEditHome = null;
    viewEditWork.setOnClickListener(null);
    viewEditWork = null;
  }
}
