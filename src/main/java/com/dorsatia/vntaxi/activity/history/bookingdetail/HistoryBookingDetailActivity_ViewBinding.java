/*
 * Connects HistoryBookingDetailActivity's text views and payment button to its fields through
 * ButterKnife and sends button clicks to onPayActionClick. unbind clears these fields and the
 * listener, then lets the base binding clear the inherited views.
 */
package com.dorsatia.vntaxi.activity.history.bookingdetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class HistoryBookingDetailActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private HistoryBookingDetailActivity target;

  /**
   * Holds the payment button so that unbind can detach its click listener after the field itself
   * is cleared.
   */
  private View view7f0a007c;

  public HistoryBookingDetailActivity_ViewBinding(HistoryBookingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryBookingDetailActivity_ViewBinding(HistoryBookingDetailActivity target, View source) {
    // Inherited views are bound by the base class before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target._txtBookingId = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field '_txtBookingId'", TextView.class);
    // The button is looked up once and then cast, so the same view backs both the field and the
    // click listener. The description names both, for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field '_btnPayment' and method 'onPayActionClick'");
    target._btnPayment = Utils.castView(view, R.id.btn_payment, "field '_btnPayment'", Button.class);
    view7f0a007c = view;
    // The debouncing listener drops repeated taps that arrive before the current click is handled,
    // then passes the view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayActionClick(v);
      }
    });
    target._txtFromAddress = Utils.findRequiredViewAsType(source, R.id.txt_from_address, "field '_txtFromAddress'", TextView.class);
    target._txtToAddress = Utils.findRequiredViewAsType(source, R.id.txt_to_address, "field '_txtToAddress'", TextView.class);
    target._txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field '_txtDistance'", TextView.class);
    target._txtTypeRequest = Utils.findRequiredViewAsType(source, R.id.txt_type_request, "field '_txtTypeRequest'", TextView.class);
    target._txtTimeBooking = Utils.findRequiredViewAsType(source, R.id.txt_time_booking, "field '_txtTimeBooking'", TextView.class);
    target._txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field '_txtPrice'", TextView.class);
    target._txtStatusBooking = Utils.findRequiredViewAsType(source, R.id.txt_status_booking, "field '_txtStatusBooking'", TextView.class);
    target._txtNote = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field '_txtNote'", TextView.class);
    target._txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_pay_status, "field '_txtPayStatus'", TextView.class);
    target._txtTripServer = Utils.findRequiredViewAsType(source, R.id.txt_trip_server_name, "field '_txtTripServer'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryBookingDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtBookingId = null;
    target._btnPayment = null;
    target._txtFromAddress = null;
    target._txtToAddress = null;
    target._txtDistance = null;
    target._txtTypeRequest = null;
    target._txtTimeBooking = null;
    target._txtPrice = null;
    target._txtStatusBooking = null;
    target._txtNote = null;
    target._txtPayStatus = null;
    target._txtTripServer = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener held through target.
    view7f0a007c.setOnClickListener(null);
    view7f0a007c = null;

    // Base views are cleared last, after this class's fields and listener.
    super.unbind();
  }
}
