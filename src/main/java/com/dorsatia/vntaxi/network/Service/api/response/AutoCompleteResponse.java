/*
 * Parses autocomplete place suggestions from JSON objects and splits each suggestion's detail
 * parts into a primary and a secondary display line. fromArrayJson reads each object's keys,
 * decodes location and detail with Gson, and passes them to the constructor. The constructor
 * computes primary and secondary once. The text getters then return those stored strings.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

public class AutoCompleteResponse {

    public String id;
    public String place_id;
    public String address;
    public ArrayList<Detail> detail;
    public Location location;

    /**
     * Both are filled only by the constructor; they start empty and are rebuilt from detail.
     */
    public String primary;
    public String secondary;

    public String getAddress() {
        return address;
    }

    public CharSequence getSecondaryText(CharacterStyle characterStyle) {
        return secondary;
    }


    public class Location {
        public double lat;
        public double lng;

    }

    class Detail {
        public String value;
    }

    /**
     * detail must hold at least one entry, and at least two when the first is digits only. With
     * one plain entry, both lines end up equal to it.
     */
    public AutoCompleteResponse(String id, String address, String place_id, Location location, ArrayList<Detail> detail) {
        this.id = id;
        this.address = address;
        this.place_id = place_id;
        this.location = location;
        this.detail = detail;
        primary = "";
        secondary = "";
        // A leading house number is kept together with the street name in the primary text
        if (TextUtils.isDigitsOnly(detail.get(0).value.trim())) {
            primary = detail.get(0).value + " " + detail.get(1).value;
            // Example: detail "12", "Main St", "District 1", "City" gives primary "12 Main St" and
            // secondary "District 1, City".
            for (int i = 2; i < detail.size() - 1; i++) {
                secondary += detail.get(i).value + ", ";
            }
            secondary += detail.get(detail.size() - 1).value;

        } else {
            primary = detail.get(0).value;

            // Example: detail "Ben Thanh", "District 1", "City" gives primary "Ben Thanh" and
            // secondary "District 1, City".
            for (int i = 1; i < detail.size() - 1; i++) {
                secondary += detail.get(i).value + ", ";
            }
            secondary += detail.get(detail.size() - 1).value;
        }
    }

    public static ArrayList<AutoCompleteResponse> fromArrayJson(ArrayList<JsonObject> results) {
        ArrayList<AutoCompleteResponse> suggestions = new ArrayList<>();
        // Output keeps the input order, one suggestion per JSON object.
        for (JsonObject item : results) {

            String id;
            String address;
            String place_id;
            Location location;
            ArrayList<Detail> details = new ArrayList<>();
            // Only id tolerates a missing key; address, place_id and location throw if the key is
            // absent. A JSON null value gives null.
            id = item.get("id") != null && !item.get("id").isJsonNull() ? item.get("id").getAsString() : null;
            address = !item.get("address").isJsonNull() ? item.get("address").getAsString() : null;
            place_id = !item.get("place_id").isJsonNull() ? item.get("place_id").getAsString() : null;
            // A location that is not a JSON object, such as JSON null, leaves location null.
            location = item.get("location").isJsonObject() ? new Gson().fromJson(item.get("location"), Location.class) : null;
            // The detail key must be present as an array; its entries are appended in order.
            details.addAll(Arrays.asList(new Gson().fromJson(item.getAsJsonArray("detail"), Detail[].class)));

            suggestions.add(new AutoCompleteResponse(id, address, place_id, location, details));

        }

        return suggestions;
    }

    /**
     * The whole primary string is coloured dark gray; an empty primary yields an empty span.
     */
    public CharSequence getPrimaryText(CharacterStyle characterStyle) {
        SpannableString spannableString = new SpannableString(primary);
        spannableString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, primary.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public String getPlaceId() {
        return place_id;
    }
}
