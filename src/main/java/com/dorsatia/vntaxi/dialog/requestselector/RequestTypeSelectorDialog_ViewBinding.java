/*
 * ButterKnife binding for the request-type dialog. The constructor looks up the list and content
 * views by id and routes clicks on the close button to onCloseAction; unbind reverses these steps.
 */
package com.dorsatia.vntaxi.dialog.requestselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RequestTypeSelectorDialog_ViewBinding implements Unbinder {
  private RequestTypeSelectorDialog target;

  private View btnCloseDownView;

  public RequestTypeSelectorDialog_ViewBinding(RequestTypeSelectorDialog target, View source) {
    this.target = target;

    View view;
    target._rcRequestTypes = Utils.findRequiredViewAsType(source, R.id.rc_request_types, "field '_rcRequestTypes'", RecyclerView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content_frame, "field 'contentView'");
    // The close button has no field on the dialog, so this class keeps its own reference in order
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_close_down, "method 'onCloseAction'");
    btnCloseDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestTypeSelectorDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcRequestTypes = null;
    target.contentView = null;

    btnCloseDownView.setOnClickListener(null);
    btnCloseDownView = null;
  }
}
