/*
 * Collects the current, new and retyped passwords, checks them locally, and hands all three
 * strings to the listener before closing. The dialog has no title, full width, and a custom window
 * animation. It also sets a permit-all StrictMode thread policy each time its view is created.
 */
package com.dorsatia.vntaxi.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.dorsatia.vntaxi.R;

/**
 * 1. check field:
 * 1.1 : tv empty
 * 1.2 : check two password if equal
 * 1.3 : check pass length ( at least 6 )
 */

public class ChangePasswordDialog extends DialogFragment {
    private static final String TAG = "ChangePasswordDialog";

    public static ChangePasswordDialog newInstance() {
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog();
        // Theme 0 keeps the default dialog theme and only removes the title.
        changePasswordDialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        changePasswordDialog.setArguments(args);
        return changePasswordDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setCancelable and the window setup run on every start, not only the first one.
        setCancelable(true);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public ChangePasswordDialog() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_change_password_2, container, false);
        tv_new_password = v.findViewById(R.id.tv_new_password);
        tv_password = v.findViewById(R.id.tv_password);
        tv_retype_password = v.findViewById(R.id.tv_retype_password);
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure, the errors stay on the fields and the dialog remains open for
                // correction.
                if (!verifyOffline()) {
                    return;
                }
                // With no listener set, valid input does nothing and the dialog stays open.
                if (listener != null) {
                    // The strings are passed as typed, without trimming, even though the checks
                    // compared trimmed text.
                    listener.onConfirm(tv_password.getText().toString(), tv_new_password.getText().toString(), tv_retype_password.getText().toString());
                    dismissAllowingStateLoss();
                }

            }
        });

        // The policy is set on the calling thread, which is the UI thread here, and it stays in
        // effect after the dialog is gone.
        AllowStrictMode();
        return v;
    }

    AppCompatEditText tv_new_password, tv_password, tv_retype_password;

    /**
     * Every check runs without returning early, so each failing field gets an error, and a later
     * check overwrites an earlier message on the same field. Example: new "abc", empty retype
     * gives retype "must not be empty", then "not equal", then finally "less than six".
     */
    private boolean verifyOffline() {
        boolean valid = true;
        if (TextUtils.isEmpty(tv_new_password.getText().toString().trim())) {
            tv_new_password.setError(getString(R.string.txt_must_be_not_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(tv_password.getText().toString().trim())) {
            tv_password.setError(getString(R.string.txt_must_be_not_empty));
            valid = false;
        }
        if (TextUtils.isEmpty(tv_retype_password.getText().toString().trim())) {
            tv_retype_password.setError(getString(R.string.txt_must_be_not_empty));
            valid = false;
        }
        // The comparison is on trimmed text, so "secret1 " matches "secret1".
        if (!tv_new_password.getText().toString().trim().equals(tv_retype_password.getText().toString().trim())) {
            tv_retype_password.setError(getString(R.string.error_password_not_equal));
            valid = false;
        }

        // Length is counted after trimming, so "12345 " has 5 characters and fails.
        if (tv_password.getText().toString().trim().length() < 6) {
            tv_password.setError(getString(R.string.error_password_less_then_six));
            valid = false;
        }
        if (tv_new_password.getText().toString().trim().length() < 6) {
            tv_new_password.setError(getString(R.string.error_password_less_then_six));
            valid = false;
        }
        if (tv_retype_password.getText().toString().trim().length() < 6) {
            tv_retype_password.setError(getString(R.string.error_password_less_then_six));
            valid = false;
        }

        return valid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation is also set again in onStart.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    IConfirmPasswordCallback listener;

    public interface IConfirmPasswordCallback {
        void onConfirm(String currentPassword, String newPassword, String retypePassword);
    }

    public void setChangePasswordListener(IConfirmPasswordCallback l) {
        listener = l;
    }
    public void AllowStrictMode() {
        // The policy is changed only on API level 10 and above.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                    permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
}
