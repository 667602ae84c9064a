package com.dorsatia.vntaxi.activity.payment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

/**
 * Binds the result web view and the done button of PayResultActivity, and clears them in unbind.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View doneView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target._wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field '_wvContent'", WebView.class);
    // The same raw id as the activity's @OnClick(2131361933); values/public.xml fixes it to the
    // done button.
    view = Utils.findRequiredView(source, 2131361933, "method 'onDoneClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._wvContent = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
