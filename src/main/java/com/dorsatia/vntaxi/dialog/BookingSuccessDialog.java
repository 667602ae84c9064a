/*
 * Shows a booking result message with a dismiss button and a detail button. The message and an
 * optional id are stored in the fragment arguments by newInstance and read back in onViewCreated.
 * Each button click goes to its optional listener, and the detail button always closes the dialog
 * afterwards.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class BookingSuccessDialog extends com.dorsatia.vntaxi.core.BaseDialogFragment {


    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_ID = "ARG_ID";

    /**
     * Listeners live only in fields, not in the arguments, so they must be set again on each new
     * instance.
     */
    OnDetailListener onDetailListener;

    public void setOnDetailListener(OnDetailListener onDetailListener) {
        this.onDetailListener = onDetailListener;
    }

    public interface OnDetailListener {
        void onDetail(DialogFragment dialog, String id);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss(DialogFragment dialog);
    }

    OnDismissListener onDismissListener;

    /**
     * Without an id, ARG_ID is absent and mId ends up null, which is then passed to onDetail.
     */
    public static BookingSuccessDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, msg);
        BookingSuccessDialog fragment = new BookingSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static BookingSuccessDialog newInstance(String msg, String id) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, msg);
        args.putString(ARG_ID, id);
        BookingSuccessDialog fragment = new BookingSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated() {
        String msg = getArguments().getString(ARG_MESSAGE);
        // A null or empty message leaves the text already in the layout.
        if (!TextUtils.isEmpty(msg)) {
            txtMessage.setText(msg);
        }
        mId = getArguments().getString(ARG_ID);
    }

    @BindView(R.id.txt_message)
    TextView txtMessage;
    String mId;

    @OnClick(R.id.btn_dismiss)
    public void onCloseClick(View v) {
        // When a dismiss listener is set, it decides whether to close; the dialog does not dismiss
        // itself in that case.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.btn_detail)
    public void onButtonDetail(View v) {
        // Without a detail listener (none is set again on a recreated dialog) it only closes.
        if (onDetailListener != null) onDetailListener.onDetail(this, mId);
        // Dismissal runs after the detail callback has received this dialog and mId.
        dismiss();
    }

    @Override
    public int layout() {
        return R.layout.dialog_booking_success;
    }

    @Override
    public void onCreateView() {


    }
}
