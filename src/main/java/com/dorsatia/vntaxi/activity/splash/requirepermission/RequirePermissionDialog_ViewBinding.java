/*
 * Connects the dialog's title and list fields to views in its layout and sends clicks on the OK
 * button to onOKClick. unbind undoes all of this, and it can run only once.
 */
package com.dorsatia.vntaxi.activity.splash.requirepermission;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RequirePermissionDialog_ViewBinding implements Unbinder {
  private RequirePermissionDialog target;

  private View btnOk;

  public RequirePermissionDialog_ViewBinding(RequirePermissionDialog target, View source) {
    this.target = target;

    target._txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field '_txtTitle'", TextView.class);
    target._rcPermission = Utils.findRequiredViewAsType(source, R.id.rc_permission, "field '_rcPermission'", RecyclerView.class);
    View view;
    // Keeps the button in a field so unbind can remove its listener later. Clicks pass through the
    // library's debouncing listener before they reach the dialog.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequirePermissionDialog target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtTitle = null;
    target._rcPermission = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
