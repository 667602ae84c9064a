/*
 * Binds CardInfoDetailActivity's labels and its two click handlers, on top of the bindings made by
 * BaseSingleActivity_ViewBinding. The parent constructor runs first, so its bindings are in place
 * before these. unbind clears this class's fields and listeners before calling super.unbind, which
 * reverses that order. Every lookup is required, and a missing id or a wrong view type raises an
 * exception naming the field.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class CardInfoDetailActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  /**
   * This class keeps its own reference to the activity so that its unbind can detect a second
   * call.
   */
  private CardInfoDetailActivity target;

  private View unlinkPayMethodView;

  private View backView;

  public CardInfoDetailActivity_ViewBinding(CardInfoDetailActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CardInfoDetailActivity_ViewBinding(final CardInfoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target._txtTitleTypeCard = Utils.findRequiredViewAsType(source, R.id.txt_title_type_card, "field '_txtTitleTypeCard'", TextView.class);
    target._txtCardId = Utils.findRequiredViewAsType(source, R.id.txt_card_id, "field '_txtCardId'", TextView.class);
    target._txtLimitDiscount = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field '_txtLimitDiscount'", TextView.class);
    target._txtTypeDeposit = Utils.findRequiredViewAsType(source, R.id.txt_type_deposit, "field '_txtTypeDeposit'", TextView.class);
    // _viewLimit is declared as a plain View, so no cast is needed.
    target._viewLimit = Utils.findRequiredView(source, R.id.view_limit, "field '_viewLimit'");
    target._txtDebt = Utils.findRequiredViewAsType(source, R.id.txt_debt, "field '_txtDebt'", TextView.class);
    target._txtNameHolder = Utils.findRequiredViewAsType(source, R.id.txt_name_holder, "field '_txtNameHolder'", TextView.class);
    target._txtPin = Utils.findRequiredViewAsType(source, R.id.txt_pin, "field '_txtPin'", TextView.class);
    target._txtDateRelease = Utils.findRequiredViewAsType(source, R.id.txt_release_date, "field '_txtDateRelease'", TextView.class);
    target._txtDateExpire = Utils.findRequiredViewAsType(source, R.id.txt_date_expire, "field '_txtDateExpire'", TextView.class);
    // These two views have no fields in the activity. They are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_unlink_pay_method, "method 'onUnlinkPayMethod'");
    unlinkPayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlinkPayMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardInfoDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtTitleTypeCard = null;
    target._txtCardId = null;
    target._txtLimitDiscount = null;
    target._txtTypeDeposit = null;
    target._viewLimit = null;
    target._txtDebt = null;
    target._txtNameHolder = null;
    target._txtPin = null;
    target._txtDateRelease = null;
    target._txtDateExpire = null;

    unlinkPayMethodView.setOnClickListener(null);
    unlinkPayMethodView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
