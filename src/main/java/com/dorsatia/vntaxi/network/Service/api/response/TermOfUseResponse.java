/*
 * Standalone reply that mirrors the envelope's fields but exposes only its list of value strings.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class TermOfUseResponse {
    int error;
    String message;
    int result;
    ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data {
        public String value;
    }
}
