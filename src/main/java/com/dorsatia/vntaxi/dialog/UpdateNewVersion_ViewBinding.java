/*
 * Binds UpdateNewVersion. Both text views go into its fields, and taps on txt_update_now call
 * onUpdateNowClick through a debounced listener. unbind clears the two fields and the listener,
 * and throws if called again.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class UpdateNewVersion_ViewBinding implements Unbinder {
  private UpdateNewVersion target;

  private View txtUpdateNow;

  @UiThread
  public UpdateNewVersion_ViewBinding(final UpdateNewVersion target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or its view is not a TextView. So the layout must
    // contain txt_version_new and txt_new_version_description.
    target.txtVersionNew = Utils.findRequiredViewAsType(source, R.id.txt_version_new, "field 'txtVersionNew'", TextView.class);
    target.txtContentDescription = Utils.findRequiredViewAsType(source, R.id.txt_new_version_description, "field 'txtContentDescription'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_update_now, "method 'onUpdateNowClick'");
    txtUpdateNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateNowClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps a handle on the fragment, so its fields can be nulled after this.target
    // is reset.
    UpdateNewVersion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersionNew = null;
    target.txtContentDescription = null;

    // Removing the listener drops the view's reference back to the fragment.
    txtUpdateNow.setOnClickListener(null);
    txtUpdateNow = null;
  }
}
