/*
 * Records which advertisements are already stored, one row per ads_id with its image URL, in its
 * own ads.db file. The static save and isExist each open a fresh helper on MainApp.instance(), so
 * callers need no helper object. save asks isExist first, so a given id is written only once.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.global.main.MainApp;

public class AdvertisementTable extends SQLiteOpenHelper {
    public static final String DB_NAME = "ads.db";
    public static final int DB_VER = 1;
    private static final String CREATE_TABLE_ADS = "CREATE TABLE IF NOT EXISTS Advertisement(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ads_id integer not null," +
            "img_url varchar not null" +
           ")";
    private static final String DROP_DB = "DROP TABLE IF EXISTS\t" + DB_NAME;

    public AdvertisementTable(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_ADS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_DB);
        onCreate(db);
    }

    /**
     * A duplicate id returns early without writing. A null img_url breaks the not-null column, and
     * insert then returns -1 instead of throwing.
     */
    public static void save(ItemAdvertisement ads){
        if(isExist(ads.id)){
            return;
        }

        AdvertisementTable instance = new AdvertisementTable(MainApp.instance());
        SQLiteDatabase db = instance.getReadableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("ads_id", ads.id);
        cv.put("img_url", ads.img_url);
        db.insert("Advertisement", null, cv);
    }

    /**
     * The int id is joined into the query text, so 42 gives where rc.ads_id =42. The cursor and
     * the database handle are both closed before the result is returned.
     */
    public static  boolean isExist(int id){
        SQLiteDatabase db = new AdvertisementTable(MainApp.instance()).getReadableDatabase();
        Cursor c = db.rawQuery("select * from Advertisement rc where rc.ads_id =" + id, null);
        boolean exist = c.getCount() > 0;
        c.close();
        db.close();
        return exist;
    }
}
