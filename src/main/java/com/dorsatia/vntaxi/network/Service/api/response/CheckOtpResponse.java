/*
 * Envelope whose data is a list of items, each holding an integer result.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class CheckOtpResponse extends BaseDataResponse<ArrayList<CheckOtpResponse.CheckOtpData>> {
    public class CheckOtpData {
        public int result;
    }
}
