/*
 * Phone-and-password login; client_phone is left with MainApp's phone, not the argument.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class LoginRequest extends BaseRequest {
    String password;

    public LoginRequest(String phone, String password) {
        this.phone = phone;
        this.phone_client = phone;
        this.password = password;
    }
}
