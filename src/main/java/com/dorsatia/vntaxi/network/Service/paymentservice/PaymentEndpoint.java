/*
 * Retrofit declarations for the payment gateway. Every call POSTs form-url-encoded fields and
 * returns a Call typed to one DataPaymentResponse model, which PaymentService enqueues. The @Field
 * names, not the Java parameter names or their order, decide the keys the server receives.
 */
package com.dorsatia.vntaxi.network.Service.paymentservice;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentEndpoint {
    /**
     * PaymentService passes this value to ServiceGenerator, and the relative paths below are
     * resolved against it.
     */
    String BASE_URL = "https://gateway.cabservice.example";

    @FormUrlEncoded
    @POST("payment/customer-verify")
    Call<DataPaymentResponse.CheckAccount> verifyCard(@Field("client_name") String cardName,
                                               @Field("card_number") String cardNumber,
                                               @Field("card_pin") String cardPin);

    @FormUrlEncoded
    @POST("payment/qr-driver")
    Call<DataPaymentResponse.PaymentResponse> payAmount(@Field("qr_code") String qr_code,
                                                     @Field("request_id") String request_id,
                                                     @Field("client_id") String client_id,
                                                     @Field("client_phone") String client_phone,
                                                     @Field("amount") String amount,
                                                     @Field("card_number") String card_number,
                                                     @Field("card_pin") String card_pin,
                                                     @Field("card_token") String card_token);

    @FormUrlEncoded
    @POST("api/customer-card")
    Call<DataPaymentResponse.PaymentMethodAddedResponse> listCardAlias(@Field("phone_client") String mobileNumber);

    @FormUrlEncoded
    @POST("payment/qr-check-driver")
    Call<DataPaymentResponse.DriverInfoResponse> driverInfo(@Field("qr_code") String qr_code);

    @FormUrlEncoded
    @POST("api/card-history")
    Call<DataPaymentResponse.HistoryPaymentResponse> historyPayment(@Field("page") String page, @Field("num") String num);

    @FormUrlEncoded
    @POST("payment/remove-card-customer")
    Call<DataPaymentResponse.RemoveCardResponse> releaseCardAlias(@Field("card_token") String cardToken, @Field("card_pin") String card_pin);

    @FormUrlEncoded
    @POST("api/card-number")
    Call<DataPaymentResponse.RequireCardIDResponse> requireCardId(@Field("card_token") String cardId);

}
