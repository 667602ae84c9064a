/*
 * One page of history; the page number is carried as a string.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class ListHistoryRequest extends BaseRequest {
    String page;

    public ListHistoryRequest(String pageId) {
        this.page = pageId;
    }
}
