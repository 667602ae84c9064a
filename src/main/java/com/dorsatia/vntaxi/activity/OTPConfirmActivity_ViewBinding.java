/*
 * Wires OTPConfirmActivity to its layout. Five views are looked up and cast into the activity's
 * fields. The resend button and the dismiss text get click listeners that call onResendClick and
 * onDismissAction. The clickable views are also held in this class's own fields, so unbind can
 * detach their listeners after clearing the activity's fields and before the base class unbinds.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;
import com.dorsatia.vntaxi.utils.support_control.CSKeyBoardNumberView;
import com.dorsatia.vntaxi.utils.support_control.CSOTPView;
import com.dorsatia.vntaxi.utils.support_control.CSProgressBarTiming;

public class OTPConfirmActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private OTPConfirmActivity target;

  /**
   * Held so unbind can remove the resend listener; the same view is also stored in
   * target.btnResend.
   */
  private View btnResendView;

  /**
   * The dismiss text has no activity field, so this reference is the only way to detach its
   * listener later.
   */
  private View txtDismissView;

  @UiThread
  public OTPConfirmActivity_ViewBinding(OTPConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPConfirmActivity_ViewBinding(final OTPConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", CSKeyBoardNumberView.class);
    target.otpView = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otpView'", CSOTPView.class);
    target.pbTiming = Utils.findRequiredViewAsType(source, R.id.pb_timing, "field 'pbTiming'", CSProgressBarTiming.class);
    // The view is found once and reused for both the field cast and the listener; the description
    // names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onResendClick'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    btnResendView = view;
    // Debouncing drops a second tap arriving in the same burst, so a quick double tap triggers a
    // single resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick(p0);
      }
    });
    target.txtOtpNotify = Utils.findRequiredViewAsType(source, R.id.txt_otp_notify, "field 'txtOtpNotify'", TextView.class);
    // Only a method is bound to txt_dissmis, so the view is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.txt_dissmis, "method 'onDismissAction'");
    txtDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboard = null;
    target.otpView = null;
    target.pbTiming = null;
    target.btnResend = null;
    target.txtOtpNotify = null;

    // Listeners are removed so the views no longer reach the activity through these anonymous
    // listeners.
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    txtDismissView.setOnClickListener(null);
    txtDismissView = null;

    super.unbind();
  }
}
