/*
 * Nested listener interfaces through which asynchronous map lookups hand back either a result or a
 * bare failure signal; onFailed carries no error detail, so callers learn only that the lookup did
 * not succeed.
 */
package com.dorsatia.vntaxi.network.Service.googleservice;

import com.dorsatia.vntaxi.network.Service.googleservice.modal.RouteDirectionResponse;

import java.util.ArrayList;

public interface GoogleApiCallback {
    interface GeoLocationCallback{
        void onSuccess(String address);
        void onFailed();
    }

    interface RouteDirectionCallback{
        void onSuccess(ArrayList<RouteDirectionResponse.Route> route);
        void onFailed();
    }

    interface MinDistanceCallback{
        void onSuccess(RouteDirectionResponse.Distance distance);
        void onFailed();
    }
}
