/*
 * Envelope whose data is a list of items carrying message and result strings.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class GenerateOtpResponse extends BaseDataResponse<ArrayList<GenerateOtpResponse.GenerateOtp>> {

    public class GenerateOtp {
        public String message;
        public String result;
    }
}
