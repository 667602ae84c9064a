/*
 * Listener types for PaymentService. BaseCallback fixes the onSuccess/onFail shape, and each
 * public subinterface binds it to one DataPaymentResponse model. BaseCallback itself is
 * package-private, but its methods are reachable through the public subinterfaces.
 */
package com.dorsatia.vntaxi.network.Service.paymentservice;

public class PaymentServiceCallback {

    interface BaseCallback<T>{
        /**
         * PaymentService may pass null here when the reply had no body.
         */
        void onSuccess(T data);
        /**
         * The message may be empty or null, depending on which PaymentService path failed.
         */
        void onFail(String message);
    }

    public interface VerifyCardCallback extends BaseCallback<DataPaymentResponse.CheckAccount>{}
    public interface PaymentMethodAddedCallback extends BaseCallback<DataPaymentResponse.PaymentMethodAddedResponse>{}
    public interface DriverInfoCallback extends BaseCallback<DataPaymentResponse.DriverInfoResponse>{}
    public interface PayCallback extends BaseCallback<DataPaymentResponse.PaymentResponse>{}
    public interface RemoveCardAliasCallback extends BaseCallback<DataPaymentResponse.RemoveCardResponse>{}
    public interface HistoryPaymentCallback extends BaseCallback<DataPaymentResponse.HistoryPaymentResponse>{}
    public interface RequireCardIDCallback extends BaseCallback<DataPaymentResponse.RequireCardIDResponse>{}

}
