/*
 * Keeps one trip destination (coordinates, address and a money string) in the
 * "DestinationPreference" preferences file and mirrors it in fields. The save methods update the
 * fields and then write the keys with apply(). The getters read preferences on every call, and
 * getPosition() falls back to the position field when the coordinates are missing. getInstance
 * keeps the context from its first call and ignores any later one.
 */
package com.dorsatia.vntaxi.global.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

public class DestinationPreference {

    public static DestinationPreference instance;

    String ARG_PREFERENCE = "DestinationPreference";

    String ARG_DESTINATION_PREFERENCE_LAT = "ARG_DESTINATION_PREFERENCE_LAT";
    String ARG_DESTINATION_PREFERENCE_LNG = "ARG_DESTINATION_PREFERENCE_LNG";
    String ARG_DESTINATION_PREFERENCE_ADDRESS = "ARG_DESTINATION_PREFERENCE_ADDRESS";

    String ARG_DESTINATION_PREFERENCE_MONEY = "ARG_DESTINATION_PREFERENCE_MONEY";

    /**
     * Fallback for getPosition(). It is set by save(), replaced from preferences whenever both
     * coordinates are stored, and nulled by clean().
     */
    LatLng position = null;
    String address = null;

    String money = null;
    Context mContext;

    public DestinationPreference(Context context){
        mContext = context;
    }

    public static DestinationPreference getInstance(Context context){
        if(instance==null){
            instance = new DestinationPreference(context);
        }
        return instance;
    }

    public void save(double lat, double lng, String addr) {
        position = new LatLng(lat,lng);
        this.address = addr;
        SharedPreferences preferences
                    = mContext.getSharedPreferences(ARG_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        // Coordinates are stored as strings and parsed back with Double.parseDouble, so a value
        // such as 10.7769 round-trips unchanged.
        editor.putString(ARG_DESTINATION_PREFERENCE_LAT,String.valueOf(lat));
        editor.putString(ARG_DESTINATION_PREFERENCE_LNG,String.valueOf(lng));
        editor.putString(ARG_DESTINATION_PREFERENCE_ADDRESS,addr);

        editor.apply();
    }

    public void saveMoney(String money) {
        this.money = money;
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ARG_DESTINATION_PREFERENCE_MONEY, money);
        editor.apply();
    }

    /**
     * Reads preferences, not the money field, so it returns null if nothing was ever saved or
     * after clean().
     */
    public String getMoney() {
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getString(ARG_DESTINATION_PREFERENCE_MONEY, null);
    }

    public LatLng getPosition(){
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        String lat = preferences.getString(ARG_DESTINATION_PREFERENCE_LAT,null);
        String lng = preferences.getString(ARG_DESTINATION_PREFERENCE_LNG,null);
        // If only one of lat and lng is stored, the earlier position is returned unchanged.
        if(lat!=null&&lng!=null)position = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        return position;
    }

    public String getAddress(){
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE,Context.MODE_PRIVATE);
        // Overwrites the address field on each call, and sets it to null when no address is
        // stored.
        address = preferences.getString(ARG_DESTINATION_PREFERENCE_ADDRESS,null);
        return address;
    }

    /**
     * Removes all four keys, each with its own editor and apply, and forgets the in-memory
     * position, so getPosition() returns null after this.
     */
    public void clean() {
        position = null;
        SharedPreferences preferences
                = mContext.getSharedPreferences(ARG_PREFERENCE, Context.MODE_PRIVATE);
        // The address and money fields are not reset here, but their getters read preferences, so
        // they return null afterwards.
        preferences.edit().remove(ARG_DESTINATION_PREFERENCE_ADDRESS).apply();
        preferences.edit().remove(ARG_DESTINATION_PREFERENCE_LAT).apply();
        preferences.edit().remove(ARG_DESTINATION_PREFERENCE_LNG).apply();
        preferences.edit().remove(ARG_DESTINATION_PREFERENCE_MONEY).apply();
    }
}
