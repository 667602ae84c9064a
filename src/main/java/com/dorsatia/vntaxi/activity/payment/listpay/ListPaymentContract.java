/*
 * Defines the exchange for the card-list screen. The presenter loads saved cards, looks up a
 * driver from a scanned code and sends a payment. The view answers with the card list or the empty
 * state, a PIN prompt for the driver found, a result screen, or an error for a wrong PIN or bad
 * parameters.
 */
package com.dorsatia.vntaxi.activity.payment.listpay;

import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;

import java.util.ArrayList;

public interface ListPaymentContract {
    interface View extends BaseView {
        void updateListCardAdded(ArrayList<DataPaymentResponse.PaymentMethodAddedResponse.CardInfo> data);
        void emptyListCardAdded();
        void paymentSuccess(DataPaymentResponse.PaymentResponse.CompletePayInfo paymentResponse, String message);
        void onPinInValid(String message);
        void onParamInValid(String message);
        void inputPinConfirmPay(DataPaymentResponse.DriverInfoResponse.DriverInfo driverInfo);
    }

    interface Presenter{
        void getListPaymentMethodsAdded();
        void getDriverInfo(String qrStr);
        void payAction(String qrcode, String requestId, String amount, String cardId, String pin, String cardToken);
    }
}
