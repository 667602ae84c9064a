/*
 * Static Gson helpers that turn JSON text into a typed object or list, and an ArrayList back into
 * an org.json JSONArray. Each call creates a fresh Gson instance.
 */
package com.dorsatia.vntaxi.utils.parsing;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils {

    public static <T> T parsingObject(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        Object o = gson.fromJson(json, classOfT);
        // Primitives.wrap maps a primitive class such as int.class to Integer.class, so the cast
        // also works when classOfT is primitive.
        return Primitives.wrap(classOfT).cast(o);
    }

    /**
     * The list type is built from classOfT, so Gson builds classOfT objects, not generic maps.
     */
    public static <T> List<T> parsingArray(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        Type listType = TypeToken.getParameterized(List.class, classOfT).getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Converts by way of a string: Gson serializes the list and org.json parses it again. If
     * parsing fails, the trace is printed and null is returned, so callers must handle null.
     */
    public static <T> JSONArray toJSONArray(ArrayList<T> list) {

        Gson gson = new Gson();
        String json = gson.toJson(list);
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
