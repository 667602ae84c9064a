/*
 * Finds the three views of a DescribeAdapter row inside the given root and stores them in the
 * holder's fields, and clears those fields on unbind.
 */
package com.dorsatia.vntaxi.adapter.describle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class DescribeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DescribeAdapter.ViewHolder target;

  public DescribeAdapter$ViewHolder_ViewBinding(DescribeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing from the layout or the view is not of
    // the requested type.
    target._ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field '_ivIcon'", ImageView.class);
    target._txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field '_txtTitle'", TextView.class);
    target._txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field '_txtDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    DescribeAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._ivIcon = null;
    target._txtTitle = null;
    target._txtDescribe = null;
  }
}
