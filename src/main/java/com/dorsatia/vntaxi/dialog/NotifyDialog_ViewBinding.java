/*
 * Binds NotifyDialog's message TextView and routes clicks on the close button to onCloseClick
 * through a debouncing listener. unbind nulls the text field, detaches the listener and clears the
 * kept button; a second call throws IllegalStateException.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  private View btnCloseView;

  public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
    this.target = target;

    View view;
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    btnCloseView = view;
    // Debouncing ignores a click that arrives right after another one, so a double tap does not
    // run onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.tv_message = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
