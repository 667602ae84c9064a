package com.dorsatia.vntaxi.models;

import com.google.android.gms.maps.model.LatLng;

/**
 * One nearby driver as sent in the socket "around" list (and the ToT get-taxis list). Like the
 * sibling models, numbers stay as the strings the server sent; callers parse them.
 */
public class Driver {
    String lat;
    String lng;
    String bearing;
    String serialtaxi;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getBearing() {
        return bearing;
    }

    public String getSerialtaxi() {
        return serialtaxi;
    }

    /**
     * Computed from lat and lng on each call, so Gson never maps it. Throws
     * NumberFormatException or NullPointerException when either coordinate is missing or not a
     * number.
     */
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }
}
