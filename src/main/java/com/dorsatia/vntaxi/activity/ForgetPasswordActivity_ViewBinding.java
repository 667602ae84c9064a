/*
 * Binds ForgetPasswordActivity's prompt, three input fields and confirm button to the layout, on
 * top of the base toolbar bindings. It wires the confirm and resend clicks to onConfirmClick and
 * onResendClick. unbind clears every field, removes both listeners and then lets the base class
 * clear its part; the views kept here exist so those listeners can be removed.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View btnConfirmView;

  /**
   * The resend text has no activity field, so this reference is the only way to detach its
   * listener later.
   */
  private View txtResendView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is used as root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.txtOtpNotify = Utils.findRequiredViewAsType(source, R.id.txt_otp_notify, "field 'txtOtpNotify'", TextView.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", AppCompatEditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", AppCompatEditText.class);
    target.edtRetypePassword = Utils.findRequiredViewAsType(source, R.id.edt_retype_password, "field 'edtRetypePassword'", AppCompatEditText.class);
    // The confirm button is both a field and a click target: it is found once, cast for the field,
    // and kept untyped here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    // Repeat clicks within one frame are dropped, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_resend, "method 'onResendClick'");
    txtResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOtpNotify = null;
    target.edtOtp = null;
    target.edtNewPassword = null;
    target.edtRetypePassword = null;
    target.btnConfirm = null;

    // Removing the listeners drops their references to the activity held through target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    txtResendView.setOnClickListener(null);
    txtResendView = null;

    // Base bindings are cleared after this class's own.
    super.unbind();
  }
}
