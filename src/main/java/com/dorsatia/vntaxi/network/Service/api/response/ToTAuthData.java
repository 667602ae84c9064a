/*
 * Holds token, company id, API key and API link strings, each returned unchanged by its getter.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class ToTAuthData {

    public String token;
    public String company_id;
    public String api_key;
    public String api_link;

    public String getToken() {
        return token;
    }

    public String getCompanyId() {
        return company_id;
    }

    public String getApiKey() {
        return api_key;
    }

    public String getApiLink() {
        return api_link;
    }
}
