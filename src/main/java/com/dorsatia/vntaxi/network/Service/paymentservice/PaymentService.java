/*
 * Static wrapper over PaymentEndpoint. Each method enqueues one asynchronous request and forwards
 * the outcome to a PaymentServiceCallback listener. Most methods hand response.body() straight to
 * onSuccess, so an HTTP error reply arrives as onSuccess with null; only payment and
 * getHistoryPayment check the body first. Transport failures reach onFail, usually with the
 * throwable's message.
 */
package com.dorsatia.vntaxi.network.Service.paymentservice;

import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.network.Service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentService {

    /**
     * Both statics are created once, when the class is first loaded, and shared by all calls.
     * MainApp.instance() must therefore already be usable the first time any method here runs.
     */
    static PaymentEndpoint service = ServiceGenerator.createServiceForHavingBody(PaymentEndpoint.class, PaymentEndpoint.BASE_URL);
    static MainApp main = MainApp.instance();

    public static void checkPaymentMethod(String cardName,
                                   String cardNumber,
                                   String cardPin,
                                   PaymentServiceCallback.VerifyCardCallback callback){
        // enqueue returns at once, and the listener runs later when the reply or failure arrives.
        service.verifyCard(cardName,
                cardNumber,
                cardPin).enqueue(new Callback<DataPaymentResponse.CheckAccount>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.CheckAccount> call, Response<DataPaymentResponse.CheckAccount> response) {
                // body() is null for non-2xx replies, and that null is passed on unchanged.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.CheckAccount> call, Throwable t) {
                // getMessage() may be null, so listeners can receive a null message.
                callback.onFail(t.getMessage());
            }
        });
    }


    public static void getListCardAlias(PaymentServiceCallback.PaymentMethodAddedCallback callback){
        // Reads the phone from MainApp.instance() at call time, whereas payment reads it through
        // the user manager.
        service.listCardAlias(MainApp.instance().getPhone()).enqueue(new Callback<DataPaymentResponse.PaymentMethodAddedResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.PaymentMethodAddedResponse> call, Response<DataPaymentResponse.PaymentMethodAddedResponse> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.PaymentMethodAddedResponse> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });
    }

    public static void getDriverInfo(String qr_code, PaymentServiceCallback.DriverInfoCallback callback){
        service.driverInfo(qr_code).enqueue(new Callback<DataPaymentResponse.DriverInfoResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.DriverInfoResponse> call, Response<DataPaymentResponse.DriverInfoResponse> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.DriverInfoResponse> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });

    }

    public static void payment(String qr_code, String request_id, String amount, String card_number,
                               String card_pin, String card_token,
                               PaymentServiceCallback.PayCallback callback){
        // Client id and phone come from the current user manager when the call is made, not from
        // the caller.
        service.payAmount(qr_code, request_id, main.getUserManager().getClientId(),
                main.getUserManager().getPhone(), amount, card_number,
                card_pin, card_token).enqueue(new Callback<DataPaymentResponse.PaymentResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.PaymentResponse> call, Response<DataPaymentResponse.PaymentResponse> response) {
                // A missing body is reported through onFail with a fixed message instead of
                // passing null to onSuccess.
                if (response.body() != null){
                    callback.onSuccess(response.body());
                }else {
                    callback.onFail("Ko lay duoc du lieu");
                }
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.PaymentResponse> call, Throwable t) {
                // The throwable is discarded, and listeners always get the same fixed text.
                callback.onFail("Co loi say ra");
            }
        });

    }

    public static void removeCardAlias(String cardToken, String card_pin, PaymentServiceCallback.RemoveCardAliasCallback callback){
        service.releaseCardAlias(cardToken, card_pin).enqueue(new Callback<DataPaymentResponse.RemoveCardResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.RemoveCardResponse> call, Response<DataPaymentResponse.RemoveCardResponse> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.RemoveCardResponse> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });

    }

    public static void getHistoryPayment(String num, String page, PaymentServiceCallback.HistoryPaymentCallback callback){
        // Arguments go in endpoint order, page then num, which reverses this method's own
        // parameter order.
        service.historyPayment(page, num).enqueue(new Callback<DataPaymentResponse.HistoryPaymentResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.HistoryPaymentResponse> call, Response<DataPaymentResponse.HistoryPaymentResponse> response) {
                // A successful reply whose page holds zero items still goes to onFail, and with an
                // empty message. For example, a history page that comes back empty looks to the
                // listener the same as a reply with no body.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && response.body().getData().size()>0){
                    callback.onSuccess(response.body());
                }else {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.HistoryPaymentResponse> call, Throwable t) {
                callback.onFail(t.getMessage());

            }
        });

    }

    /**
     * Passes the token straight through, and the endpoint sends it as card_token.
     */
    public static void requireCardId(String cardToken, PaymentServiceCallback.RequireCardIDCallback callback){
        service.requireCardId(cardToken).enqueue(new Callback<DataPaymentResponse.RequireCardIDResponse>() {
            @Override
            public void onResponse(Call<DataPaymentResponse.RequireCardIDResponse> call, Response<DataPaymentResponse.RequireCardIDResponse> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DataPaymentResponse.RequireCardIDResponse> call, Throwable t) {
                callback.onFail(t.getMessage());
            }
        });
    }

}
