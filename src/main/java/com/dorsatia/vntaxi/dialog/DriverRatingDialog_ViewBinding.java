/*
 * Connects DriverRatingDialog's rating bar, comment field and rate button to views found in the
 * inflated layout, and routes rate-button clicks to onRateClick through a debouncing click
 * listener. unbind reverses this by nulling the dialog's view fields and detaching the click
 * listener; it works once, and a second call throws IllegalStateException.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class DriverRatingDialog_ViewBinding implements Unbinder {
  private DriverRatingDialog target;

  private View btnRateView;

  public DriverRatingDialog_ViewBinding(final DriverRatingDialog target, View source) {
    this.target = target;

    View view;
    target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RatingBar.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    // The button is looked up once and serves both as the btnRate field and as the click source,
    // so it is also kept in btnRateView for unbind.
    view = Utils.findRequiredView(source, R.id.button_rate, "field 'btnRate' and method 'onRateClick'");
    target.btnRate = Utils.castView(view, R.id.button_rate, "field 'btnRate'", Button.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRatingDialog target = this.target;
    // this.target is cleared on the first call, so a repeat unbind is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtStar = null;
    target.editComment = null;
    target.btnRate = null;

    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
