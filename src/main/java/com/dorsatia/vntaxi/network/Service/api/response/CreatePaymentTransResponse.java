/*
 * Envelope whose data is a list of items, each with a message and a data string.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class CreatePaymentTransResponse extends BaseDataResponse<ArrayList<CreatePaymentTransResponse.PaymentCreate>>{
    public class PaymentCreate {
        public String message;
        public String data;
    }
}
