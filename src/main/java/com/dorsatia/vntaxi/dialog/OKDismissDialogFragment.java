/*
 * Shows a message passed to newInstance, with two buttons. The dismiss button closes the dialog.
 * The OK button only calls the registered OnPositiveListener and leaves closing to that listener.
 * The message travels in the fragment arguments, so it survives re-creation, and onCreateView puts
 * it into tvMessage.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class OKDismissDialogFragment extends com.dorsatia.vntaxi.core.BaseDialogFragment {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private static final String ARG_MESSAGE = "OKDismiss";
    /**
     * Optional. When it is null, the OK button does nothing at all, not even dismiss.
     */
    OnPositiveListener onPositiveListener;

    public void setOnPositiveListener(OnPositiveListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }


    public static OKDismissDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);

        OKDismissDialogFragment fragment = new OKDismissDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.dialog_ok_dismiss_view;
    }

    @Override
    public void onCreateView() {
        // Requires the fragment to have been built by newInstance, which is the only place shown
        // that sets the arguments.
        String message = getArguments().getString(ARG_MESSAGE);
        tvMessage.setText(message);
    }

    @OnClick(R.id.btn_dismiss)
    public void onDismissClick(View v) {
        this.dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void onOKClick(View v) {
        if (onPositiveListener != null) {
            onPositiveListener.onClick();
        }
    }

    @Override
    public void onViewCreated() {

    }

    /**
     * Callback for the OK button. It takes no arguments, so the caller must already hold whatever
     * context it needs.
     */
    public interface OnPositiveListener {
        void onClick();
    }
}
