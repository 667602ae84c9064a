/*
 * Looks up the promotion row's card and three text views in the source view and assigns them to
 * the holder's fields, failing at once if any id is missing. Taps on the use-now button are routed
 * to the holder's userNowClick through a debouncing listener. unbind reverses this by clearing the
 * fields and detaching that listener, and may run only once per binding.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class PromotionAdapter$PromotionViewHolder2_ViewBinding implements Unbinder {
  private PromotionAdapter.PromotionViewHolder2 target;

  /**
   * Kept so unbind can detach the click listener from the button after the holder's fields are
   * cleared.
   */
  private View useNowBottomView;

  public PromotionAdapter$PromotionViewHolder2_ViewBinding(final PromotionAdapter.PromotionViewHolder2 target,
      View source) {
    this.target = target;

    target._wrapPromoView = Utils.findRequiredViewAsType(source, R.id.wrap_promo_view, "field '_wrapPromoView'", CardView.class);
    target._txtTitlePromo = Utils.findRequiredViewAsType(source, R.id.txt_title_promo, "field '_txtTitlePromo'", TextView.class);
    target._txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field '_txtPromoCode'", TextView.class);
    target._txtPromoExpire = Utils.findRequiredViewAsType(source, R.id.txt_promo_expire_time, "field '_txtPromoExpire'", TextView.class);
    View view;
    // The message names the target method so a missing button id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.use_now_bottom, "method 'userNowClick'");
    useNowBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userNowClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionAdapter.PromotionViewHolder2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._wrapPromoView = null;
    target._txtTitlePromo = null;
    target._txtPromoCode = null;
    target._txtPromoExpire = null;

    useNowBottomView.setOnClickListener(null);
    useNowBottomView = null;
  }
}
