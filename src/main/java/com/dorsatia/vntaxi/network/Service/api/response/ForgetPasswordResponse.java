/*
 * Envelope whose data is a list of items, each holding message and result strings.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class ForgetPasswordResponse extends BaseDataResponse<ArrayList<ForgetPasswordResponse.ForgetPassDataItem>> {

    public class ForgetPassDataItem {
        public String message;
        public String result;
    }
}
