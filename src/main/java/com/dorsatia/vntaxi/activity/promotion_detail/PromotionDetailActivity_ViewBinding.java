/*
 * Connects the detail screen's apply button, four text views and progress bar to their ids, and
 * routes button clicks to onPromoApply. Each lookup throws if the id is missing or the view has
 * the wrong type. unbind nulls every field, removes the click listener and refuses to run twice.
 */
package com.dorsatia.vntaxi.activity.promotion_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class PromotionDetailActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private PromotionDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0a007f;

  @UiThread
  public PromotionDetailActivity_ViewBinding(PromotionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // in case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_promotion_apply, "field '_btnPromoApply' and method 'onPromoApply'");
    target._btnPromoApply = Utils.castView(view, R.id.btn_promotion_apply, "field '_btnPromoApply'", Button.class);
    view7f0a007f = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap calls onPromoApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPromoApply(clicked);
      }
    });
    target._txtTitlePromo = Utils.findRequiredViewAsType(source, R.id.txt_title_promo, "field '_txtTitlePromo'", TextView.class);
    target._txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field '_txtPromoCode'", TextView.class);
    target._txtPromoDescription = Utils.findRequiredViewAsType(source, R.id.txt_promo_description, "field '_txtPromoDescription'", TextView.class);
    target._timeExpire = Utils.findRequiredViewAsType(source, R.id.txt_promo_expire_time, "field '_timeExpire'", TextView.class);
    target._pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field '_pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PromotionDetailActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnPromoApply = null;
    target._txtTitlePromo = null;
    target._txtPromoCode = null;
    target._txtPromoDescription = null;
    target._timeExpire = null;
    target._pbLoading = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;

    super.unbind();
  }
}
