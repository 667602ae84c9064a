/*
 * Holds a request_id read through getRequestId; the annotation maps the same JSON key.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.google.gson.annotations.SerializedName;

public class TotBookingData {

    @SerializedName("request_id")
    String request_id;

    public String getRequestId() {
        return request_id;
    }


}
