/*
 * Envelope carrying an integer version_code and a content string.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class CheckVersionResponse extends BaseDataResponse {

    public int version_code;
    public String content;
}
