/*
 * Connects VerifyPhoneActivity's fields and click handlers to views found under a root view, and
 * undoes all of it in unbind. Each required lookup throws an exception naming the field if the id
 * is missing or the view has the wrong type. Clicks go through DebouncingOnClickListener, which
 * collapses rapid repeat taps into one call.
 */
package com.dorsatia.vntaxi.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewNext;

  private View viewPrimaryLanguage;

  private View viewSecondaryLanguage;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // When binding to an activity, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ip_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'ip_phone'", AppCompatEditText.class);
    // One lookup serves both the field and the click listener of the same view.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btn_Next' and method 'onNextClick'");
    target.btn_Next = Utils.castView(view, R.id.btnNext, "field 'btn_Next'", AppCompatButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    // Both language labels call the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.txt_primary_language, "field '_txtPrimaryLanguage' and method 'onLanguageChooseClick'");
    target._txtPrimaryLanguage = Utils.castView(view, R.id.txt_primary_language, "field '_txtPrimaryLanguage'", TextView.class);
    viewPrimaryLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageChooseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_secondary_language, "field '_txtSecondaryLanguage' and method 'onLanguageChooseClick'");
    target._txtSecondaryLanguage = Utils.castView(view, R.id.txt_secondary_language, "field '_txtSecondaryLanguage'", TextView.class);
    viewSecondaryLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageChooseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so that neither the activity nor the views stay referenced
    // after unbinding.
    target.ip_phone = null;
    target.btn_Next = null;
    target._txtPrimaryLanguage = null;
    target._txtSecondaryLanguage = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPrimaryLanguage.setOnClickListener(null);
    viewPrimaryLanguage = null;
    viewSecondaryLanguage.setOnClickListener(null);
    viewSecondaryLanguage = null;
  }
}
