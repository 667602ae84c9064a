/*
 * Binds NotFoundDriverDialog's message TextView and connects the close button, the hotline button
 * and the close icon to onCloseClick, onCallHotline and onCloseView through debouncing click
 * listeners. Each clickable view is kept in its own field so unbind can detach its listener.
 * unbind nulls the dialog's message field and the kept views; it can run once, and a second call
 * throws IllegalStateException.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class NotFoundDriverDialog_ViewBinding implements Unbinder {
  private NotFoundDriverDialog target;

  private View btnCloseView;

  private View btnHotlineView;

  private View ivCloseView;

  public NotFoundDriverDialog_ViewBinding(final NotFoundDriverDialog target, View source) {
    this.target = target;

    // The local view is reused for each lookup; the field assignment right after each one is what
    // keeps the reference.
    View view;
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hotline, "method 'onCallHotline'");
    btnHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallHotline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_view, "method 'onCloseView'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotFoundDriverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a later unbind fails at the check above instead of
    // touching null fields.
    this.target = null;

    target.tv_message = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnHotlineView.setOnClickListener(null);
    btnHotlineView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
