package com.dorsatia.vntaxi.custom;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorsatia.vntaxi.R;

/**
 * Indeterminate spinner with the "please wait" message, the same dialog
 * BaseActivity.showProgressDialog builds. It is not shown yet; callers call show().
 */
public class WaitingDialog extends ProgressDialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    public static WaitingDialog buid(Context context) {
        WaitingDialog dialog = new WaitingDialog(context);
        dialog.setMessage(context.getString(R.string.message_waiting));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        return dialog;
    }
}
