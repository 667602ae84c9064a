package com.dorsatia.vntaxi.network.Service.api.response;

/**
 * Envelope that adds client_id, phone and token, each read through its own getter.
 */
public class RegisterResponse extends BaseDataResponse {
    String client_id;
    String phone;
    String token;

    public String getClientId() {
        return client_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
