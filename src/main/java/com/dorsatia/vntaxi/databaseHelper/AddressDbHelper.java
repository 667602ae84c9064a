/*
 * Opens the SQLite file storeddb.db at schema version 1 and, on first open, creates four tables:
 * Address, Recent, Favourite and HomeWork. FavouriteTable, RecentAddress and HomeWorkAddress each
 * build this helper to reach their own table. The two cursor getters here return raw rows for
 * callers to read. Recent and Favourite share one column layout keyed by a required place_id,
 * while HomeWork tells its rows apart by an integer type.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddressDbHelper extends SQLiteOpenHelper{
    public static final String DB_NAME = "storeddb.db";
    public static final int DB_VER = 1;
    /**
     * Address requires address, latitude and longitude; only type may be left null.
     */
    private static final String CREATE_TABLE_ADDRESS = "CREATE TABLE IF NOT EXISTS Address(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "address varchar(50) not null," +
            "latitude double not null," +
            "type integer," +
            "longitude double not null" +
            ")";
    private static final String CREATE_TABLE_RECENT = "CREATE TABLE IF NOT EXISTS Recent(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "place_id varchar(225) not null," +
            "address varchar(225)," +
            "primary_addr varchar(50)," +
            "latitude double," +
            "longitude double )";
    private static final String CREATE_TABLE_FAVOURITE = "CREATE TABLE IF NOT EXISTS Favourite(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "place_id varchar(225) not null," +
            "address varchar(225)," +
            "primary_addr varchar(50)," +
            "latitude double," +
            "longitude double )";
    /**
     * HomeWork rows have no place_id; HomeWorkAddress uses the type column to pick home or work.
     */
    private static final String CREATE_TABLE_HOME_WORK = "CREATE TABLE IF NOT EXISTS HomeWork(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "type integer," +
            "address varchar(50)," +
            "latitude double," +
            "longitude double )";

    private static final String DROP_DB = "DROP TABLE IF EXISTS storeddb.db";

    public AddressDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_ADDRESS);
        db.execSQL(CREATE_TABLE_RECENT);
        db.execSQL(CREATE_TABLE_FAVOURITE);
        db.execSQL(CREATE_TABLE_HOME_WORK);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DB_VER is raised above the version stored in the file. Every CREATE uses
        // IF NOT EXISTS, so the onCreate call that follows only adds tables that are missing.
        db.execSQL(DROP_DB);
        onCreate(db);
    }

    /**
     * The caller owns the returned cursor and must close it. SQLite table names ignore case, so
     * this query reads the Address table.
     */
    public Cursor getAllAddress(){
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("select * from address",null);
    }
    public Cursor getAllRecentAddress(){
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("select * from Recent",null);
    }
}
