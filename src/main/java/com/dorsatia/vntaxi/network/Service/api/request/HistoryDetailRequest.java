/*
 * Asks for one entry's details by request_id, plus the shared client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class HistoryDetailRequest extends BaseRequest {
    String request_id;

    public HistoryDetailRequest(String request_id) {
        this.request_id = request_id;
    }
}
