/*
 * Attaches a debounced click listener to btn_confirm that forwards to onConfirmClick, and detaches
 * it on unbind. Here unbind clears the target field directly.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class DialogConfirmNewPassword_ViewBinding implements Unbinder {
  private DialogConfirmNewPassword target;

  private View view7f0a0071;

  @UiThread
  public DialogConfirmNewPassword_ViewBinding(final DialogConfirmNewPassword target, View source
  ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view7f0a0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
  }
}
