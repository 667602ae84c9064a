/*
 * Place detail lookup by placeid that asks only for the geometry field, with "vi" language and a
 * country filter. Of the two constructors, only the four-argument one sets sessiontoken.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class PlaceDetailRequest extends BaseRequest {
    public String placeid;
    public String language = "vi";
    public String components = "country:vn";
    public String fields = "geometry";
    public String sessiontoken;

    public PlaceDetailRequest(String placeid) {
        this.placeid = placeid;
    }

    public PlaceDetailRequest(String placeid, double lat, double lng, String sessiontoken) {
        this.placeid = placeid;
        this.sessiontoken = sessiontoken;
    }
}
