/*
 * Binds OpinionActivity's four device-info TextViews and its subject Spinner, and attaches a click
 * listener on btn_send that calls onSend. The activity has no field for the send button, so it is
 * kept only in btnSendView. That lets unbind detach the listener after clearing the activity's
 * fields and before the base unbind runs.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class OpinionActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private OpinionActivity target;

  /**
   * Sole reference to the send button, kept only so unbind can remove its listener.
   */
  private View btnSendView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the opinion layout
    // must provide all five views.
    target.tv_os = Utils.findRequiredViewAsType(source, R.id.tv_os, "field 'tv_os'", TextView.class);
    target.tv_sdk = Utils.findRequiredViewAsType(source, R.id.tv_sdk, "field 'tv_sdk'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.sp_subject = Utils.findRequiredViewAsType(source, R.id.sp_subject, "field 'sp_subject'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    btnSendView = view;
    // Debouncing drops a repeated tap in the same burst, so onSend, which finishes the activity,
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // A repeated unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_os = null;
    target.tv_sdk = null;
    target.tv_model = null;
    target.tv_product = null;
    target.sp_subject = null;

    // Detaching the listener stops the button from reaching the activity after unbind.
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
