/*
 * Links the waiting-screen fragment's six annotated fields to views in the inflated layout and
 * clears them again in unbind. Each lookup fails at bind time if the id is missing or the view has
 * the wrong type. unbind may run only once, because it clears its own target first.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.custom.ButtonHolder;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class StatusZeroFragment_ViewBinding implements Unbinder {
  private StatusZeroFragment target;

  public StatusZeroFragment_ViewBinding(StatusZeroFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView, so these fields are non-null once the constructor returns.
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", TextView.class);
    target.btnHolderCancel = Utils.findRequiredViewAsType(source, R.id.btn_holder_cancel, "field 'btnHolderCancel'", ButtonHolder.class);
    target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target._txtToAddress = Utils.findRequiredViewAsType(source, R.id.txt_destination_address, "field '_txtToAddress'", TextView.class);
    target._txtFromAddress = Utils.findRequiredViewAsType(source, R.id.txt_from_address, "field '_txtFromAddress'", TextView.class);
    target._wrapToAddress = Utils.findRequiredView(source, R.id.wrap_to_address, "field '_wrapToAddress'");
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes any second unbind call throw instead of
    // silently running again.
    StatusZeroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTitle = null;
    target.btnHolderCancel = null;
    target.pulsator = null;
    target._txtToAddress = null;
    target._txtFromAddress = null;
    target._wrapToAddress = null;
  }
}
