/*
 * Reply extending DataPaymentResponse.BaseResponse, whose payload is a list of HistoryBooking
 * summaries.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;

import java.util.ArrayList;

public class HistoryBookingResponse extends DataPaymentResponse.BaseResponse<ArrayList<HistoryBookingResponse.HistoryBooking>> {

    public class HistoryBooking {
        /**
         * Text fields are strings, company, type and status are ints, and coordinates are doubles.
         */
        public String id, bookingdate, content, content_end, type_name, status_name;
        public int company, type, status;
        public double longitude_start, latitude_start, longitude_end, latitude_end;
    }

}
