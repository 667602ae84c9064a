/*
 * JSONObject subclass whose putValues prints any JSONException from put instead of throwing it,
 * leaving that key unset.
 */
package com.dorsatia.vntaxi.utils.parsing;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUtils extends JSONObject {

    public void putValues(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
