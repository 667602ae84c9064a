/*
 * Binds the optional toolbar and title views of a BaseSingleActivity and clears them again on
 * unbind. A missing id leaves its field null instead of failing.
 */
package com.dorsatia.vntaxi.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class BaseSingleActivity_ViewBinding implements Unbinder {
  private BaseSingleActivity target;

  @UiThread
  public BaseSingleActivity_ViewBinding(BaseSingleActivity target) {
    // With no explicit source, the activity's decor view is searched, which covers its whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSingleActivity_ViewBinding(BaseSingleActivity target, View source) {
    this.target = target;

    target._toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    target._titleToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field '_titleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSingleActivity target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._toolbar = null;
    target._titleToolbar = null;
  }
}
