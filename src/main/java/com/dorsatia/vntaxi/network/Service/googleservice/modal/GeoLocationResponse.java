/*
 * Wraps a geocoding result array but keeps only its first element's formatted_address. getAddress
 * returns that string, or an empty string when the array was empty. If the first element is not a
 * JSON object, it returns null instead.
 */
package com.dorsatia.vntaxi.network.Service.googleservice.modal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GeoLocationResponse {


    public List<AddressModal> results;
    public GeoLocationResponse(JsonArray jsonArray) {
        // Only index 0 is read. An empty array leaves results null, which getAddress treats as
        // having no address.
        if (jsonArray.size() > 0) {
            results = new ArrayList<>();
            results.add(new AddressModal(jsonArray.get(0)));
        }
    }

    class AddressModal {
        public String formatted_address;

        public AddressModal(JsonElement element) {
            if (element.isJsonObject()) {
                // The key must be present: JsonObject.get returns null for a missing key, and
                // getAsString on that throws.
                formatted_address = element.getAsJsonObject().get("formatted_address").getAsString();
            }
        }
    }

    public String getAddress(){
        if (results != null && results.size() > 0){
            return results.get(0).formatted_address;
        }
        return "";
    }
 }
