/*
 * Connects NotifyDialog2's title and message text views to its fields and routes the dismiss and
 * OK buttons to onDismissClick and onOKClick. The dialog has no fields for the buttons, so their
 * views are held here only so that unbind can detach their click listeners.
 */
package com.dorsatia.vntaxi.dialog.builder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class NotifyDialog2_ViewBinding implements Unbinder {
  private NotifyDialog2 target;

  private View btnDismissView;
  private View btnOkView;

  public NotifyDialog2_ViewBinding(final NotifyDialog2 target, View source) {
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_dialog, "field 'txtMessage'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_dialog, "field 'txtTitle'", TextView.class);
    View view;
    // Looked up only for its click handler; binding fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismissClick'");
    btnDismissView = view;
    // The debouncing listener filters rapid repeated taps before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as used, so calling unbind again throws.
    this.target = null;

    target.txtMessage = null;
    target.txtTitle = null;

    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
