/*
 * Binds the recent-address activity's list and toolbar by id through ButterKnife and clears them
 * again on unbind. The one-argument constructor looks the views up under the window's decor view.
 * A missing view, or one of the wrong type, throws at bind time.
 */
package com.dorsatia.vntaxi.activity.recent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RecentAddressActivity_ViewBinding implements Unbinder {
  private RecentAddressActivity target;

  public RecentAddressActivity_ViewBinding(RecentAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecentAddressActivity_ViewBinding(RecentAddressActivity target, View source) {
    this.target = target;

    target.rcRecent = Utils.findRequiredViewAsType(source, R.id.rc_recent_address, "field 'rcRecent'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RecentAddressActivity target = this.target;
    // A second unbind call throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRecent = null;
    target.mToolbar = null;
  }
}
