/*
 * Fills lvChoose and toolbar from the layout when constructed and clears both on unbind. Either
 * lookup throws if its view is missing or of the wrong type. A second unbind throws because target
 * is already null.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View source) {
    this.target = target;

    target.lvChoose = Utils.findRequiredViewAsType(source, R.id.lv_choose, "field 'lvChoose'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChoose = null;
    target.toolbar = null;
  }
}
