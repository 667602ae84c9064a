/*
 * Phone check whose three phone fields all take the given number.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class CheckPhoneRequest extends BaseRequest {
    public CheckPhoneRequest(String phone) {
        super(phone);
    }
}
