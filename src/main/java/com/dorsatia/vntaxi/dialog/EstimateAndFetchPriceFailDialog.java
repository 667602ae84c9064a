/*
 * Full-screen dialog that the user cannot cancel, reporting that a price estimate or fetch failed
 * and offering dismiss and retry actions, each forwarded to an optional EventListener.
 */
package com.dorsatia.vntaxi.dialog;

import android.view.View;

import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class EstimateAndFetchPriceFailDialog extends BaseDialogFragment {

    EventListener mListener;

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        // Back press and outside touches cannot close it, so the user must pick one of the two
        // buttons.
        setCancelable(false);
    }

    @OnClick(R.id.txt_dissmis)
    public void onDismissClick(View view) {
        if (mListener != null) {
            mListener.onDismiss();
        }
        dismiss();
    }

    @OnClick(R.id.txt_try)
    public void onTryAgain(View view) {
        // Unlike dismiss, retry leaves the dialog open; the listener decides whether to close it.
        if (mListener != null) {
            mListener.onTryAgain();
        }
    }

    @Override
    public int layout() {
        return R.layout.estimate_and_fetch_price_fail_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    public interface EventListener {
        void onDismiss();

        void onTryAgain();
    }
}
