package com.dorsatia.vntaxi.network.Service.api.request;

/**
 * Route request between two points. Only the four coordinates are sent (as query values of the
 * map client's directions call); the common fields are not used.
 */
public class DirectionRequest extends BaseRequest {
    public double lat_start;
    public double lng_start;
    public double lat_end;
    public double lng_end;

    public DirectionRequest(double lat_start, double lng_start, double lat_end, double lng_end) {
        this.lat_start = lat_start;
        this.lng_start = lng_start;
        this.lat_end = lat_end;
        this.lng_end = lng_end;
    }
}
