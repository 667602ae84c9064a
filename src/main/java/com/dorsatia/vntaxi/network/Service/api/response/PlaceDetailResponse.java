package com.dorsatia.vntaxi.network.Service.api.response;

/**
 * Plain latitude and longitude pair for a resolved place.
 */
public class PlaceDetailResponse {
    public double lat;
    public double lng;
}
