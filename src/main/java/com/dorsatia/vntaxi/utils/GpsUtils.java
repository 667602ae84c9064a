package com.dorsatia.vntaxi.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtils {

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean checkGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
