package com.dorsatia.vntaxi.utils.animate;

import com.google.android.gms.maps.model.LatLng;

/**
 * Position between a and b at fraction (0 gives a, 1 gives b).
 */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Straight line in latitude/longitude, fine for the short moves of a car marker.
     */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
