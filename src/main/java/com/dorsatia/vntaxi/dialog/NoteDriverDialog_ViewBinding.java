/*
 * Binds NoteDriverDialog's note EditText and connects the dismiss and OK buttons to onDismiss and
 * onSave through debouncing click listeners. The two buttons are kept so unbind can remove their
 * listeners, and unbind also nulls the dialog's text field. A second unbind call throws
 * IllegalStateException because the target is cleared on the first.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class NoteDriverDialog_ViewBinding implements Unbinder {
  private NoteDriverDialog target;

  private View btnDismissView;

  private View btnOkView;

  public NoteDriverDialog_ViewBinding(final NoteDriverDialog target, View source) {
    this.target = target;

    View view;
    target.editNoteMessage = Utils.findRequiredViewAsType(source, R.id.edit_note_message, "field 'editNoteMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismiss'");
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the click handler onDismiss(View), not the framework's onDismiss(DialogInterface).
        target.onDismiss(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSave'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteDriverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNoteMessage = null;

    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
