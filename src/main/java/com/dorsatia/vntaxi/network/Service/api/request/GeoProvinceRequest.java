/*
 * Sends a map coordinate as decimal strings; String.valueOf(10.5) yields "10.5", while tiny values
 * such as 0.0001 yield "1.0E-4".
 */
package com.dorsatia.vntaxi.network.Service.api.request;

import com.google.android.gms.maps.model.LatLng;

public class GeoProvinceRequest extends BaseRequest {
    public String lat;
    public String lng;

    public GeoProvinceRequest(LatLng latLng) {
        lat = String.valueOf(latLng.latitude);
        lng = String.valueOf(latLng.longitude);
    }
}
