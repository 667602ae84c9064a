/*
 * Binds the inbox screen's message RecyclerView into the activity's rc_messages field after the
 * base class has bound its own views. On unbind it clears that field, then hands the rest of
 * teardown back to the base class.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class InboxActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private InboxActivity target;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rc_messages = Utils.findRequiredViewAsType(source, R.id.rc_messages, "field 'rc_messages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_messages = null;

    super.unbind();
  }
}
