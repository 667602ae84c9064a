/*
 * ButterKnife binding for the free-state fragment. It looks up every required view by id, stores
 * each in the matching fragment field, and wires debounced click listeners to the fragment's
 * handlers. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener even after the fragment's references are cleared. Two clickable views, the destination
 * row and the search bar, are held only here and have no fragment field.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class FreeStateFragment_ViewBinding implements Unbinder {
  private FreeStateFragment target;

  /**
   * One private reference per clickable view; unbind uses these to remove the listeners.
   */
  private View wrapRequestTypeSelectedView;

  private View tvPhoneHotLineView;

  private View txtDriverNoteView;

  private View txtPromotionView;

  private View btnBookingView;

  private View wrapTimeBookingView;

  private View wrapDestinationAddressView;

  private View searchBarView;

  public FreeStateFragment_ViewBinding(final FreeStateFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws an IllegalStateException naming the field when the id is
    // absent from the inflated layout.
    target.iv_gps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'iv_gps'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wrap_request_type_selected, "field '_wrapRequestTypeSelected' and method 'onReqTypeClick'");
    // Stored as a plain View, so no cast is needed and any view type in the layout works.
    target._wrapRequestTypeSelected = view;
    wrapRequestTypeSelectedView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so a rapid double tap reaches onReqTypeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReqTypeClick(p0);
      }
    });
    // wrapOption is bound without a listener, so it needs no private reference here.
    target.wrapOption = Utils.findRequiredView(source, R.id.wrap_options, "field 'wrapOption'");
    view = Utils.findRequiredView(source, R.id.tv_phone_hotline, "field 'tvPhoneHotLine' and method 'onHotLineCall'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.tvPhoneHotLine = Utils.castView(view, R.id.tv_phone_hotline, "field 'tvPhoneHotLine'", TextView.class);
    tvPhoneHotLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotLineCall(p0);
      }
    });
    target.txtFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'txtFromAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_driver_note, "field 'txtDriverNote' and method 'onNoteDriverClick'");
    target.txtDriverNote = Utils.castView(view, R.id.tv_driver_note, "field 'txtDriverNote'", TextView.class);
    txtDriverNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteDriverClick(p0);
      }
    });
    target.txtDestinationAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_destination, "field 'txtDestinationAddress'", TextView.class);
    target.footerContainer = Utils.findRequiredView(source, R.id.wrap_book_view, "field 'footerContainer'");
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'txtPromotion' and method 'onPromotionClick'");
    target.txtPromotion = Utils.castView(view, R.id.tv_promotion, "field 'txtPromotion'", TextView.class);
    txtPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromotionClick(p0);
      }
    });
    target._txtNameType = Utils.findRequiredViewAsType(source, R.id.txt_name_type, "field '_txtNameType'", TextView.class);
    target._txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field '_txtPrice'", TextView.class);
    target._txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field '_txtDistance'", TextView.class);
    target._ivImageType = Utils.findRequiredViewAsType(source, R.id.iv_image_type, "field '_ivImageType'", ImageView.class);
    target._txtEstimatePriceState = Utils.findRequiredViewAsType(source, R.id.txt_estimate_price_text, "field '_txtEstimatePriceState'", TextView.class);
    target._txtBooking = Utils.findRequiredViewAsType(source, R.id.txt_booking, "field '_txtBooking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_booking, "field '_btnBooking' and method 'onBookingClick'");
    // The booking button is cast to CardView, so the layout must use a CardView under btn_booking.
    target._btnBooking = Utils.castView(view, R.id.btn_booking, "field '_btnBooking'", CardView.class);
    btnBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClick(p0);
      }
    });
    // cvTimeBooking and txtTimeBooking are display fields only; clicks on the time row go through
    // wrapTimeBooking.
    target.cvTimeBooking = Utils.findRequiredViewAsType(source, R.id.cv_time_booking, "field 'cvTimeBooking'", CardView.class);
    target.txtTimeBooking = Utils.findRequiredViewAsType(source, R.id.txt_time_booking, "field 'txtTimeBooking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wrap_time_booking, "field 'wrapTimeBooking' and method 'onTimeBookingClick'");
    target.wrapTimeBooking = view;
    wrapTimeBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTimeBookingClick takes no arguments, so the clicked view is not passed on.
        target.onTimeBookingClick();
      }
    });
    // Listener-only binding: the fragment has no field for this view, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.wrap_destination_address, "method 'openSuggestDestinationClick'");
    wrapDestinationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSuggestDestinationClick(p0);
      }
    });
    // The search bar uses the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onSearchClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeStateFragment target = this.target;
    // target is cleared before anything else, so calling unbind twice throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled, including those bound without a
    // listener.
    target.iv_gps = null;
    target._wrapRequestTypeSelected = null;
    target.wrapOption = null;
    target.tvPhoneHotLine = null;
    target.txtFromAddress = null;
    target.txtDriverNote = null;
    target.txtDestinationAddress = null;
    target.footerContainer = null;
    target.txtPromotion = null;
    target._txtNameType = null;
    target._txtPrice = null;
    target._txtDistance = null;
    target._ivImageType = null;
    target._txtEstimatePriceState = null;
    target._txtBooking = null;
    target._btnBooking = null;
    target.cvTimeBooking = null;
    target.txtTimeBooking = null;
    target.wrapTimeBooking = null;

    // Listeners are removed through the private references, which cover both the views with
    // fragment fields and the listener-only ones.
    wrapRequestTypeSelectedView.setOnClickListener(null);
    wrapRequestTypeSelectedView = null;
    tvPhoneHotLineView.setOnClickListener(null);
    tvPhoneHotLineView = null;
    txtDriverNoteView.setOnClickListener(null);
    txtDriverNoteView = null;
    txtPromotionView.setOnClickListener(null);
    txtPromotionView = null;
    btnBookingView.setOnClickListener(null);
    btnBookingView = null;
    wrapTimeBookingView.setOnClickListener(null);
    wrapTimeBookingView = null;
    wrapDestinationAddressView.setOnClickListener(null);
    wrapDestinationAddressView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
