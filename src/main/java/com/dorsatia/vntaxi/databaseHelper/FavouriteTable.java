/*
 * Stores favourite places in the Favourite table of AddressDbHelper's database, keyed by Google
 * place id. Each static method opens its own helper on the MainApp context, so no instance or
 * setup is needed. save adds a row without checking for duplicates, so callers wanting one row per
 * place must ask isExist first. delete removes every row with the given id. The two readers turn
 * rows into Address objects: either the newest four, or every row with no ORDER BY.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class FavouriteTable {

    /**
     * placeId must not be null because the column is not null; on a null, insert logs the
     * constraint error and returns -1 instead of throwing.
     */
    public static void save(String placeId,String address,String primaryAddr,double latitude,double longitude) {
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("place_id",placeId);
        cv.put("address",address);
        cv.put("primary_addr",primaryAddr);
        cv.put("latitude",latitude);
        cv.put("longitude",longitude);

        db.insert("Favourite",null,cv);
    }
    /**
     * Matches through a bound parameter, so passing abc removes every row whose place_id is abc.
     * String.valueOf turns a null into the text null.
     */
    public static void delete(String placeId){
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("Favourite", "place_id =?", new String[]{String.valueOf(placeId)});
    }
    public static boolean isExist(String placeId) {
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Favourite rc where rc.place_id =?", new String[]{String.valueOf(placeId)});
        if (c.getCount() > 0) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }
    /**
     * ORDER BY id DESC LIMIT 4 returns the latest inserts: with ids 1 to 6 stored, it returns rows
     * 6, 5, 4 and 3.
     */
    public static ArrayList<Address> getFourBookmark() {

        ArrayList<Address> arrayList = new ArrayList<>();
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Favourite ORDER BY id DESC LIMIT 4", null);

        if (c.getCount() <= 0) {
            c.close();
            return arrayList;
        } else {
            c.moveToFirst();
            // Columns are read by name, so the loop does not depend on the column order in the
            // CREATE statement. A null latitude or longitude reads back as 0.0.
            while (!c.isAfterLast()) {
                String address = c.getString(c.getColumnIndex("address"));
                String placeId = c.getString(c.getColumnIndex("place_id"));
                double latitude = c.getDouble(c.getColumnIndex("latitude"));
                double longitude = c.getDouble(c.getColumnIndex("longitude"));
                String primaryAddr = c.getString(c.getColumnIndex("primary_addr"));
                Address cf = new Address(latitude,longitude,primaryAddr,address,placeId);
                arrayList.add(cf);
                c.moveToNext();
            }
            c.close();
            return arrayList;
        }
    }

    public static ArrayList<Address> getAllBookmark() {

        ArrayList<Address> arrayList = new ArrayList<>();
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Favourite",null);

        if (c.getCount() <= 0) {
            c.close();
            return arrayList;
        } else {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String address = c.getString(c.getColumnIndex("address"));
                String placeId = c.getString(c.getColumnIndex("place_id"));
                double latitude = c.getDouble(c.getColumnIndex("latitude"));
                double longitude = c.getDouble(c.getColumnIndex("longitude"));
                String primaryAddr = c.getString(c.getColumnIndex("primary_addr"));
                Address cf = new Address(latitude,longitude,primaryAddr,address,placeId);
                arrayList.add(cf);
                c.moveToNext();
            }
            c.close();
            return arrayList;
        }
    }
}
