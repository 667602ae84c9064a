package com.dorsatia.vntaxi.adapter;

import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;

/**
 * Static helper that forwards the generic onClick default to the typed onClick by casting the
 * model.
 */
public final class BookingAdapter$ItemBookingListener$_CC {
  public static void $default$onClick(BookingAdapter.ItemBookingListener _this, Object model, int pos) {
    _this.onClick((HistoryBookingResponse.HistoryBooking) model, pos);
  }
}
