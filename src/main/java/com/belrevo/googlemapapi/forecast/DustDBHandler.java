/*
 * Stores DustTable rows in a local SQLite table through SQLiteOpenHelper. onCreate builds a table
 * with an autoincrement id and nine integer columns. addrow inserts one row, getAllDB reads every
 * row back into DustTable objects by column position, and deleteDatabase drops and recreates the
 * table to empty it. The db field is opened when the handler is built and reassigned by each
 * method, because addrow closes it after inserting.
 */
package com.belrevo.googlemapapi.forecast;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DustDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run, which drops the table and every stored row.
     */
    private static final int DATABASE_VERSION = 1 ;
    private static final String DATABASE_NAME = "dust";
    private static final String KEY_SHOMAL = "shomal";
    private static final String KEY_JONOOB = "jonoob";
    private static final String KEY_SHARGH = "shargh";
    private static final String KEY_GHARB = "gharb";
    private static final String KEY_MARKAZ = "markaz";
    private static final String KEY_SHOMAL_GHARB = "shomalgharb";
    private static final String KEY_SHOMAL_SHARGH = "shoalshargh";
    private static final String KEY_JONOOB_GHARB = "jonoobgharb";
    private static final String KEY_JONOOB_SHARGH = "jonoobshargh";


    public static final String TABLE_NAME = "forcast";


    /**
     * This initializer runs during construction, after the SQLiteOpenHelper constructor. So
     * creating a handler already opens the database file, and creates it if needed.
     */
    SQLiteDatabase db = this.getWritableDatabase();

    public DustDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // The column order here fixes the positions getAllDB reads: id at 0, then the nine values
        // at 1 to 9 in this order.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_SHOMAL + " INTEGER," + KEY_JONOOB+ " INTEGER," + KEY_SHARGH+ " INTEGER," + KEY_GHARB + " INTEGER," + KEY_MARKAZ
                + " INTEGER," + KEY_SHOMAL_GHARB + " INTEGER," + KEY_SHOMAL_SHARGH + " INTEGER," + KEY_JONOOB_GHARB + " INTEGER," + KEY_JONOOB_SHARGH + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);

    }
    @Override
    public void onUpgrade(SQLiteDatabase db , int oldVersion , int newVersion){
        // Upgrades keep no data: the old rows are discarded and an empty table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<DustTable> getAllDB(){

        ArrayList<DustTable> forcastList = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+ TABLE_NAME;

        // The database is reopened here because addrow closes the connection held in db.
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The loop runs only after moveToFirst succeeds, so an empty table gives an empty
            // list.
            do {
                DustTable pt = new DustTable();
                // The id is read as text and then parsed. For this INTEGER PRIMARY KEY column,
                // that gives the stored number.
                pt.setId(Integer.parseInt(cursor.getString(0)));
                pt.setShomal(cursor.getInt(1));
                pt.setJonoob(cursor.getInt(2));
                pt.setShargh(cursor.getInt(3));
                pt.setGharb(cursor.getInt(4));
                pt.setMarkaz(cursor.getInt(5));
                pt.setShomal_gharb(cursor.getInt(6));
                pt.setShomal_shargh(cursor.getInt(7));
                pt.setJonoob_gharb(cursor.getInt(8));
                pt.setJonoob_shargh(cursor.getInt(9));
                // Adding row to list
                forcastList.add(pt);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return forcastList;
    }
    public void addrow(DustTable row){
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SHOMAL,row.getShomal());
        values.put(KEY_JONOOB,row.getJonoob());
        values.put(KEY_SHARGH,row.getShargh());
        values.put(KEY_GHARB,row.getGharb());
        values.put(KEY_MARKAZ,row.getMarkaz());
        values.put(KEY_SHOMAL_GHARB,row.getShomal_gharb());
        values.put(KEY_SHOMAL_SHARGH,row.getShomal_shargh());
        values.put(KEY_JONOOB_GHARB,row.getJonoob_gharb());
        values.put(KEY_JONOOB_SHARGH,row.getJonoob_shargh());

        // row.getId() is not put into values, so SQLite assigns the id and the row's own id is
        // ignored.
        db.insert(TABLE_NAME, null, values);
        // After this close, later calls work only because each method calls getWritableDatabase
        // again first.
        db.close();

    }
    public void deleteDatabase(){
        db=this.getWritableDatabase();
        // The table is emptied by dropping it and rebuilding it through onCreate, which leaves the
        // same empty schema a fresh install has.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(db);
    }

}
