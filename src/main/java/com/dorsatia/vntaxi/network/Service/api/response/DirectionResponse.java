/*
 * Models a directions reply as a status and a list of routes. Its nested types turn encoded
 * polylines into coordinate lists: a route yields its first leg's points, and a leg chains its
 * steps' points.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.network.Service.googleservice.modal.RouteDirectionResponse;
import com.dorsatia.vntaxi.utils.maps.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class DirectionResponse {

    public String status;

    /**
     * The element type is RouteDirectionResponse.Route, not the Route declared below.
     */
    public List<RouteDirectionResponse.Route> routes = null;

    public class Distance {

        public String text;

        public Integer value;

    }

    public class Duration {

        public String text;

        public Integer value;

    }

    public class Leg {

        public RouteDirectionResponse.Distance distance;

        public RouteDirectionResponse.Duration duration;

        public List<RouteDirectionResponse.Step> steps = null;

        /**
         * Appends each step's decoded points in step order. When steps are null or empty, the
         * result is an empty list.
         */
        public List<LatLng> polyline() {
            ArrayList<LatLng> result = new ArrayList<>();
            if (steps != null && steps.size() > 0) {
                for (int i = 0; i < steps.size(); i++) {
                    result.addAll(steps.get(i).polyline.decode());
                }
            }
            return result;
        }
    }

    public class Polyline {

        public String points;

        public List<LatLng> decode() {
            // A null or empty points string yields null rather than an empty list.
            if (!TextUtils.isEmpty(points))
                return PolyUtil.decode(points);
            return null;
        }
    }

    public class Step {

        public RouteDirectionResponse.Polyline polyline;

    }

    public class Route {

        public List<RouteDirectionResponse.Leg> legs = null;

        /**
         * Only the first leg is used; null legs or an empty list give null.
         */
        public ArrayList<LatLng> getPolyline() {
            if (legs != null && legs.size() > 0) {
                return (ArrayList<LatLng>) legs.get(0).polyline();
            }
            return null;
        }
    }
}
