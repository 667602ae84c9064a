/*
 * Asks for one inbox entry by inbox_id, plus the shared fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class InboxDetailRequest extends BaseRequest {
    String inbox_id;

    public InboxDetailRequest(String inbox_id) {
        this.inbox_id = inbox_id;
    }
}
