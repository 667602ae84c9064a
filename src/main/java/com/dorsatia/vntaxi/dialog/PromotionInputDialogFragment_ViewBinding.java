/*
 * Routes taps on the cancel and apply buttons to PromotionInputDialogFragment.onCancelClick and
 * onApplyClick, which take no view argument. No view fields of the fragment are set here. So
 * unbind only removes the two listeners and drops the target reference, and it throws when called
 * a second time.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class PromotionInputDialogFragment_ViewBinding implements Unbinder {
  private PromotionInputDialogFragment target;

  private View btnPromotionCancel;

  private View btnPromotionApply;

  @UiThread
  public PromotionInputDialogFragment_ViewBinding(final PromotionInputDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if btn_promotion_cancel is absent from the layout. The description names the method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.btn_promotion_cancel, "method 'onCancelClick'");
    btnPromotionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_promotion_apply, "method 'onApplyClick'");
    btnPromotionApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target directly is enough because no fragment fields were bound.
    target = null;

    // Detaching both listeners stops the views from holding the fragment.
    btnPromotionCancel.setOnClickListener(null);
    btnPromotionCancel = null;
    btnPromotionApply.setOnClickListener(null);
    btnPromotionApply = null;
  }
}
