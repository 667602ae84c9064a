/*
 * Binds the web view field of TermAndCondition to its view, searching the window's decor view by
 * default. Calling unbind clears the field, and a second call throws because the target reference
 * is already null.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class TermAndCondition_ViewBinding extends BaseSingleActivity_ViewBinding {
  private TermAndCondition target;

  public TermAndCondition_ViewBinding(TermAndCondition target) {
    // Searches the whole window, so the web view id only has to exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TermAndCondition_ViewBinding(TermAndCondition target, View source) {
    super(target, source);

    this.target = target;

    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  public void unbind() {
    TermAndCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;

    super.unbind();
  }
}
