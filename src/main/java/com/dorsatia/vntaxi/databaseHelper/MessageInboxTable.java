/*
 * Records message ids already seen, in the MessageInbox table of the sqliteDB file. getInstance
 * hands out one shared helper per process, built from the first context passed; later contexts are
 * ignored. insertMessage appends a row, and checkExist reports whether an id is present, answering
 * false if the query throws.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageInboxTable extends SQLiteOpenHelper {
    private static final String DB_NAME = "sqliteDB";
    private static final int DB_VER = 1;
    private static final String CREATE_TABLE_QUERY ="CREATE TABLE MessageInbox(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "id_message INTEGER not null" +
            ")";
    /**
     * Drops MessageInbox, so on upgrade the following onCreate makes it anew.
     */
    private static final String DROP_DB = "DROP TABLE IF EXISTS\tMessageInbox";
    static MessageInboxTable table = null;

    public static MessageInboxTable getInstance(Context context){
        if (table == null)
            table = new MessageInboxTable(context);
        return table;
    }

    public MessageInboxTable(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_DB);
        onCreate(db);
    }

    public void insertMessage(int id_message){
        SQLiteDatabase db = getWritableDatabase();
        // The int is joined into the statement text, so 7 gives values(7). Nothing stops the same
        // id from being inserted twice.
        db.execSQL("insert into MessageInbox(id_message) values("+id_message+")");
    }
    /**
     * Any exception, such as a failure to open the database, is swallowed and reported as the id
     * not existing.
     */
    public boolean checkExist(int id_meesage){
        try{
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery("select * from MessageInbox mi where mi.id_message =" + id_meesage, null);
            boolean exist = c.getCount() > 0;
            c.close();
            return exist;
        }catch (Exception e){
            return false;
        }

    }
}
