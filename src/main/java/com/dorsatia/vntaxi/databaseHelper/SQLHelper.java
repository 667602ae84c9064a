/*
 * Manages a separate database file, taxi.address.db, with one ADDRESS table of text addresses and
 * their latitude and longitude. insertContact adds a row through a writable handle, numberOfRows
 * counts the rows, and getData returns a cursor of rows whose address equals the given text. A
 * version change in either direction drops and recreates the table, discarding its rows.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper{


    public static final int Ver = 1;
    public static final String NAME_DB = "taxi.address.db";

    public static final String TAG = "SQLiteOpenHelper";

    public static final String ADDRESS_TABLE_NAME = "ADDRESS";

    public static final String ADDRESS_ROW = "address";

    public static final String LAT_ROW = "latitude";

    public static final String LNG_ROW = "longitude";

    /**
     * The column is declared as ADDRESS while inserts use ADDRESS_ROW, which is address; SQLite
     * column names ignore case, so both name the same column.
     */
    private static final String SQL_CREATE_ADDRESS =
            "CREATE TABLE " + ADDRESS_TABLE_NAME + " (" +
                    "id INTEGER PRIMARY KEY " +
                    "  AUTOINCREMENT, " +
                    "ADDRESS varchar(30)" + " not null," +
                    LAT_ROW + " double not null, " +
                   LNG_ROW + " double not null)";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS Address";

    public SQLHelper(Context context) {
        super(context, NAME_DB, null, Ver);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ADDRESS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);

        onCreate(db);
    }

    /**
     * Handling a lower version like a higher one avoids the exception that SQLiteOpenHelper throws
     * on downgrade by default.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The row id from insert is discarded, so this returns true even when insert reports -1.
     */
    public boolean insertContact  (String address,double lat,double lng)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ADDRESS_ROW, address);
        contentValues.put(LAT_ROW,lat);
        contentValues.put(LNG_ROW,lng);
        db.insert(ADDRESS_TABLE_NAME, null, contentValues);
        return true;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is narrowed to int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, ADDRESS_TABLE_NAME);
        return numRows;
    }
    /**
     * The caller must close the returned cursor. A null address is bound as the text null.
     */
    public Cursor getData(String address){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from address where address=?", new String[]{String.valueOf(address)} );
        return res;
    }
}
