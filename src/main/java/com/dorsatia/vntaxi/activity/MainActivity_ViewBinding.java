/*
 * Looks up the version TextView and the service Spinner in a view tree and stores them in
 * MainActivity's fields, then nulls them on unbind. Unlike the other bindings here, it implements
 * Unbinder directly, so there is no base-class binding to chain to.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so tv_version and sp_service must be in the content
    // already set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.spService = Utils.findRequiredViewAsType(source, R.id.sp_service, "field 'spService'", Spinner.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.spService = null;
  }
}
