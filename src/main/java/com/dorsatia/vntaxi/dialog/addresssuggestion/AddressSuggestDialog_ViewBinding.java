/*
 * Wires AddressSuggestDialog's view fields. The constructor looks up the suggestion list and the
 * address field by id in the given root view and assigns them to the dialog, and unbind sets them
 * back to null.
 */
package com.dorsatia.vntaxi.dialog.addresssuggestion;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class AddressSuggestDialog_ViewBinding implements Unbinder {
  private AddressSuggestDialog target;

  public AddressSuggestDialog_ViewBinding(AddressSuggestDialog target, View source) {
    this.target = target;

    // Fails if no view with this id exists or if it is not of the expected type.
    target.rcSuggestion = Utils.findRequiredViewAsType(source, R.id.rc_address_suggestion, "field 'rcSuggestion'", RecyclerView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressSuggestDialog target = this.target;
    // Unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSuggestion = null;
    target.editAddress = null;
  }
}
