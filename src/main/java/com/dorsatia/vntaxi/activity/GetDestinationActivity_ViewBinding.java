/*
 * Unlike the other bindings here, neither constructor carries @UiThread; the one-argument form
 * searches the window's decor view. The accept view is found once, cast into the activity's field
 * and kept here so unbind can remove its listener before the base class clears its own bindings.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

/**
 * Binds the accept button (field and click) and the address line on top of the base toolbar
 * bindings.
 */
public class GetDestinationActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private GetDestinationActivity target;

  private View acceptView;

  public GetDestinationActivity_ViewBinding(GetDestinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetDestinationActivity_ViewBinding(final GetDestinationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_accept is absent; castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    acceptView = view;
    // A repeat click in the same frame is dropped, so one tap returns one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick(p0);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    GetDestinationActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.txtAddress = null;

    acceptView.setOnClickListener(null);
    acceptView = null;

    super.unbind();
  }
}
