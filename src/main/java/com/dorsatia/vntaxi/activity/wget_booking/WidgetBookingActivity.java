/*
 * Opens the URL from the launching intent's extra in a WebView, with JavaScript and zoom controls
 * turned on. A custom client keeps link navigation inside that same view.
 */
package com.dorsatia.vntaxi.activity.wget_booking;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.Constants;

public class WidgetBookingActivity extends BaseSingleActivity {

    @BindView(R.id.web_view)
    WebView _webView;

    @Override
    protected void initializePresenter(Bundle saved) {

    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_wget_booking;
    }

    @Override
    protected String titleToolbar() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Installed before loadUrl, so even the first redirects go through the custom client.
        _webView.setWebViewClient(new CustomWebViewClient());
        WebSettings settings = _webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        // Read from the extra named by Constants.ARG_REDIRECT_BOOKING_URL; the activity must be
        // started with it.
        String url = getIntent().getStringExtra(Constants.ARG_REDIRECT_BOOKING_URL);
        _webView.loadUrl(url);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Loads each clicked link in this WebView and returns true to mark it handled, so links
          // open here rather than in another app.
          view.loadUrl(url);
          return true;
        }
    }
}
