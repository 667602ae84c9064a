/*
 * Shows the HTML message passed in the intent in a WebView, and closes when its button is tapped.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;

public class PayResultActivity extends BaseActivity {
    public static final String TRANS_INFO = "TRANS_INFO";
    /**
     * The key string is ARG_MESSAGE, not MESSAGE, so callers must use this constant rather than
     * its name.
     */
    public static final String MESSAGE = "ARG_MESSAGE";
    @BindView(R.id.wv_content)
    WebView _wvContent;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        DataPaymentResponse.PaymentResponse.CompletePayInfo payment =
                getIntent().getParcelableExtra(TRANS_INFO);
        String content = getIntent().getStringExtra(MESSAGE);
        // loadData treats the string itself as the page, with the given MIME type and encoding.
        // The extra must therefore hold HTML markup, not a URL.
        _wvContent.loadData(content, "text/html", "UTF-8");

    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_pay_result;
    }

    /**
     * Tapping this button just closes the screen and returns to the one that started it.
     */
    @OnClick(2131361933)
    public void onDoneClick(View v) {
        finish();
    }
}
