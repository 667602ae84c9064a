/*
 * Binds FixedTourActivity's route list on top of the views bound by
 * BaseSingleActivity_ViewBinding, and clears it again on unbind.
 */
package com.dorsatia.vntaxi.activity.fixed_tour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class FixedTourActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
  private FixedTourActivity target;

  public FixedTourActivity_ViewBinding(FixedTourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixedTourActivity_ViewBinding(FixedTourActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    target.rcRoutesFixed = Utils.findRequiredViewAsType(source, R.id.rc_routes_fixed, "field 'rcRoutesFixed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FixedTourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRoutesFixed = null;

    // This class's field is cleared before the base binding clears the inherited ones; a repeated
    // unbind throws before either step happens.
    super.unbind();
  }
}
