/*
 * Binds the views of a completed-trip screen onto a StatusCompleteFragment, wires four click
 * handlers, and undoes all of it in unbind. The constructor looks up each view by id in the given
 * root view and assigns it to a fragment field. A missing required view fails at once. The four
 * clickable views are also kept in this object's own fields. unbind may be called only once after
 * construction: it clears the fragment's fields and detaches the four listeners, so the fragment
 * stops holding views from a destroyed layout.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class StatusCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private StatusCompleteFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other three View
   * fields below serve the same purpose.
   */
  private View txtPayView;

  private View tvMoneyView;

  private View ivMoreInfoView;

  private View btnFinishTripView;

  /**
   * Required lookups throw IllegalStateException, with the quoted field description in the
   * message, when the id is absent from source or the view has the wrong type, so a layout missing
   * any of these ids fails here rather than later with a null field.
   */
  public StatusCompleteFragment_ViewBinding(final StatusCompleteFragment target, View source) {
    this.target = target;

    target.tvRequestId = Utils.findRequiredViewAsType(source, R.id.tv_request_id, "field 'tvRequestId'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_date, "field 'tvStartTime'", TextView.class);
    View view;
    // Clickable views are found once as a plain View and then cast for the field, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onPayClick'");
    target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", TextView.class);
    txtPayView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is dispatched, so a quick double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'showSubMoney'");
    target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSubMoney(p0);
      }
    });
    // Only these two lookups are optional: if the layout lacks the id, the field is set to null
    // instead of throwing, so fragment code must null-check tv_money_discount and tv_money_rest.
    target.tv_money_discount = Utils.findOptionalViewAsType(source, R.id.tv_money_discount, "field 'tv_money_discount'", TextView.class);
    target.tv_money_rest = Utils.findOptionalViewAsType(source, R.id.tv_money_rest, "field 'tv_money_rest'", TextView.class);
    target.pb_wait_money = Utils.findRequiredViewAsType(source, R.id.pb_wait_money, "field 'pb_wait_money'", ProgressBar.class);
    target.tv_name_driver = Utils.findRequiredViewAsType(source, R.id.tv_name_driver, "field 'tv_name_driver'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_taxi_serial = Utils.findRequiredViewAsType(source, R.id.tv_taxi_serial, "field 'tv_taxi_serial'", TextView.class);
    target.tv_taxitype = Utils.findRequiredViewAsType(source, R.id.tv_taxitype, "field 'tv_taxitype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'iv_more_info' and method 'onMoreInfoClick'");
    target.iv_more_info = Utils.castView(view, R.id.iv_more_info, "field 'iv_more_info'", ImageView.class);
    ivMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfoClick(p0);
      }
    });
    target.rt_star = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rt_star'", RatingBar.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", EditText.class);
    target.txtPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'txtPromo'", TextView.class);
    // Stored as a plain View with no cast, so any view type is accepted for this id;
    // btn_finish_trip and wrapFeeTrip are handled the same way.
    target.wrapPromo = Utils.findRequiredView(source, R.id.wrap_promotion_code, "field 'wrapPromo'");
    view = Utils.findRequiredView(source, R.id.btn_finish_trip, "field 'btn_finish_trip' and method 'onFinishClick'");
    target.btn_finish_trip = view;
    btnFinishTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick(p0);
      }
    });
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndAddress'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.txtTripFee = Utils.findRequiredViewAsType(source, R.id.txt_trip_fee, "field 'txtTripFee'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_end, "field 'tvEndTime'", TextView.class);
    target.wrapFeeTrip = Utils.findRequiredView(source, R.id.wrap_fee_trip, "field 'wrapFeeTrip'");
    target.ivDriverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_driver_avatar, "field 'ivDriverAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatusCompleteFragment target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequestId = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tvStartTime = null;
    target.txtPay = null;
    target.tv_money = null;
    target.tv_money_discount = null;
    target.tv_money_rest = null;
    target.pb_wait_money = null;
    target.tv_name_driver = null;
    target.tv_phone = null;
    target.tv_taxi_serial = null;
    target.tv_taxitype = null;
    target.iv_more_info = null;
    target.rt_star = null;
    target.tv_status = null;
    target.edit_comment = null;
    target.txtPromo = null;
    target.wrapPromo = null;
    target.btn_finish_trip = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvTypeName = null;
    target.tvTotalMoney = null;
    target.txtTripFee = null;
    target.tvEndTime = null;
    target.wrapFeeTrip = null;
    target.ivDriverAvatar = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from its old view tree.
    txtPayView.setOnClickListener(null);
    txtPayView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    ivMoreInfoView.setOnClickListener(null);
    ivMoreInfoView = null;
    btnFinishTripView.setOnClickListener(null);
    btnFinishTripView = null;
  }
}
