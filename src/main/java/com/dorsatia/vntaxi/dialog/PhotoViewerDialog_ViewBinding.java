/*
 * Binds PhotoViewerDialog to its view. The photo ImageView goes into the fragment's ivPhoto field,
 * and taps on iv_close_view go to onCloseAction through a debounced listener. unbind clears both
 * and may be called only once.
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

public class PhotoViewerDialog_ViewBinding implements Unbinder {
  private PhotoViewerDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivCloseView;

  @UiThread
  public PhotoViewerDialog_ViewBinding(final PhotoViewerDialog target, View source) {
    this.target = target;

    // Throws if iv_photo is missing or is not an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_view, "method 'onCloseAction'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewerDialog target = this.target;
    // Throws on a repeated unbind instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    // Removing the listener drops the view's reference back to the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
