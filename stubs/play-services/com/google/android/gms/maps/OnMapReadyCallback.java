// Stand-in for Google Play services maps (com.google.android.gms.maps): told when a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
