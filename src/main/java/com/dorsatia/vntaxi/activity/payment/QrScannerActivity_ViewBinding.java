/*
 * Connects QrScannerActivity's camera preview SurfaceView to the inflated layout and releases it
 * on unbind. The base class binds the shared toolbar views before this class binds its own, and
 * releases them after this class has released its own.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.view.SurfaceView;
import android.view.View;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

/**
 * Binds the camera preview surface on top of the base toolbar bindings.
 */
public class QrScannerActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private QrScannerActivity target;

  public QrScannerActivity_ViewBinding(QrScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScannerActivity_ViewBinding(QrScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if sv_camera_preview is missing or is not a SurfaceView, and names the field in the
    // message.
    target._svCameraPreview = Utils.findRequiredViewAsType(source, R.id.sv_camera_preview, "field '_svCameraPreview'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    QrScannerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than running the base
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._svCameraPreview = null;

    super.unbind();
  }
}
