// Stand-in for Google Play services maps (com.google.android.gms.maps): the map of a
// SupportMapFragment. It draws nothing; it keeps its camera, markers, padding, style, UI settings
// and listeners. Every camera move fires move-started at once and camera-idle from the main looper
// (several moves in a row give one idle). dragTo/click act as the user's finger for tests.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private boolean idlePending;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    View view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public void moveCamera(CameraUpdate update) {
        move(resolve(update), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * The Play services map eases the camera to its new position over time, while this stub sets
     * it at once, just as moveCamera does. So move-started and the idle post follow immediately.
     */
    public void animateCamera(CameraUpdate update) {
        move(resolve(update), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The Play services map throws SecurityException here when the app holds no location
     * permission, while this stub only stores the flag and checks no permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The Play services map parses the style and returns false when it finds problems in it, while
     * this stub parses nothing, keeps the style and always returns true.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Test hook: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Test hook: the user drags the map so it centres on target (ignored while gestures are off). */
    public void dragTo(LatLng target) {
        if (uiSettings.isScrollGesturesEnabled()) {
            move(new CameraPosition(target, camera.zoom), OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** Test hook: the user taps the map at point. */
    public void click(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** The first camera-idle, as when the map has loaded. */
    void loaded() {
        idleLater();
    }

    private void move(CameraPosition position, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        camera = position;
        idleLater();
    }

    private void idleLater() {
        if (idlePending) {
            return;
        }
        idlePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                idlePending = false;
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            return new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        }
        int width = update.width;
        int height = update.height;
        if (width == 0 && height == 0) {
            width = view == null ? 0 : view.getWidth() - padding[0] - padding[2];
            height = view == null ? 0 : view.getHeight() - padding[1] - padding[3];
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            }
        }
        return new CameraPosition(update.bounds.getCenter(),
                zoomToFit(update.bounds, width - 2 * update.padding, height - 2 * update.padding));
    }

    /** Largest zoom at which the bounds fit in width x height pixels (Web Mercator, 256 dp tiles). */
    private float zoomToFit(LatLngBounds bounds, int width, int height) {
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        double world = 256 * density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double fractionX = (lngSpan < 0 ? lngSpan + 360 : lngSpan) / 360;
        double fractionY = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = Math.log(Math.max(1, width) / (world * fractionX)) / Math.log(2);
        double zoomY = Math.log(Math.max(1, height) / (world * fractionY)) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
