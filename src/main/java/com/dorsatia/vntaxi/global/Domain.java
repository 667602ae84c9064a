/*
 * Keeps the API address, the socket address and a list of keys in one lazily created instance, and
 * saves the socket address and the key list in the "Domain" SharedPreferences. The API address
 * comes from resources. The socket address and the keys are read back from preferences, and the
 * key list is also cached in memory once it has been set.
 */
package com.dorsatia.vntaxi.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.global.main.MainApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Domain {
    private static final String SHARED_PRE_DOMAIN = "Domain";
    public String api, socket;
    static Domain ins;
    private List<String> mGKeys;

    public static Domain instance() {
        // Whichever instance overload runs first creates the object; later calls ignore their
        // Context.
        if (ins == null) ins = new Domain(MainApp.instance());
        return ins;
    }

    public static Domain instance(Context context) {
        if (ins == null) ins = new Domain(context);
        return ins;
    }

    Domain(Context context) {
        api = context.getString(R.string.url_api);
    }

    public void setSocket(String socket) {
        this.socket = socket;
        SharedPreferences sharedPreferences = MainApp.instance().getSharedPreferences(SHARED_PRE_DOMAIN, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("socket_api", socket).apply();
    }

    public String getSocketApi() {
        SharedPreferences sharedPreferences = MainApp.instance().getSharedPreferences(SHARED_PRE_DOMAIN, Context.MODE_PRIVATE);
        // Reads preferences rather than the socket field, so the value survives restarts; before
        // any setSocket call it falls back to R.string.url_socket.
        return sharedPreferences.getString("socket_api", MainApp.instance().getResources().getString(R.string.url_socket));
    }

    //GKeys
    public void setGKeys(List<String> gKeys) {
        // A null list leaves both the cache and the saved set unchanged.
        if (gKeys == null) return;
        // The cache holds the caller's list itself, not a copy, and getGKeys returns that list for
        // as long as this instance lives.
        mGKeys = gKeys;
        SharedPreferences sharedPreferences = MainApp.instance().getSharedPreferences(SHARED_PRE_DOMAIN, Context.MODE_PRIVATE);
        Map<String, String> objectToConvert = new LinkedHashMap<>();
        for (int i = 0; i < gKeys.size(); i++) {
            // Numbered keys in a LinkedHashMap encode the list, so ["a", "b"] becomes
            // {"gkey:0":"a","gkey:1":"b"}.
            objectToConvert.put("gkey:" + i, gKeys.get(i));
        }

        JSONObject object = new JSONObject(objectToConvert);
        String strDomainSetting = object.toString();
        sharedPreferences.edit().remove("GKeySet").apply();
        sharedPreferences.edit().putString("GKeySet", strDomainSetting).apply();
    }

    public List<String> getGKeys() {
        if (mGKeys != null) {
            return mGKeys;
        }
        // Without a cached list, each call parses preferences again and does not fill the cache.
        List<String> gKeys = new ArrayList<>();
        SharedPreferences sharedPreferences = MainApp.instance().getSharedPreferences(SHARED_PRE_DOMAIN, Context.MODE_PRIVATE);
        String strGKeysSet = sharedPreferences.getString("GKeySet", "");
        if (strGKeysSet.equals("")) {
            return gKeys;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(strGKeysSet);
                Iterator<String> keys = jsonObject.keys();
                // The keys come back in the order setGKeys put them in, so the saved order is kept.
                while (keys.hasNext()) {
                    gKeys.add((String) jsonObject.get(keys.next()));
                }
            } catch (JSONException e) {
            }
            // On malformed JSON, this returns the keys read before the error; when nothing was
            // saved, the list is empty.
            return gKeys;
        }
    }

}
