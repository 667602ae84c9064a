/*
 * Pairs the payment-history screen with its presenter: getHistoryPayment fetches a page, and
 * updateHistoryPaymentData delivers that page's items to the view.
 */
package com.dorsatia.vntaxi.activity.payment.historypayment;

import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;

import java.util.ArrayList;

public interface HistoryPaymentContract {
    interface View extends BaseView {
        void updateHistoryPaymentData(ArrayList<DataPaymentResponse.HistoryPaymentResponse.HistoryItem> data);
    }

    interface Presenter {
        void getHistoryPayment();
    }
}
