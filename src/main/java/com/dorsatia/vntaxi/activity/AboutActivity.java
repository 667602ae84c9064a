/*
 * When the view is ready, the version line is filled and getData calls the about endpoint once.
 * The reply's entries are joined into one HTML string and shown in the WebView, while a failure
 * hands a retry back through onApiFailed. Two text links open the terms screen and the feedback
 * screen. No presenter is used; the layout and title come from the base class hooks.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.About;
import com.dorsatia.vntaxi.network.Service.api.request.AboutRequest;
import com.dorsatia.vntaxi.network.Service.api.response.AboutResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * About screen: the entries of /about as HTML, links to the terms of use and the feedback form,
 * and the app version.
 */
public class AboutActivity extends BaseSingleActivity {

    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.txt_version)
    TextView txt_version;

    @Override
    protected String titleToolbar() {
        return getString(R.string.menu_about);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The version name follows the localized label, separated by one space.
        txt_version.setText(getString(R.string.version) + " " + MainApp.instance().getVersionName());
        getData();
    }

    /**
     * Each entry becomes a heading with its HTML content below it; a failed call offers a retry.
     */
    private void getData() {
        // Loading is shown before the request, and both onNext and onError hide it.
        showLoading();
        TaxiApiService.instance().about(new AboutRequest()).subscribe(new Observer<AboutResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AboutResponse response) {
                hideLoading();
                // A reply without data leaves the page empty, though the loading indicator is
                // already gone.
                if (response.getData() == null) {
                    return;
                }
                // Example: entries (title "A", content "<p>x</p>") and (empty title, content
                // "<p>y</p>") give "<h3>A</h3><p>x</p><p>y</p>"; an empty list gives an empty
                // page.
                StringBuilder html = new StringBuilder();
                for (About about : response.getData()) {
                    if (!TextUtils.isEmpty(about.getTitle())) {
                        html.append("<h3>").append(about.getTitle()).append("</h3>");
                    }
                    if (!TextUtils.isEmpty(about.getContent())) {
                        html.append(about.getContent());
                    }
                }
                // loadDataWithBaseURL takes the markup as it is, unlike loadData, where characters
                // such as # or % would have to be escaped.
                wv_content.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // The retry calls getData again, which shows the loading indicator afresh.
                onApiFailed(() -> getData());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick(R.id.txt_terms)
    public void onTermsClick(View view) {
        startActivity(new Intent(this, TermAndCondition.class));
    }

    @OnClick(R.id.txt_opinion)
    public void onOpinionClick(View view) {
        startActivity(new Intent(this, OpinionActivity.class));
    }

    @Override
    protected void initializePresenter(Bundle instance) {
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_about;
    }
}
