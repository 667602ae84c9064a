/*
 * Keeps a history of recently chosen places in the Recent table of AddressDbHelper's database, one
 * row per Google place id when update is used. Each static method opens a helper on the MainApp
 * context. update moves a place to the front: it deletes rows with the same place id and inserts a
 * fresh one, which gets a higher autoincrement id than any earlier row. getFourRecent orders by id
 * descending, so a reused place jumps back into the latest four.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class RecentAddress {

    /**
     * Appends without checking for an existing row, so calling this directly can leave several
     * rows with the same place id.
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

        db.insert("Recent",null,cv);
    }
    /**
     * Uses the same row layout as the other save, filled from an Address: getShortAddress goes to
     * primary_addr and getPosition supplies the coordinates. A null position throws a
     * NullPointerException before anything is written.
     */
    public static void save(Address addressData) {
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("place_id",addressData.getPlaceId());
        cv.put("address",addressData.getAddress());
        cv.put("primary_addr",addressData.getShortAddress());
        cv.put("latitude",addressData.getPosition().latitude);
        cv.put("longitude",addressData.getPosition().longitude);

        db.insert("Recent",null,cv);
    }

    public static void delete(String placeId){
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("Recent", "place_id =?", new String[]{String.valueOf(placeId)});
    }
    public static boolean isExist(String placeId) {
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Recent rc where rc.place_id = ?", new String[]{String.valueOf(placeId)});
        if (c.getCount() > 0) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Example: after update with places A, B, C, D and E, then A again, A's new row has the
     * highest id, so the result is A, E, D, C.
     */
    public static ArrayList<Address> getFourRecent() {
        ArrayList<Address> arrayList = new ArrayList<>();

        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Recent ORDER BY id DESC LIMIT 4", null);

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

    /**
     * The query has no ORDER BY, so callers should not count on this list being newest first.
     */
    public static ArrayList<Address> getAllRecent() {

        ArrayList<Address> arrayList = new ArrayList<>();
        AddressDbHelper helper = new AddressDbHelper(MainApp.instance());
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from Recent", null);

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

    /**
     * isExist and delete run as separate statements with no transaction around them. The delete
     * removes every row with that place id, including duplicates.
     */
    public static void update(Address addressData) {
        if(isExist(addressData.getPlaceId())){
            delete(addressData.getPlaceId());
        }
        save(addressData);
    }
}
