/*
 * Announces a new app version. The version name and an HTML description come from the fragment
 * arguments, and the update-now control calls OnUpdateListener. The dialog is made non-cancelable,
 * so back presses and outside taps do not close it. No control in this class dismisses it, so
 * closing is left to the listener or the host.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class UpdateNewVersion extends BaseDialogFragment {
    private static final String ARG_VERSION = "ARG_VERSION";
    private static final String ARG_CONTENT = "ARG_CONTENT";

    @BindView(R.id.txt_version_new)
    TextView txtVersionNew;
    @BindView(R.id.txt_new_version_description)
    TextView txtContentDescription;
    /**
     * Optional. When it is null, tapping update now has no effect.
     */
    private OnUpdateListener listener;

    public void setUpdateNowListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public static UpdateNewVersion newInstance(String newVersionName, String description) {
        Bundle args = new Bundle();
        UpdateNewVersion fragment = new UpdateNewVersion();
        args.putString(ARG_VERSION, newVersionName);
        args.putString(ARG_CONTENT, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.dialog_update_new_version;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        setCancelable(false);
        // These start empty for the case where the fragment has no arguments at all.
        String version = "";
        String content = "";
        if (getArguments() != null) {
            version = getArguments().getString(ARG_VERSION);
            content = getArguments().getString(ARG_CONTENT);
        }
        // From API 24 (N), fromHtml takes a flags argument, and FROM_HTML_MODE_COMPACT separates
        // block elements with single line breaks. Older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtContentDescription.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtContentDescription.setText(Html.fromHtml(content));
        }

        txtVersionNew.setText(version);
    }

    @OnClick(R.id.txt_update_now)
    public void onUpdateNowClick(View v) {
        if (listener != null)
            listener.onUpdateNow();
    }


    public String tag() {
        return "UpdateNewVersion";
    }

    public interface OnUpdateListener {
        void onUpdateNow();
    }
}
