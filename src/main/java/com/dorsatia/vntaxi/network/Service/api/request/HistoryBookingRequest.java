/*
 * Paged booking history; limit stays 20 and page is the caller's value.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class HistoryBookingRequest extends BaseRequest {
    public int page = 1;
    public int limit = 20;

    public HistoryBookingRequest(int page) {
        this.page = page;
    }
}
