/*
 * Binds SignInActivity's phone label, password input and sign-in button, and sends sign-in taps to
 * onSignInClick; unbind clears the three fields, detaches the listener and then runs the base
 * unbind.
 */
package com.dorsatia.vntaxi.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private SignInActivity target;

  private View btnSignInView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    // One lookup serves both the btnSignIn field and the listener, and a missing or wrongly typed
    // view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onSignInClick'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", AppCompatButton.class);
    btnSignInView = view;
    // Taps are debounced, so a quick double tap starts one login request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, since target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.edtPassword = null;
    target.btnSignIn = null;

    btnSignInView.setOnClickListener(null);
    btnSignInView = null;

    super.unbind();
  }
}
