/*
 * Binds TypeVehicleInfoDialog. The image view goes into ivTypeTaxi, and taps on iv_close_view call
 * onClosePopup through a debounced listener. unbind clears the field and the listener, and a
 * second call throws.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class TypeVehicleInfoDialog_ViewBinding implements Unbinder {
  private TypeVehicleInfoDialog target;

  private View ivCloseView;

  @UiThread
  public TypeVehicleInfoDialog_ViewBinding(final TypeVehicleInfoDialog target, View source) {
    this.target = target;

    // Throws if iv_type_taxi is missing from the layout or is not an ImageView.
    target.ivTypeTaxi = Utils.findRequiredViewAsType(source, R.id.iv_type_taxi, "field 'ivTypeTaxi'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_view, "method 'onClosePopup'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePopup(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's field be reset after this.target has been cleared.
    TypeVehicleInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeTaxi = null;

    // Removing the listener drops the view's reference back to the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
