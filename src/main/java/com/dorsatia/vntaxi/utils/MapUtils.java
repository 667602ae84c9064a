package com.dorsatia.vntaxi.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Spherical-earth helpers for map positions.
 */
public class MapUtils {
    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * Initial compass bearing from begin to end, in degrees from 0 (north) clockwise to below 360.
     */
    public static float bearingBetweenLatLngs(LatLng begin, LatLng end) {
        double lat1 = Math.toRadians(begin.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLng = Math.toRadians(end.longitude - begin.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = Math.toDegrees(Math.atan2(y, x));
        return (float) ((bearing + 360) % 360);
    }

    /**
     * Great-circle distance in metres between two points (haversine formula).
     */
    public static double DistanceInMeter(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }

    /**
     * Square bounds reaching radius metres north, south, east and west of center.
     */
    public static LatLngBounds toBounds(LatLng center, double radius) {
        double dLat = Math.toDegrees(radius / EARTH_RADIUS);
        double dLng = Math.toDegrees(radius / (EARTH_RADIUS * Math.cos(Math.toRadians(center.latitude))));
        LatLng southwest = new LatLng(center.latitude - dLat, center.longitude - dLng);
        LatLng northeast = new LatLng(center.latitude + dLat, center.longitude + dLng);
        return new LatLngBounds(southwest, northeast);
    }
}
