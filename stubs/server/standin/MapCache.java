/*
 * Stand-in for the map-cache server (https://mapcache.cab-dispatch.example/, hard-coded in the
 * app): geocoding, address search, place details and directions over the places it knows.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapCache {
    /** Geocoding answers with the nearest known place within this many metres, or nothing. */
    static final double GEOCODE_RANGE = 20000;
    /** Average speed for the routes' durations, metres a second (25 km/h). */
    static final double SPEED = 25 / 3.6;
    static final int SEARCH_LIMIT = 10;
    /** The app reads "location": null as "no coordinates", so nulls are written out. */
    private static final Gson NULLS = new GsonBuilder().serializeNulls().create();

    public MapCache(StandInServer web) {
        web.route("geocode", r -> {
            String[] latlng = r.get("latlng").split(",");
            double lat = Double.parseDouble(latlng[0]), lng = Double.parseDouble(latlng[1]);
            Places.Place p = Places.nearest(lat, lng);
            if (Places.distance(lat, lng, p.lat, p.lng) > GEOCODE_RANGE) return new ArrayList<>();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("formatted_address", p.address);
            item.put("place_id", p.placeId);
            return Collections.singletonList(item);
        });
        web.route("directions", r -> {
            double[] a = {Double.parseDouble(r.get("lat_start")), Double.parseDouble(r.get("lng_start"))};
            double[] b = {Double.parseDouble(r.get("lat_end")), Double.parseDouble(r.get("lng_end"))};
            // Two routes along the grid: north-south first, or east-west first.
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("status", "OK");
            res.put("routes", Arrays.asList(route(a, new double[]{b[0], a[1]}, b), route(a, new double[]{a[0], b[1]}, b)));
            return res;
        });
        // Suggestions for the typed words, nearest to the request's "location" first. Like a
        // place autocomplete, they carry no coordinates (location null): the app asks place/details.
        web.route("search", r -> {
            String[] at = r.get("location").split(",");
            double lat = at.length == 2 ? Double.parseDouble(at[0]) : 0, lng = at.length == 2 ? Double.parseDouble(at[1]) : 0;
            List<Places.Place> found = Places.search(r.get("k"));
            found.sort((a, b) -> Double.compare(Places.distance(lat, lng, a.lat, a.lng), Places.distance(lat, lng, b.lat, b.lng)));
            List<Object> out = new ArrayList<>();
            for (Places.Place p : found.subList(0, Math.min(SEARCH_LIMIT, found.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p.placeId);
                item.put("place_id", p.placeId);
                item.put("address", p.address);
                item.put("location", null);
                // The lines the app shows: the name, then the parts of the address.
                List<Object> detail = new ArrayList<>();
                detail.add(Collections.singletonMap("value", p.name));
                for (String part : p.address.split(",\\s*")) detail.add(Collections.singletonMap("value", part));
                item.put("detail", detail);
                out.add(item);
            }
            return NULLS.toJson(out);
        });
        web.route("place/details", r -> {
            Places.Place p = Places.byId(r.get("placeid"));
            if (p == null) return null;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("lat", p.lat);
            res.put("lng", p.lng);
            res.put("address", p.address);
            return res;
        });
    }

    /** A route of one leg through the given points, one step for each stretch. */
    static Map<String, Object> route(double[]... points) {
        double metres = metres(points);
        List<Object> steps = new ArrayList<>();
        for (int i = 1; i < points.length; i++) {
            steps.add(Collections.singletonMap("polyline", Collections.singletonMap("points", encode(points[i - 1], points[i]))));
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", measure(String.format(Locale.US, "%.1f km", metres / 1000), Math.round(metres)));
        leg.put("duration", measure(Math.round(metres / SPEED / 60) + " mins", Math.round(metres / SPEED)));
        leg.put("steps", steps);
        return Collections.singletonMap("legs", Collections.singletonList(leg));
    }

    /** The length of the path through the given points. */
    static double metres(double[]... points) {
        double metres = 0;
        for (int i = 1; i < points.length; i++)
            metres += Places.distance(points[i - 1][0], points[i - 1][1], points[i][0], points[i][1]);
        return metres;
    }

    private static Map<String, Object> measure(String text, long value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", value);
        return m;
    }

    /** The Encoded Polyline Algorithm Format of the points (1e-5 degrees). */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long delta, StringBuilder out) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
