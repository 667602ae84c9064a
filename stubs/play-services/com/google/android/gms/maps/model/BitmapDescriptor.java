// Stand-in for Google Play services maps (com.google.android.gms.maps.model): a marker image,
// either a drawable resource id or a Bitmap. Its fields are transient: apps keep descriptors in
// models that Gson maps, and the real class's state is an opaque handle Gson can make nothing of.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final transient int resourceId;
    final transient Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{bitmap}" : "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
    }
}
