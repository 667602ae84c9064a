/*
 * Binds RegistrationActivity's phone label, three text inputs and register button from the layout,
 * and sends taps on the register button and the terms link to onRegisterClick and onTermsClick.
 * unbind clears the activity fields, detaches both listeners and then hands over to the base
 * binding; after that, a second call throws.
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

public class RegistrationActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private RegistrationActivity target;

  private View btnRegisterView;

  /**
   * The terms link has no activity field, so this reference is the only way to detach its
   * listener later.
   */
  private View txtTermsView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the window's decor view as root so any view in the content tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.edtFullname = Utils.findRequiredViewAsType(source, R.id.edt_fullname, "field 'edtFullname'", AppCompatEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.edtRetypePassword = Utils.findRequiredViewAsType(source, R.id.edt_retype_password, "field 'edtRetypePassword'", AppCompatEditText.class);
    // The register button is found once and serves both as the btnRegister field and as the click
    // target, so both point at the same view.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    // The terms link is needed only for its listener; if the layout has no txt_terms view, this
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.txt_terms, "method 'onTermsClick'");
    txtTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.edtFullname = null;
    target.edtPassword = null;
    target.edtRetypePassword = null;
    target.btnRegister = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    txtTermsView.setOnClickListener(null);
    txtTermsView = null;

    super.unbind();
  }
}
