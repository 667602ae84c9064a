/*
 * OTP check for a given phone; client_phone keeps MainApp's phone value.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class CheckOtpRequest extends BaseRequest {
    private String otp = "";

    public CheckOtpRequest(String phone, String otp) {
        this.phone = phone;
        this.phone_client = phone;
        this.otp = otp;
    }
}
