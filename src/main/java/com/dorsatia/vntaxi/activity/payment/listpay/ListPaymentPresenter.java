/*
 * Drives the payment-list screen through three requests to PaymentService: loading the saved
 * payment methods, fetching driver details for a scanned code, and paying. Each public method
 * shows the loading indicator before its asynchronous call, and the callbacks hide it and route
 * the response to the view. Failure handlers for the list and payment requests pass a listener
 * whose retry calls the same method again with the same arguments, so the whole sequence, loading
 * indicator included, repeats. initialize reads nothing from the bundle.
 */
package com.dorsatia.vntaxi.activity.payment.listpay;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.core.MVPCallback;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentService;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentServiceCallback;

public class ListPaymentPresenter extends BasePresenter<ListPaymentContract.View> implements ListPaymentContract.Presenter {
    public ListPaymentPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initialize(Bundle bundle) {

    }

    @Override
    public void getListPaymentMethodsAdded() {
        showLoading();
        PaymentService.getListCardAlias(new PaymentServiceCallback.PaymentMethodAddedCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.PaymentMethodAddedResponse body) {
                hideLoading();
                // Both a null list and an empty list lead to the empty state: with zero items the
                // view first gets null, to clear what it shows, and then emptyListCardAdded.
                if ((body.getData() != null) && (body.getData().size() > 0)) {
                    getView().updateListCardAdded(body.getData());
                } else {
                    getView().updateListCardAdded(null);
                    getView().emptyListCardAdded();
                }
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                // The presenter's own error handling is used here, while payAction hands its retry
                // listener to the view's onApiFailed instead.
                onApiError(new MVPCallback.OnApiCallbackListener() {
                    @Override
                    public void onApiError() {
                        // A retry re-enters this method, which shows the loading indicator again
                        // and issues a fresh request.
                        getListPaymentMethodsAdded();
                    }
                });
            }
        });
    }

    @Override
    public void payAction(final String qrcode, final String requestId, final String amount, final String cardId, final String pin, final String cardToken) {
        showLoading();
        PaymentService.payment(qrcode, requestId, amount, cardId, pin, cardToken, new PaymentServiceCallback.PayCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.PaymentResponse body) {
                // Any result other than success or an invalid PIN counts as a parameter error.
                if (body.getResult() == DataPaymentResponse.ResultValue.Success) {
                    // Only the first element of the returned data is passed on, so a success
                    // response is expected to carry at least one item.
                    getView().paymentSuccess(body.getData().get(0), body.getMessage());
                } else if (body.getResult() == DataPaymentResponse.ResultValue.PinInValid) {
                    getView().onPinInValid(body.getMessage());
                } else {
                    getView().onParamInValid(body.getMessage());
                    hideLoading();
                }
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                getView().onApiFailed(new MVPCallback.OnApiCallbackListener() {
                    @Override
                    public void onApiError() {
                        // The retry resends the captured final arguments unchanged, including the
                        // PIN the user already entered.
                        payAction(qrcode, requestId, amount, cardId, pin, cardToken);
                    }
                });
            }
        });
    }

    @Override
    public void getDriverInfo(String code) {
        showLoading();
        PaymentService.getDriverInfo(code, new PaymentServiceCallback.DriverInfoCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.DriverInfoResponse body) {
                hideLoading();
                // Success needs at least one driver; only the first driver is used.
                if (body.getResult() == DataPaymentResponse.ResultValue.Success && (body.getData().size() > 0)) {
                    getView().inputPinConfirmPay(body.getData().get(0));
                } else {
                    // The server's message is shown both for a non-success result and for a
                    // success result with an empty driver list.
                    showError(body.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                // A network failure here only hides the loading indicator; no error is shown and
                // no retry is offered.
                hideLoading();
            }
        });
    }
}
