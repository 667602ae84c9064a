/*
 * Password reset: the phone fills every phone field through BaseRequest(String), alongside the OTP
 * and new password.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class ForgetPasswordRequest extends BaseRequest {
    String otp;
    String newpassword;

    public ForgetPasswordRequest(String phone, String otp, String newpassword) {
        super(phone);
        this.otp = otp;
        this.newpassword = newpassword;
    }
}
