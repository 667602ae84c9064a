/*
 * Edits a note to the driver, pre-filled from the ARG_NOTE_MESSAGE argument. newInstance stores
 * the message and the OnNoteDriverListener, onCreateView fills the text field, and onViewCreated
 * forces the soft keyboard visible when the field gains focus. The OK button hands the dialog
 * itself and the trimmed text to the listener without closing it, so the listener decides when to
 * dismiss; the dismiss button closes without notifying anyone.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class NoteDriverDialog extends BaseDialogFragment {

    private static final String ARG_NOTE_MESSAGE = "arg.message_driver";

    @BindView(R.id.edit_note_message)
    EditText editNoteMessage;

    OnNoteDriverListener onNoteDriverListener;

    /**
     * The listener is held in a field, not in the arguments Bundle, so only the message is part of
     * the saved arguments.
     */
    public static NoteDriverDialog newInstance(String message, OnNoteDriverListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_NOTE_MESSAGE, message);
        NoteDriverDialog fragment = new NoteDriverDialog();
        fragment.setOnNoteDriverListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.dialog_note_driver;
    }

    @Override
    public void onCreateView() {
        Bundle bundle = getArguments();
        String message;
        // A null or empty argument becomes "", which skips the prefill below.
        if (!TextUtils.isEmpty(bundle.getString(ARG_NOTE_MESSAGE))) {
            message = bundle.getString(ARG_NOTE_MESSAGE);
        }else {
            message = "";
        }
        if (!TextUtils.isEmpty(message)) {
            editNoteMessage.setText(message);
            // Select-all on focus lets the user replace the previous note in one step, while the
            // cursor starts at the end for appending.
            editNoteMessage.setSelectAllOnFocus(true);
            editNoteMessage.setSelection(editNoteMessage.getText().length());
        }
    }

    @Override
    public void onViewCreated() {
        editNoteMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Applied on focus rather than at creation, so the keyboard is forced only
                    // once the field is active; losing focus leaves the mode unchanged.
                    getDialog().getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismiss(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void onSave(View view) {
        if (onNoteDriverListener != null) {
            // Passes this dialog so the listener can dismiss it after handling the note.
            onNoteDriverListener.onNote(NoteDriverDialog.this,
                    editNoteMessage.getText().toString().trim());
        }
    }

    public void setOnNoteDriverListener(OnNoteDriverListener onNoteDriverListener) {
        this.onNoteDriverListener = onNoteDriverListener;
    }

    public interface OnNoteDriverListener {
        void onNote(DialogFragment dialog, String message);
    }
}
