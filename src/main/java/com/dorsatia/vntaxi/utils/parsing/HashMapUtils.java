/*
 * Raw HashMap that serializes its entries as one flat JSON object, either as hand-built text or
 * through org.json. Both methods walk the key set and cast every key to String, so a map holding a
 * non-String key throws ClassCastException.
 */
package com.dorsatia.vntaxi.utils.parsing;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HashMapUtils extends HashMap {
    private static final String TAG = HashMapUtils.class.getSimpleName();

    /**
     * Keys and values are appended as they are, with no escaping, and every value is cast to
     * String and wrapped in quotes. Example: a map holding a=1 gives {"a":"1"}. A non-String value
     * throws ClassCastException.
     */
    public String toStringJson() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        boolean first = true;
        Set keySet = this.keySet();
        for (Object key : keySet) {
            String keyStr = (String) key;
            // The flag puts a comma before every entry except the first, and an empty map yields
            // {}.
            if (!first) {
                stringBuilder.append(",");
            }

            first = false;

            stringBuilder.append("\"");
            stringBuilder.append(keyStr);
            stringBuilder.append("\"");
            stringBuilder.append(":");
            stringBuilder.append("\"");
            String value = (String) this.get(key);
            stringBuilder.append(value);
            stringBuilder.append("\"");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Unlike toStringJson, values keep their own types because put receives the raw object. A put
     * that throws JSONException is printed and that entry is left out.
     */
    public JSONObject toJson() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        Set keySet = this.keySet();
        JSONObject jsonObject = new JSONObject();
        for (Object key : keySet) {
            String keyStr = (String) key;
            try {
                jsonObject.put(keyStr, this.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
}
