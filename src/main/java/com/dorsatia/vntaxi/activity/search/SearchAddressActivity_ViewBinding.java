/*
 * Connects the search activity's text box, back icon and search-location button by id, and routes
 * taps on the two clickable views to onBackClick and onSearchLocation. The clicked views are kept
 * in fields so that unbind can detach their listeners and drop all references. Binding fails at
 * once if any required view is missing.
 */
package com.dorsatia.vntaxi.activity.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View backView;
  private View searchLocationView;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further tap until the current one has been
    // handled, so a quick double tap does not open the location screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_location, "method 'onSearchLocation'");
    searchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchLocation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // target that has been unbound.
    backView.setOnClickListener(null);
    backView = null;
    searchLocationView.setOnClickListener(null);
    searchLocationView = null;
  }
}
