/*
 * Connects NotifyDialog's message view, title view and dismiss button to its fields and routes
 * button clicks, through a debouncing listener, to onDismissClick. unbind clears the fields and
 * removes the listener, and may be called only once.
 */
package com.dorsatia.vntaxi.dialog.builder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  private View btnDismissView;

  public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_dialog, "field 'txtMessage'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_dialog, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup yields both the btnDismiss field and the click source; castView fails if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onDismissClick'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.txtTitle = null;
    target.btnDismiss = null;

    // Detaching the listener releases its reference to the dialog.
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
