/*
 * Shows an HTML string in a WebView that has JavaScript enabled. createInstance stores the string
 * in the arguments. onCreateView inflates the layout and binds wv_content. onViewCreated then
 * reads the string back and loads it. That order means the WebView field is set before
 * setUpContent uses it.
 */
package com.dorsatia.vntaxi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;

public class SupportFragment extends Fragment {
    /**
     * Arguments key shared by createInstance and setUpContent; both must use this same constant.
     */
    static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String TAG = SupportFragment.class.getSimpleName();

    @BindView(R.id.wv_content)
    WebView wv_content;

    /**
     * The content may be null or empty; setUpContent then leaves the WebView unloaded.
     */
    public static SupportFragment createInstance(String content) {
        SupportFragment fragment = new SupportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_support, container, false);
        // Binding here, before onViewCreated, is what makes wv_content non-null when setUpContent
        // runs.
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpContent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpContent() {
        Bundle arg = getArguments();

        WebSettings websettings = wv_content.getSettings();
        // Scripts inside the supplied HTML run only because of this setting.
        websettings.setJavaScriptEnabled(true);
        // Arguments are null if the fragment was built without createInstance.
        String html = arg.getString(ARG_CONTENT);
        // TextUtils.isEmpty treats null and "" alike, so a missing argument just skips loading.
        if (!TextUtils.isEmpty(html)) {
            // A null base URL makes the WebView use about:blank as the page's base, so relative
            // links and resources in the HTML do not resolve to any server.
            wv_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
