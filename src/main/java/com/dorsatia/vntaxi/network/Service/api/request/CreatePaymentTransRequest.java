/*
 * Payment transaction request for one booking, adding booking_id and payment_method to the shared
 * client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class CreatePaymentTransRequest extends BaseRequest {
    String booking_id;
    String payment_method;

    public CreatePaymentTransRequest(String bookingId, String paymentMethod){
        this.booking_id = bookingId;
        this.payment_method = paymentMethod;
    }
}
