// Stand-in for the legacy Google Play services Places API (com.google.android.gms.location.places):
// looks places up by id. The lookup asks the map-cache server the app's MapApi uses
// (GET place/details?placeid=..., answer {lat, lng[, address | formatted_address]}) on a background
// thread and hands the PlaceBuffer to the callback on the main thread. Any failure gives an empty
// buffer whose status is not success.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GeoDataApi {
    /** Same host as TaxiApiService's map service. */
    private static final String DETAILS_URL = "https://mapcache.cab-dispatch.example/place/details?placeid=";
    private static final int ERROR = 13;

    GeoDataApi() {
    }

    /**
     * The client argument is ignored in this stub.
     */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        final Lookup lookup = new Lookup();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PlaceBuffer buffer = fetch(placeIds);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        lookup.result = buffer;
                        lookup.deliver();
                    }
                });
            }
        }, "GeoDataApi").start();
        return lookup;
    }

    private static PlaceBuffer fetch(String... placeIds) {
        List<Place> places = new ArrayList<>();
        try {
            for (String id : placeIds) {
                // Unlike Play services, each id here is looked up with its own HTTP request to the
                // map-cache server, and the loop sits inside one try, so a single failing id
                // throws away the places already found and empties the whole buffer.
                HttpURLConnection connection = (HttpURLConnection) new URL(DETAILS_URL + URLEncoder.encode(id, "UTF-8")).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    JSONObject json = new JSONObject(read(connection.getInputStream()));
                    String address = json.optString("address", json.optString("formatted_address", ""));
                    places.add(new Place(id, address, new LatLng(json.getDouble("lat"), json.getDouble("lng"))));
                } finally {
                    connection.disconnect();
                }
            }
            return new PlaceBuffer(places, new Status(0));
        } catch (Exception e) {
            return new PlaceBuffer(new ArrayList<Place>(), new Status(ERROR));
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Used on the main thread only. */
    private static final class Lookup extends PendingResult<PlaceBuffer> {
        PlaceBuffer result;
        ResultCallback<? super PlaceBuffer> callback;

        @Override
        public void setResultCallback(ResultCallback<? super PlaceBuffer> callback) {
            this.callback = callback;
            deliver();
        }

        void deliver() {
            if (result != null && callback != null) {
                ResultCallback<? super PlaceBuffer> target = callback;
                callback = null;
                target.onResult(result);
            }
        }
    }
}
