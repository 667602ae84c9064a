/*
 * Sets phone and phone_client to the given number; client_phone stays MainApp's.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class GenerateAuthRequest extends BaseRequest {
    public GenerateAuthRequest(String phone) {
        this.phone = phone;
        this.phone_client = phone;
    }
}
