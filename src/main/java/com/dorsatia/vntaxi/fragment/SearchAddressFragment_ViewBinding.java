/*
 * ButterKnife binding for SearchAddressFragment. It fills four view fields and attaches debounced
 * click listeners to five views, which call onClean, onLinkAddress or onAddressClick. The
 * clickable views are kept in fields so unbind can remove their listeners and release them along
 * with the target.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SearchAddressFragment_ViewBinding implements Unbinder {
  private SearchAddressFragment target;

  private View ivCleanView;

  private View ivWorkLinkView;

  private View ivHomeLinkView;

  private View llWorkAddressView;

  private View llHomeAddressView;

  public SearchAddressFragment_ViewBinding(final SearchAddressFragment target, View source) {
    this.target = target;

    View view;
    // iv_clean is both a bound field and a click target, so it is looked up once, then cast and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClean'");
    target.iv_clean = Utils.castView(view, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap does not run onClean twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClean(p0);
      }
    });
    target.pr_loading = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'pr_loading'", ProgressBar.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
    // Both link icons go to onLinkAddress, which tells them apart by view id. The same holds for
    // the two address rows and onAddressClick.
    view = Utils.findRequiredView(source, R.id.iv_work_link, "method 'onLinkAddress'");
    ivWorkLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_link, "method 'onLinkAddress'");
    ivHomeLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_address, "method 'onAddressClick'");
    llWorkAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_address, "method 'onAddressClick'");
    llHomeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressFragment target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clean = null;
    target.pr_loading = null;
    target.editAddress = null;
    target.lv_address = null;

    // The listeners are detached so the views no longer call into the fragment once the binding is
    // undone.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    ivWorkLinkView.setOnClickListener(null);
    ivWorkLinkView = null;
    ivHomeLinkView.setOnClickListener(null);
    ivHomeLinkView = null;
    llWorkAddressView.setOnClickListener(null);
    llWorkAddressView = null;
    llHomeAddressView.setOnClickListener(null);
    llHomeAddressView = null;
  }
}
