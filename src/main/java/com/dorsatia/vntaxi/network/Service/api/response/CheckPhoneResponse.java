/*
 * Standalone reply; result defaults to an empty string, not null.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class CheckPhoneResponse {

    public String clientType;
    public String message;
    public String result = "";
}
