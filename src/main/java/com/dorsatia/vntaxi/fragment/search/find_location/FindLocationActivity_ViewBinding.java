/*
 * Connects FindLocationActivity to its layout. The constructor looks up the accept button and the
 * GPS icon in the source view, stores the button in the activity's btnAccept field and routes both
 * clicks to the activity's handlers. unbind reverses all of it.
 */
package com.dorsatia.vntaxi.fragment.search.find_location;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class FindLocationActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private FindLocationActivity target;

  private View btnAcceptView;

  private View gpsView;

  public FindLocationActivity_ViewBinding(FindLocationActivity target) {
    // Uses the window's decor view, so the views are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FindLocationActivity_ViewBinding(final FindLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // Clicks pass through a debouncing listener that ignores rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onGPSClick'");
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGPSClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindLocationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;

    super.unbind();
  }
}
