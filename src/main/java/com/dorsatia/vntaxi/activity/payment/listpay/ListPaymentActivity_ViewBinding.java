/*
 * Binds ListPaymentActivity's card list, empty view and add-method button. Debounced clicks on
 * that button go to onPayClick. Unbind clears these fields and the click listener, then lets the
 * base binding clear the parent class's views.
 */
package com.dorsatia.vntaxi.activity.payment.listpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class ListPaymentActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private ListPaymentActivity target;

  /**
   * A separate reference to the button, so unbind can remove its listener after the target's field
   * has been cleared.
   */
  private View txtAddNewMethodView;

  public ListPaymentActivity_ViewBinding(ListPaymentActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ListPaymentActivity_ViewBinding(ListPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target._rcListPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rc_list_payment_method, "field '_rcListPaymentMethod'", RecyclerView.class);
    target._wrapEmptyView = Utils.findRequiredView(source, R.id.wrap_empty_view, "field '_wrapEmptyView'");
    // The same view is used both as the btnAddNewMethod field and as the source of the click
    // handler.
    view = Utils.findRequiredView(source, R.id.txt_add_new_method, "field 'btnAddNewMethod' and method 'onPayClick'");
    target.btnAddNewMethod = view;
    txtAddNewMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListPaymentActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rcListPaymentMethod = null;
    target._wrapEmptyView = null;
    target.btnAddNewMethod = null;

    txtAddNewMethodView.setOnClickListener(null);
    txtAddNewMethodView = null;

    super.unbind();
  }
}
