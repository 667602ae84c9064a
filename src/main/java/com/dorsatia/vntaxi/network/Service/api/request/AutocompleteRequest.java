/*
 * Autocomplete query text k with the caller's position, a fixed "vi" language and a country
 * filter.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class AutocompleteRequest extends BaseRequest {
    public String k;
    public String language = "vi";
    public String components = "country:vn";
    public String location;
    public String sessiontoken;

    public AutocompleteRequest(String input, double lat, double lng) {
        this.k = input;
        // Joins the two doubles with a comma: lat 10.5 and lng 106.7 give "10.5,106.7".
        this.location = lat + "," + lng;
    }
}
