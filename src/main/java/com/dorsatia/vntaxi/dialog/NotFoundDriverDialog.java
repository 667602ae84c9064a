/*
 * Tells the user that no driver was found, with an optional message, a close button, a close icon
 * and a hotline call button. The message comes from the TAG_MESSAGE argument set by
 * newInstance(String) or from setMessage, with a non-empty argument taking priority, and is shown
 * in onViewCreated. Every way of closing ends in onDismiss, which calls the single
 * OnDismissCallback registered through addOnDismissCallBack. The window is made title-less and
 * stretched to full width.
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
import com.dorsatia.vntaxi.utils.Utils;

public class NotFoundDriverDialog extends BaseDialogFragment {

    public static final String TAG_MESSAGE = "TAG_MESSAGE";

    @BindView(R.id.tv_message)
    TextView tv_message;

    private String message;

    OnDismissCallback dismissCallback;

    /**
     * Both factories set an arguments Bundle, which onViewCreated relies on when it reads the
     * message without a null check.
     */
    public static NotFoundDriverDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(TAG_MESSAGE, message);
        NotFoundDriverDialog fragment = new NotFoundDriverDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static NotFoundDriverDialog newInstance() {
        Bundle args = new Bundle();
        NotFoundDriverDialog fragment = new NotFoundDriverDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated() {
        Bundle bundle = getArguments();
        // An empty or missing argument keeps any value given earlier through setMessage; for
        // example, newInstance() followed by setMessage("x") shows x.
        if (!TextUtils.isEmpty(bundle.getString(TAG_MESSAGE))) {
            message = bundle.getString(TAG_MESSAGE);
        }

        // If neither source supplied text, the layout's own text stays.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal: the close button, the close icon, the hotline button or a back
        // press.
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

    @OnClick(R.id.btn_hotline)
    public void onCallHotline(View view) {
        // Dials the fixed hotline number through the app's Utils, then closes the dialog, which
        // also fires the dismiss callback.
        Utils.callPhone(getActivity(), "0123456789");
        dismiss();
    }

    @OnClick(R.id.iv_close_view)
    public void onCloseView(View view) {
        dismiss();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    public void addOnDismissCallBack(OnDismissCallback callBack) {
        this.dismissCallback = callBack;
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public int layout() {
        return R.layout.not_found_driver_dialog;
    }

    @Override
    public void onCreateView() {

    }

    public interface OnDismissCallback{
        void onDismiss();
    }
}
