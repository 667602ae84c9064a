/*
 * Fetches payment history from PaymentService ten items per request. A loading state is shown for
 * each request, and on success the returned items go to the view.
 */
package com.dorsatia.vntaxi.activity.payment.historypayment;

import android.content.Context;

import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentService;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentServiceCallback;

public class HistoryPaymentPresenter extends BasePresenter<HistoryPaymentContract.View> implements HistoryPaymentContract.Presenter {

    private final String numItemHistory = "10";
    /**
     * One-based page to request next. For example, the first call sends "1" and a success moves it
     * to 2.
     */
    private int page = 1;

    public HistoryPaymentPresenter(Context context) {
        super(context);
    }

    @Override
    public void getHistoryPayment() {
        showLoading();
        PaymentService.getHistoryPayment(this.numItemHistory, String.valueOf(page), new PaymentServiceCallback.HistoryPaymentCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.HistoryPaymentResponse data) {
                // The view is gone when the screen was destroyed while the page was in flight.
                if (getView() != null) {
                    getView().updateHistoryPaymentData(data.getData());
                }
                // The counter moves forward only after a successful response, so a failed page is
                // requested again on the next call.
                page = page + 1;
                hideLoading();
            }

            @Override
            public void onFail(String error) {
                // On failure the page is left unchanged and nothing reaches the view; only the
                // loading state is cleared.
                hideLoading();
            }
        });
    }
}
