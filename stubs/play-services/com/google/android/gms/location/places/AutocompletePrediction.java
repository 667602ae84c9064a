// Stand-in for the legacy Google Play services Places API (com.google.android.gms.location.places):
// one autocomplete suggestion, a text and the id of its place.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    CharSequence getFullText(CharacterStyle matchStyle);

    String getPlaceId();
}
