/*
 * Builds and runs SQL against one SQLite table, whose name and columns are fixed at construction,
 * using the database obtained from sqlHelper. createTable must run before the other methods so the
 * table exists. It adds an auto-increment id column ahead of the given columns. Insert, delete and
 * lookup bind their values as "?" arguments, but table and column names are concatenated straight
 * into the SQL text. The two query methods return open cursors that the caller must close.
 */
package com.dorsatia.vntaxi.databaseHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableHelper {

    protected String tableName;
    protected String[] columnNames;
    protected String[] columnTypes;
    protected AddressDbHelper addressDbHelper;
    protected SQLHelper sqlHelper;


    /**
     * columnNames and columnType are parallel arrays: index i of both describes one column, so
     * they must have the same length. Both references are kept as passed.
     */
    protected TableHelper(AddressDbHelper addressDbHelper, SQLHelper sqlHelper, String tableName, String[] columnNames, String[] columnType) {
        this.addressDbHelper = addressDbHelper;
        this.sqlHelper = sqlHelper;

        this.tableName = tableName;
        this.columnNames = columnNames;
        this.columnTypes = columnType;
    }

    /**
     * construct the table with corresponding name :tablename
     */
    public void createTable() {
        SQLiteDatabase db = this.sqlHelper.getWritableDatabase();
        // For table "t" with columns {"a","b"} and types {"TEXT","INTEGER"} this builds "CREATE
        // TABLE if not exists t(id INTEGER PRIMARY KEY AUTOINCREMENT,a TEXT not null,b INTEGER not
        // null)". The closing parenthesis is added only after the last column, so at least one
        // column is required.
        String queryString = "CREATE TABLE if not exists " + this.tableName + "(id INTEGER PRIMARY KEY AUTOINCREMENT,";
        for (int i = 0; i < columnNames.length; i++) {
            String add = columnNames[i] + " " + columnTypes[i] + " not null";
            queryString += add;
            if (i != columnNames.length - 1) {
                queryString += ",";
            } else {
                queryString += ")";
            }


        }
        db.execSQL(queryString);
    }

    /**
     * method to insert one row to this table
     */

    public void insertTable(String[] data) {

        SQLiteDatabase db = this.sqlHelper.getReadableDatabase();

        // The column list comes from columnNames, but the placeholders come from data.length. data
        // must hold one value per column in the same order, or the counts disagree, e.g. "insert
        // into t(a,b) values(?,?)" for two values.
        String insertQuery = "insert into " + tableName + "(";

        for (int i = 0; i < columnNames.length; i++) {
            if (i != columnNames.length - 1) {
                insertQuery += columnNames[i] + ",";
            } else {
                insertQuery += columnNames[i] + ") values(";
            }
        }

        for (int i = 0; i < data.length; i++) {
            if (i != data.length - 1) {
                insertQuery += "?,";
            } else {
                insertQuery += "?)";
            }
        }

        db.execSQL(insertQuery, data);
    }

    /**
     * method to remove one row in this table with corresponding column name and value
     */

    public void removeRow(String columnName, String value) {
        SQLiteDatabase db = this.sqlHelper.getReadableDatabase();
        // Deletes every row whose column equals value, not just the first match. columnName is
        // placed into the SQL text, so it must be an actual column of this table.
        db.delete(this.tableName, columnName + " = ?", new String[]{value});
    }


    /**
     * check if this row have been existed, based on the column name and corresponding value
     */

    public boolean hasRow(String columnName, String value) {
        SQLiteDatabase db = this.sqlHelper.getReadableDatabase();
        // rc is only a table alias. The value is bound through "?", while the column name is
        // concatenated.
        String queryString = "select * from " + tableName + " rc where rc." + columnName + " = ?";
        Cursor cursor = db.rawQuery(queryString, new String[]{value});

        // Any match at all counts as existing, duplicates included.
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    /**
     * get all rows of this table.
     */

    public Cursor getAllRows() {
        SQLiteDatabase db = this.sqlHelper.getReadableDatabase();
        String queryString = "select * from " + tableName;
        // The caller owns the returned cursor and must close it.
        Cursor cursor = db.rawQuery(queryString, null);
        return cursor;
    }
    /**
     * get 5 last rows.
     */
    public Cursor getFiveRows() {
        SQLiteDatabase db = this.sqlHelper.getReadableDatabase();
        // Returns the newest rows first, ordered by the auto-increment id. The cursor holds fewer
        // than five rows if the table is smaller, and the caller must close it.
        String queryString = "select * from " + tableName + " order by id desc limit 5";
        Cursor cursor = db.rawQuery(queryString, null);
        return cursor;
    }
}
