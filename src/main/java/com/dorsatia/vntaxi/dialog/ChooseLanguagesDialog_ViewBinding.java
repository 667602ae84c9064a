/*
 * Fills rcLanguages from the layout when constructed and clears it on unbind. It throws if the
 * view is missing, or if unbind is called twice.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class ChooseLanguagesDialog_ViewBinding implements Unbinder {
  private ChooseLanguagesDialog target;

  @UiThread
  public ChooseLanguagesDialog_ViewBinding(ChooseLanguagesDialog target, View source) {
    this.target = target;

    // This throws if rc_languages is absent or is not a ListView.
    target.rcLanguages = Utils.findRequiredViewAsType(source, R.id.rc_languages, "field 'rcLanguages'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanguagesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLanguages = null;
  }
}
