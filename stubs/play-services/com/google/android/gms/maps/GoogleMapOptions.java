// Stand-in for Google Play services maps (com.google.android.gms.maps): options for
// SupportMapFragment.newInstance. A lite-mode map takes no gestures.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private boolean liteMode;
    private boolean mapToolbarEnabled = true;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }
}
