/*
 * Driver marker on a Google map, identified by serial and carrying a position, a bearing, a free
 * or busy status and an online flag. One constructor places a marker at once; the other stores
 * only a bitmap and leaves marker null for a caller to set. updatePosition aims a bearing at the
 * new point, then either jumps the marker when it is over 1500 m away or animates it over ten
 * seconds, and commits the stored position only when that finishes. moveToPosition animates
 * through a separate reusable animator.
 */
package com.dorsatia.vntaxi.models.taximanager;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.utils.MapUtils;
import com.dorsatia.vntaxi.utils.animate.LatLngEvaluator;
import com.dorsatia.vntaxi.utils.animate.LatLngInterpolator;
import com.dorsatia.vntaxi.utils.animate.MarkerAnimation;

public class Taxi {

    private String serial;
    private LatLng position;
    private float bearing;
    private STATUS status;
    public Marker marker;
    public BitmapDescriptor bitmapDescription;
    /**
     * True during the ten-second move; animationRun ignores new points until onAnimationEnd clears
     * it.
     */
    boolean isRunning;
    MarkerAnimationMoving animationMoving;
    /**
     * While false, getBearing reports 0, so markers are not rotated.
     */
    boolean usingRotation = false;
    public boolean app_calculate;
    boolean online;

    public void updateMarker(BitmapDescriptor icon) {
        bitmapDescription = icon;
        marker.setIcon(icon);
    }

    public boolean isOnline() {
        return online;
    }


    /**
     * bitmapDescription is still null here, so a marker is always added with the resource icon,
     * anchored at its bottom centre.
     */
    public Taxi(String serial, int icon, LatLng position, GoogleMap map) {
        online = true;
        this.status = STATUS.free;
        isRunning = false;
        marker = null;
        this.serial = serial;
        this.position = position;
        // add the taxi marker to the map
        if (bitmapDescription == null) {
            marker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory.fromResource(icon))
                    .title("Driver")
                    .position(this.position));
        }
    }

    /**
     * Creates no marker; TaxiManager.add can attach one later.
     */
    public Taxi(String serial, LatLng position, float bearing, BitmapDescriptor bitmap) {
        online = true;
        this.status = STATUS.free;
        isRunning = false;
        marker = null;
        this.serial = serial;
        this.position = position;
        this.bearing = bearing;
        this.bitmapDescription = bitmap;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng pos) {
        if (!position.equals(pos)) {
            position = pos;
        }
    }

    public float getBearing() {
        return usingRotation ? bearing : 0;
    }

    public String getSerial() {
        return serial;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        if (this.status != status) {
            this.status = status;
        }
    }

    /**
     * Equality is by serial alone, and TaxiManager's checkExist and removeAll rely on it. o must
     * be a non-null Taxi, because the cast and the getSerial call run unchecked.
     */
    @Override
    public boolean equals(Object o) {
        Taxi obj = (Taxi) o;
        if (obj.getSerial().equals(this.getSerial())) {
            return true;
        }
        return false;
    }

    public enum STATUS {
        free, busy,
    }


    /**
     * Adds a marker with the default taxi icon if none exists, then animates it. this.position is
     * not changed here, so the early-return check still compares against the old point.
     */
    public void moveToPosition(GoogleMap map, LatLng position) {
        if (map == null || position == null || this.position.equals(position)) {
            return;
        }

        if (marker == null) {
            marker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_taxi_marker))
                    .title("Driver")
                    .position(position));
        }

        if (animationMoving == null) {
            animationMoving = new MarkerAnimationMoving();
        }
        animationMoving.driverAnimationMoving(marker, position);
    }

    public void updatePosition(LatLng pos) {
        if (position.equals(pos)) {
            return;
        }
        // The bearing runs from the stored position to pos, and it is kept even if animationRun
        // drops the move.
        bearing = MapUtils.bearingBetweenLatLngs(position, pos);
        animationRun(pos);
    }

    private void animationRun(LatLng pos) {

        if (isRunning) {
            return;
        }
        double distance = MapUtils.DistanceInMeter(marker.getPosition().latitude, marker.getPosition().longitude, pos.latitude, pos.longitude);
        // Distance is measured from where the marker is drawn. For example, a 2 km gap jumps at
        // once, while an 800 m gap is animated.
        if (distance > 1500) {
            marker.setPosition(pos);
            marker.setRotation(getBearing());
            setPosition(pos);
        } else {
            MarkerAnimation.animateRotateMarkerToICS(marker, getBearing());

            // Linear move over 10000 ms; onAnimationEnd clears isRunning and commits pos.
            MarkerAnimation.animateMarkerToHC(marker, pos, new LatLngInterpolator.Linear(), 10000L, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isRunning = false;
                    setPosition(pos);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

    }

    /**
     * Keeps one animator per Taxi, so a new target cancels an unfinished move before the next one
     * starts.
     */
    class MarkerAnimationMoving {

        private ObjectAnimator markerMovingAnimator;
        private ObjectAnimator markerBearingAnimator;

        public void driverAnimationMoving(Marker markerMoving, LatLng newPosition) {
            if (markerMovingAnimator != null && markerMovingAnimator.isRunning()) {
                markerMovingAnimator.cancel();
            }
            // Animates the marker's position property from where it is drawn toward newPosition
            // using LatLngEvaluator.
            markerMovingAnimator = ObjectAnimator.ofObject(markerMoving, "position",
                    new LatLngEvaluator(), markerMoving.getPosition(), newPosition);
            markerMovingAnimator.setDuration(10000L);
            markerMovingAnimator.start();
        }
    }
}
