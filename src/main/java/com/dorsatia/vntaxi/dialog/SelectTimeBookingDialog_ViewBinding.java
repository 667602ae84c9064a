/*
 * Sends taps on seven frames to one handler, SelectTimeBookingDialog.onSelectTime: frame_10_min
 * through frame_50_min, plus frame_today and frame_tomorrow. The handler receives the tapped view,
 * so it can tell the frames apart by id. Each frame is looked up as a required view, so the layout
 * must contain all seven ids or binding throws. unbind removes every listener and may be called
 * only once.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class SelectTimeBookingDialog_ViewBinding implements Unbinder {
  private SelectTimeBookingDialog target;

  /**
   * Each frame field exists only so unbind can detach its listener later. The fragment itself
   * never receives these references.
   */
  private View frame10Min;

  private View frame20Min;

  private View frame30Min;

  private View frame40Min;

  private View frame50Min;

  private View frameToday;

  private View frameTomorrow;

  @UiThread
  public SelectTimeBookingDialog_ViewBinding(final SelectTimeBookingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frame_10_min, "method 'onSelectTime'");
    frame10Min = view;
    // Debounced, so a quick double tap on a frame calls onSelectTime once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the frame that was clicked. For example, a tap on frame_30_min passes that frame,
        // and its id is R.id.frame_30_min.
        target.onSelectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_20_min, "method 'onSelectTime'");
    frame20Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_30_min, "method 'onSelectTime'");
    frame30Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_40_min, "method 'onSelectTime'");
    frame40Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_50_min, "method 'onSelectTime'");
    frame50Min = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_today, "method 'onSelectTime'");
    frameToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
    // The last lookup. If it throws, the listeners already set on the earlier six frames stay in
    // place, because no binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.frame_tomorrow, "method 'onSelectTime'");
    frameTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target has no bound fields here, so only the reference is dropped before the listeners
    // are removed.
    target = null;

    // Removing each listener breaks the link from the views back to the fragment. The order of the
    // seven frames does not matter.
    frame10Min.setOnClickListener(null);
    frame10Min = null;
    frame20Min.setOnClickListener(null);
    frame20Min = null;
    frame30Min.setOnClickListener(null);
    frame30Min = null;
    frame40Min.setOnClickListener(null);
    frame40Min = null;
    frame50Min.setOnClickListener(null);
    frame50Min = null;
    frameToday.setOnClickListener(null);
    frameToday = null;
    frameTomorrow.setOnClickListener(null);
    frameTomorrow = null;
  }
}
