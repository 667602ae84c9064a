/*
 * Keeps a home place and a work place, each an address plus coordinates, in the
 * "MostlyAddressPreference" preferences file. The save methods set the cached fields and then
 * write the keys with apply(). The getters return a cached field when it is set, and otherwise
 * read preferences and cache the result. No method here removes a saved place. getInstance keeps
 * the context from its first call.
 */
package com.dorsatia.vntaxi.global.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

public class MostlyAddressPreference {

    public static MostlyAddressPreference instance;

    String ARG_PREFERENCE = "MostlyAddressPreference";
    String ARG_HOME_LAT = "ARG_HOME_LAT";
    String ARG_HOME_LNG = "ARG_HOME_LNG";
    String ARG_HOME_ADDRESS = "ARG_HOME_ADDRESS";

    String ARG_WORK_LAT = "ARG_WORK_LAT";
    String ARG_WORK_LNG = "ARG_WORK_LNG";
    String ARG_WORK_ADDRESS = "ARG_WORK_ADDRESS";

    Context mContext;

    public MostlyAddressPreference(Context context){
        mContext = context;
    }

    public static MostlyAddressPreference getInstance(Context context){
        if(instance==null){
            instance = new MostlyAddressPreference(context);
        }
        return instance;
    }

    /**
     * location must be non-null: reading its latitude throws NullPointerException after the fields
     * are assigned but before anything is written.
     */
    public void saveHome(String address, LatLng location) {
        this.homeAddress = address;
        this.homeLocation = location;
        SharedPreferences preferences
                    = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ARG_HOME_ADDRESS,address);
        // Coordinates are stored as strings and parsed back with Double.parseDouble in
        // getHomeLocation().
        editor.putString(ARG_HOME_LAT,String.valueOf(location.latitude));
        editor.putString(ARG_HOME_LNG,String.valueOf(location.longitude));
        editor.apply();
    }

    public void saveWork(String address, LatLng location) {
        this.workAddress = address;
        this.workLocation = location;
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ARG_WORK_ADDRESS,address);
        editor.putString(ARG_WORK_LAT,String.valueOf(location.latitude));
        editor.putString(ARG_WORK_LNG,String.valueOf(location.longitude));
        editor.apply();
    }

    /**
     * Per-instance caches: null until a save or a successful read, after which preferences are not
     * read again for that value.
     */
    String homeAddress;
    String workAddress;
    LatLng homeLocation;
    LatLng workLocation;

    public LatLng getHomeLocation() {
        if(homeLocation!=null)return homeLocation;
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        String lat = preferences.getString(ARG_HOME_LAT,null);
        String lng = preferences.getString(ARG_HOME_LNG,null);
        // Both coordinates must be stored; otherwise homeLocation stays null and the next call
        // reads preferences again.
        if(lat!=null&&lng!=null){
            homeLocation = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        }
        return homeLocation;
    }

    public LatLng getWorkLocation() {
        if(workLocation!=null)return workLocation;
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        String lat = preferences.getString(ARG_WORK_LAT,null);
        String lng = preferences.getString(ARG_WORK_LNG,null);
        if(lat!=null&&lng!=null){
            // Cached, so later calls skip the preferences read until saveWork replaces the value.
            workLocation = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        }
        return workLocation;
    }

    public String getHomeAddress() {
        // The assignment inside the ternary caches the stored address; a missing key caches null,
        // so the read is repeated on the next call.
        return homeAddress!=null?homeAddress:(homeAddress = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE).getString(ARG_HOME_ADDRESS,null));
    }

    public String getWorkAddress() {
        return workAddress!=null?workAddress:(workAddress = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE).getString(ARG_WORK_ADDRESS,null));
    }
}
