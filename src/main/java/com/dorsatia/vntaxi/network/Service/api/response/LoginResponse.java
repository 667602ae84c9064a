/*
 * Login reply carrying client id, phone, token, a key list and a socket URL.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class LoginResponse extends BaseDataResponse {

    public String client_id, phone, token;
    public ArrayList<String> gkeys;
    public String URL_CLIENT_SOCKET;

    /**
     * Starts gkeys as an empty list, so it is not null when parsed JSON omits the key.
     */
    public LoginResponse() {
        gkeys = new ArrayList<>();
    }
}
