/*
 * Retrofit GET queries for place search, geocoding, place details and routes, each returning a
 * Single that emits one parsed body or an error. The paths have no leading slash, so they resolve
 * under the path of whatever base URL this interface's Retrofit instance uses. A null @Query
 * argument drops that parameter from the URL.
 */
package com.dorsatia.vntaxi.network.Service.api.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsatia.vntaxi.network.Service.api.response.DirectionResponse;
import com.dorsatia.vntaxi.network.Service.api.response.PlaceDetailResponse;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Map api
 */

public interface MapApi {
     /**
      * The body is left as raw JsonObject items, so field names are checked only when callers read
      * them.
      */
     @GET("search")
     Single<ArrayList<JsonObject>> autocomplete(@Query("k") String k,
                                                      @Query("components") String components,
                                                      @Query("language") String language,
                                                      @Query("sessiontoken") String sessiontoken,
                                                      @Query("province_id") String provinceID,
                                                      @Query("location") String location,
                                                      @Query("company") String company,
                                                      @Query("phone") String phone);

    @GET("geocode")
    Single<JsonElement> geoCoding(@Query("latlng") String latlng,
                                  @Query("language") String language);

    @GET("place/details")
    Single<PlaceDetailResponse> placeDetails(@Query("placeid") String placeid,
                                             @Query("components") String components,
                                             @Query("language") String language,
                                             @Query("sessiontoken") String sessiontoken);

    /**
     * Retrofit writes each double in its Java string form. So 21.0285 is sent as
     * lat_start=21.0285, but a value under 0.001 in magnitude appears in exponent form such as
     * 1.0E-4.
     */
    @GET("directions")
    Single<DirectionResponse> getDirection(@Query("lat_start") double latStart,
                                               @Query("lng_start") double lngStart,
                                               @Query("lat_end") double latEnd,
                                               @Query("lng_end") double lngEnd);
}
