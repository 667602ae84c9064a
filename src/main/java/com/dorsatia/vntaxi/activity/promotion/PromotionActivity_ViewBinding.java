/*
 * Connects the activity's RecyclerView, progress bar and refresh layout to their layout ids, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, so a layout mismatch shows up at bind time. The one-argument constructor binds against the
 * window's decor view.
 */
package com.dorsatia.vntaxi.activity.promotion;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class PromotionActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private PromotionActivity target;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    super(target, source);

    this.target = target;

    target._rcPromotions = Utils.findRequiredViewAsType(source, R.id.rc_list_promotion, "field '_rcPromotions'", RecyclerView.class);
    target._pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field '_pb_loading'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcPromotions = null;
    target._pb_loading = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
