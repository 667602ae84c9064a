/*
 * Envelope whose data is a list of Token items; each exposes only a message string.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class GenerateAuthResponse extends BaseDataResponse<ArrayList<GenerateAuthResponse.Token>> {

    public class Token {

        public String message;

        public String message() {
            return message;
        }
    }
}
