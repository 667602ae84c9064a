/*
 * Declares a Retrofit call that sends a latlng query string to the Google Maps geocode JSON
 * endpoint and returns the parsed ReserveGeolocationResult.
 */
package com.dorsatia.vntaxi.utils.maps.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMapUtilsService {

    String base_google_url = "https://maps.googleapis.com/";

    @GET("/maps/api/geocode/json")
    Call<ReserveGeolocationResult> reserveGeolocation(@Query("latlng") String latLngs);
}
