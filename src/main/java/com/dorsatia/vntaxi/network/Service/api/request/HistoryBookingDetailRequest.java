/*
 * Asks for one booking's details by booking_id, plus the shared client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class HistoryBookingDetailRequest extends BaseRequest {
    String booking_id;

    public HistoryBookingDetailRequest(String booking_id) {
        this.booking_id = booking_id;
    }
}
