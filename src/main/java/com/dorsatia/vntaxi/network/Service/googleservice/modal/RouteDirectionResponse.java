/*
 * Model of a directions response in which routes contain legs, legs contain steps, and each step
 * holds an encoded polyline. Route.getPolyline decodes and concatenates the step polylines of the
 * first leg into one point list. Distance converts a km input to metres when built and back to
 * rounded km when read.
 */
package com.dorsatia.vntaxi.network.Service.googleservice.modal;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.utils.maps.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteDirectionResponse {
    public List<Route> routes = null;
    public String status;

    public static class Distance {
        public String text;
        public double value;

        // value is given in km and stored in metres
        public Distance(double value, String text) {
            this.text = text;
            this.value = value * 1000;
        }

        // km rounded to one decimal place
        public double getKmValue() {
            // For example, 2345 m becomes 2.345 km, then 23.45, which rounds to 23 and gives 2.3.
            // The division is done in float, so the result has only float precision.
            return Math.round((value / 1000.0d) * 10.0d) / 10.0f;
        }
    }

    public class Duration {
        public Integer value;
        public String text;

    }

    public class Leg {
        public Distance distance;
        public Duration duration;
        public List<Step> steps = null;

        public List<LatLng> polyline() {
            ArrayList<LatLng> result = new ArrayList<>();
            // A leg with null or empty steps yields an empty list, not null.
            if (steps != null && steps.size() > 0) {
                for (int i = 0; i < steps.size(); i++) {
                    // Points are appended in step order, so the list follows the route from start
                    // to end.
                    result.addAll(steps.get(i).polyline.decode());
                }
            }
            return result;
        }
    }

    public class Polyline {
        public String points;

        public List<LatLng> decode() {
            if (!TextUtils.isEmpty(points)) {
                return PolyUtil.decode(points);
            } else {
                return null;
            }
        }
    }

    public class Route {

        public List<Leg> legs = null;

        public ArrayList<LatLng> getPolyline() {
            // Only the first leg is used and any further legs are ignored. The cast holds because
            // polyline() always builds an ArrayList. With no legs the method returns null.
            if (legs != null && legs.size() > 0)
                return (ArrayList<LatLng>) legs.get(0).polyline();
            return null;
        }
    }

    public class Step {
        public Polyline polyline;
    }

}
