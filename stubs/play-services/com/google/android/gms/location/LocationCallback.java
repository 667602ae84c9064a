// Stand-in for Google Play services location (com.google.android.gms.location): receives fixes
// requested through FusedLocationProviderClient.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
