/*
 * Listener types for API errors and for confirming an error dialog.
 */
package com.dorsatia.vntaxi.core;

import com.dorsatia.vntaxi.dialog.builder.NotifyDialog;

public interface MVPCallback {
    interface OnApiCallbackListener {
        void onApiError();
    }
    interface OnErrorCallbackListener {
        void onErrorConfirm(NotifyDialog dialog);
    }
}
