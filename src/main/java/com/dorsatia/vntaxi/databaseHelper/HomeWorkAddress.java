/*
 * Stores home and work addresses in the HomeWork table of AddressDbHelper's database, told apart
 * by the type column (TYPE_HOME or TYPE_WORK). Every method first rejects any other type value,
 * returning with no effect, false or null. update is the replace path: it deletes existing rows of
 * that type and then calls save, whereas save alone appends another row. getValue reads the first
 * row the query returns and builds an Address from its coordinates and text.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;

public class HomeWorkAddress {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_WORK = 2;

    /**
     * Does not remove an older row of the same type; update does that before calling here.
     */
    public static void save(int type,String address,double latitude,double longitude){
        if(type != TYPE_HOME && type != TYPE_WORK){
            return;
        }

        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("address",address);
        cv.put("latitude",latitude);
        cv.put("longitude",longitude);
        cv.put("type",type);

        db.insert("HomeWork",null,cv);
    }

    public static void update(int type,String address,double latitude,double longitude){
        if(type != TYPE_HOME && type != TYPE_WORK){
            return;
        }

        if(isExist(type)){
            delete(type);
        }
        save(type,address,latitude,longitude);
    }
    public static void delete(int type){
        if(type != TYPE_HOME && type != TYPE_WORK){
            return;
        }

        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        // Removes every row of the type, so a single call clears all rows left by repeated saves.
        db.delete("HomeWork", "type =" + type , null);
    }
    public static boolean isExist(int type) {
        if(type != TYPE_HOME && type != TYPE_WORK){
            return false;
        }
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from HomeWork rc where rc.type =" + type, null);
        boolean exist = c.getCount() > 0;
        c.close();
        return exist;
    }

    /**
     * Returns null for an unknown type or when nothing is stored. If a type has several rows,
     * moveToFirst takes whichever one the query returns first.
     */
    public static Address getValue(int type){

        if(type != TYPE_HOME && type != TYPE_WORK){
            return null;
        }
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Address cf = null;
        Cursor c = db.rawQuery("select * from HomeWork rc where rc.type =" + type, null);
        if (c.getCount() > 0) {

            c.moveToFirst();
            String address = c.getString(c.getColumnIndex("address"));
            double latitude = c.getDouble(c.getColumnIndex("latitude"));
            double longitude = c.getDouble(c.getColumnIndex("longitude"));
            cf = new Address(new LatLng(latitude,longitude),address);
        }
        c.close();
        return cf;
    }
}
