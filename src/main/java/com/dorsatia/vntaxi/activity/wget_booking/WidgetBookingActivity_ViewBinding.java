/*
 * Attaches the activity's WebView field to the matching view in its window, on top of the base
 * activity's bindings. unbind clears that field again.
 */
package com.dorsatia.vntaxi.activity.wget_booking;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class WidgetBookingActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private WidgetBookingActivity target;

  public WidgetBookingActivity_ViewBinding(WidgetBookingActivity target) {
    // With no explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WidgetBookingActivity_ViewBinding(WidgetBookingActivity target, View source) {
    super(target, source);

    this.target = target;

    target._webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field '_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WidgetBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._webView = null;

    // The base bindings are released only after this class clears its own field.
    super.unbind();
  }
}
