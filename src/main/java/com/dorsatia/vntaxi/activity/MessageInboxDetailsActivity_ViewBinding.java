/*
 * Binds the WebView with id wv_content into MessageInboxDetailsActivity after the base binding
 * runs. On unbind it clears that field before the base class unbinds its own views.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class MessageInboxDetailsActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private MessageInboxDetailsActivity target;

  @UiThread
  public MessageInboxDetailsActivity_ViewBinding(MessageInboxDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInboxDetailsActivity_ViewBinding(MessageInboxDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks wv_content or it is not a WebView, so the detail layout must
    // provide one.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageInboxDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before super.unbind, so teardown runs in the reverse order of
    // binding.
    target.wv_content = null;

    super.unbind();
  }
}
