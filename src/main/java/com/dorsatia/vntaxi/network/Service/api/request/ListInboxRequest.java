/*
 * One page of inbox entries; the page number is carried as a string.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class ListInboxRequest extends BaseRequest {
    String page;

    public ListInboxRequest(String pageId) {
        this.page = pageId;
    }

}
