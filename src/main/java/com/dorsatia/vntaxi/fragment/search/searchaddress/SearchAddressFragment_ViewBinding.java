/*
 * Binds SearchAddressFragment's suggestion list and progress bar by resource id, casting each to
 * its type and failing with the quoted field name if a view is missing. unbind sets both fields
 * and the target to null, so a second call throws IllegalStateException.
 */
package com.dorsatia.vntaxi.fragment.search.searchaddress;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SearchAddressFragment_ViewBinding implements Unbinder {
  private SearchAddressFragment target;

  @UiThread
  public SearchAddressFragment_ViewBinding(SearchAddressFragment target, View source) {
    this.target = target;

    target.rcAddressSuggest = Utils.findRequiredViewAsType(source, R.id.rc_address_suggestion, "field 'rcAddressSuggest'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcAddressSuggest = null;
    target.loadingView = null;
  }
}
