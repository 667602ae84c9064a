/*
 * Shows a notification message with one close button. The text comes from the TAG_MESSAGE argument
 * set by newInstance(String) or from setMessage, with a non-empty argument winning, and is applied
 * in onViewCreated. Closing by the button or by back press goes through onDismiss, which runs the
 * one registered OnDismissCallback. The window drops its title bar and spans the full width.
 */
package com.dorsatia.vntaxi.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class NotifyDialog extends BaseDialogFragment {

    public static final String TAG_MESSAGE = "TAG_MESSAGE";

    @BindView(R.id.tv_message)
    TextView tv_message;

    private String message;

    OnDismissCallback dismissCallback;

    public static NotifyDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(TAG_MESSAGE, message);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static NotifyDialog newInstance() {
        Bundle args = new Bundle();
        NotifyDialog fragment = new NotifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the title bar is requested here; the window size is set separately in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart because the window exists by then: full width, with the height wrapping
        // the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated() {
        Bundle bundle = getArguments();
        // An empty argument keeps any text given through setMessage; for example, newInstance("a")
        // shows a even after setMessage("b").
        if (!TextUtils.isEmpty(bundle.getString(TAG_MESSAGE))) {
            message = bundle.getString(TAG_MESSAGE);
        }

        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the close button or a back press.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseClick(View view) {
        // Skipped once the fragment is detached; the state-loss variant still closes after the
        // host has saved its state.
        if (isAdded()) {
            // onDismiss calls the callback once the dialog is closed.
            dismissAllowingStateLoss();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void addOnDismissCallBack(OnDismissCallback callBack) {
        // Replaces any earlier callback; only one is kept.
        this.dismissCallback = callBack;
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public int layout() {
        return R.layout.dialog_notify_no_driver_around;
    }

    @Override
    public void onCreateView() {

    }

    public interface OnDismissCallback {
        void onDismiss();
    }
}
