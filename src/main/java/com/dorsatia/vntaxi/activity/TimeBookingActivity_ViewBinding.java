/*
 * Binds TimeBookingActivity's nine view fields to their views and connects the set button to
 * OnSetTimeClick. The button's listener is a debouncing listener that filters rapid repeat taps.
 * Lookups default to the window's decor view, and any missing required view fails with a message
 * naming the field. Calling unbind nulls every field and detaches the click listener; a second
 * call throws because the target reference is already null.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class TimeBookingActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private TimeBookingActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds the activity.
   */
  private View btnSetTimeClick;

  public TimeBookingActivity_ViewBinding(TimeBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeBookingActivity_ViewBinding(final TimeBookingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.npHour = Utils.findRequiredViewAsType(source, R.id.np_hour, "field 'npHour'", NumberPicker.class);
    target.npMins = Utils.findRequiredViewAsType(source, R.id.np_mins, "field 'npMins'", NumberPicker.class);
    target.frameTimePicker = Utils.findRequiredView(source, R.id.frame_time_picker, "field 'frameTimePicker'");
    target.txtTimeBooking = Utils.findRequiredViewAsType(source, R.id.txt_time_booking, "field 'txtTimeBooking'", TextView.class);
    target.txtDateBooking = Utils.findRequiredViewAsType(source, R.id.txt_date_booking, "field 'txtDateBooking'", TextView.class);
    target.wrapTimeBooking = Utils.findRequiredView(source, R.id.wrap_time_booking, "field 'wrapTimeBooking'");
    target.txtNotifyTimeInvalid = Utils.findRequiredViewAsType(source, R.id.txt_notify_time_invalid, "field 'txtNotifyTimeInvalid'", TextView.class);
    // One lookup serves both the field and the click method, so the failure message names both.
    View view = Utils.findRequiredView(source, R.id.btn_set_time, "field 'btnSetTime' and method 'OnSetTimeClick'");
    target.btnSetTime = Utils.castView(view, R.id.btn_set_time, "field 'btnSetTime'", Button.class);
    btnSetTimeClick = view;
    // The listener calls OnSetTimeClick through the final target captured here, not through the
    // target field, so it keeps working even after unbind has cleared that field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnSetTimeClick(clicked);
      }
    });
    target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.date_select_tablayout, "field 'mDateTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TimeBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npHour = null;
    target.npMins = null;
    target.frameTimePicker = null;
    target.txtTimeBooking = null;
    target.txtDateBooking = null;
    target.wrapTimeBooking = null;
    target.txtNotifyTimeInvalid = null;
    target.btnSetTime = null;
    target.mDateTabLayout = null;

    // Detaching the listener releases the reference to the activity that the anonymous class
    // holds.
    btnSetTimeClick.setOnClickListener(null);
    btnSetTimeClick = null;

    super.unbind();
  }
}
