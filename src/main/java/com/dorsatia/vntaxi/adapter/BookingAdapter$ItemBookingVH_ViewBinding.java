/*
 * Connects the six text fields of the booking row holder to their views in the row, and sets all
 * of them to null on unbind.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class BookingAdapter$ItemBookingVH_ViewBinding implements Unbinder {
  private BookingAdapter.ItemBookingVH target;

  public BookingAdapter$ItemBookingVH_ViewBinding(BookingAdapter.ItemBookingVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, and the message names the
    // field.
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'tvFromAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTypeCar = Utils.findRequiredViewAsType(source, R.id.tv_type_car, "field 'tvTypeCar'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'txtBookingId'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingAdapter.ItemBookingVH target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.tvTime = null;
    target.tvTypeCar = null;
    target.tvStatus = null;
    target.txtBookingId = null;
  }
}
