/*
 * OTP generation for a phone with an authen_key; client_phone keeps MainApp's phone value.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class GenerateOtpRequest extends BaseRequest {
    private String authen_key;

    public GenerateOtpRequest(String phone, String authen_key) {
        this.phone = phone;
        this.phone_client = phone;
        this.authen_key = authen_key;
    }
}
