// Stand-in for the legacy Google Play services Places API (com.google.android.gms.location.places):
// the places of one lookup; empty after release().
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBuffer implements Result {
    private final List<Place> places;
    private final Status status;

    PlaceBuffer(List<Place> places, Status status) {
        this.places = new ArrayList<>(places);
        this.status = status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public int getCount() {
        return places.size();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void release() {
        places.clear();
    }
}
