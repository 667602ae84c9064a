/*
 * Wires BookingSuccessDialog to its layout: the constructor fills txtMessage and attaches
 * debounced click listeners that forward to onCloseClick and onButtonDetail. It keeps the two
 * button views so unbind can detach their listeners. unbind clears target first, so calling it
 * again throws.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class BookingSuccessDialog_ViewBinding implements Unbinder {
  private BookingSuccessDialog target;

  private View view7f0a0074;

  private View view7f0a0073;

  @UiThread
  public BookingSuccessDialog_ViewBinding(final BookingSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks txt_message or it is not a TextView.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onCloseClick'");
    view7f0a0074 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after a previous one, so
    // fast double taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onButtonDetail'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingSuccessDialog target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;

    // Removing the listeners drops their references to the dialog held by the anonymous classes.
    view7f0a0074.setOnClickListener(null);
    view7f0a0074 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
  }
}
