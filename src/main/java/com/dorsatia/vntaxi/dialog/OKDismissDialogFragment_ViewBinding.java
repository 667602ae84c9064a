/*
 * Connects OKDismissDialogFragment to its inflated view. The constructor looks up the message text
 * view and both buttons by id, stores the text view in the fragment, and routes each button's
 * clicks to the matching fragment method. unbind reverses this and may run only once. The button
 * references are kept only so their listeners can be removed there.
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

public class OKDismissDialogFragment_ViewBinding implements Unbinder {
  private OKDismissDialogFragment target;

  private View btnDismiss;

  private View btnOk;

  @UiThread
  public OKDismissDialogFragment_ViewBinding(final OKDismissDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_message or if that view is not a TextView. The description
    // string names the field in the error message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismissClick'");
    btnDismiss = view;
    // Debounced listener, so a quick double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OKDismissDialogFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    btnDismiss.setOnClickListener(null);
    btnDismiss = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
