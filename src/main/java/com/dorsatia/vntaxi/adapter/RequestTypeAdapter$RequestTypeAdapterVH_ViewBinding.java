/*
 * Connects the row views of RequestTypeAdapter.RequestTypeAdapterVH to that holder's fields. The
 * constructor finds each view by id in the row's root view and assigns it to its field. unbind
 * sets the same fields back to null.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class RequestTypeAdapter$RequestTypeAdapterVH_ViewBinding implements Unbinder {
  private RequestTypeAdapter.RequestTypeAdapterVH target;

  public RequestTypeAdapter$RequestTypeAdapterVH_ViewBinding(RequestTypeAdapter.RequestTypeAdapterVH target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row layout lacks the id or the
    // view has the wrong type, so the layout and these fields must change together.
    target._txtPriceType = Utils.findRequiredViewAsType(source, R.id.txt_price_type, "field '_txtPriceType'", TextView.class);
    target._txtPrePriceType = Utils.findRequiredViewAsType(source, R.id.txt_pre_price_type, "field '_txtPrePriceType'", TextView.class);
    target._txtNameType = Utils.findRequiredViewAsType(source, R.id.txt_name_type, "field '_txtNameType'", TextView.class);
    target._ivImageType = Utils.findRequiredViewAsType(source, R.id.iv_image_type, "field '_ivImageType'", ImageView.class);
    target.wrapContent = Utils.findRequiredView(source, R.id.wrap_content, "field 'wrapContent'");
    target._txtEstimatePriceState = Utils.findRequiredViewAsType(source, R.id.txt_estimate_price_text, "field '_txtEstimatePriceState'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is cleared first, so a second unbind call
    // meets null and throws instead of doing nothing.
    RequestTypeAdapter.RequestTypeAdapterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._txtPriceType = null;
    target._txtPrePriceType = null;
    target._txtNameType = null;
    target._ivImageType = null;
    target.wrapContent = null;
    target._txtEstimatePriceState = null;
  }
}
