package com.dorsatia.vntaxi.utils.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder for the Encoded Polyline Algorithm Format used by direction services.
 */
public class PolyUtil {

    /**
     * Each value is a signed delta from the previous point, scaled by 1e5, zig-zag encoded and
     * written in 5-bit chunks offset by 63, with 0x20 marking that another chunk follows. For
     * example "_p~iF~ps|U_ulLnnqC_mqNvxq`@" gives (38.5, -120.2), (40.7, -120.95),
     * (43.252, -126.453).
     */
    public static List<LatLng> decode(final String encodedPath) {
        int len = encodedPath.length();

        final List<LatLng> path = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int result = 1;
            int shift = 0;
            int b;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }

        return path;
    }
}
