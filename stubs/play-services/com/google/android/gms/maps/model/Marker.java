// Stand-in for Google Play services maps (com.google.android.gms.maps.model): a marker on a map. It
// belongs to its map's marker list until remove(). getPosition/setPosition are public so
// ObjectAnimator can animate the "position" property.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> layer;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private float rotation;
    private float zIndex;
    private boolean visible = true;

    /** Called by GoogleMap.addMarker: the marker adds itself to the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> layer) {
        this.layer = layer;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        layer.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        layer.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", icon=" + icon + "}";
    }
}
