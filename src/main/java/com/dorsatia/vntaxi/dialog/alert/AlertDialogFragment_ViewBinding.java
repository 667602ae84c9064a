/*
 * Binds AlertDialogFragment's two buttons and its message text to the fragment's fields and routes
 * button clicks to onNegativeClick and onPositiveClick. The button views are also kept in this
 * object's own fields, so unbind can remove the click listeners after clearing the fragment's
 * fields.
 */
package com.dorsatia.vntaxi.dialog.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  private View btnNegativeView;
  private View btnPositiveView;

  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field value and the click source; the description string names
    // both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_negative, "field '_btnNegative' and method 'onNegativeClick'");
    target._btnNegative = Utils.castView(view, R.id.btn_negative, "field '_btnNegative'", Button.class);
    btnNegativeView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field '_btnPositive' and method 'onPositiveClick'");
    target._btnPositive = Utils.castView(view, R.id.btn_positive, "field '_btnPositive'", Button.class);
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick(p0);
      }
    });
    target._txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field '_txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target._btnNegative = null;
    target._btnPositive = null;
    target._txtMessage = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
  }
}
