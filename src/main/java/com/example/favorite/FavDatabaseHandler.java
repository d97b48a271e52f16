/*
 * Stores favourite quotes in their own SQLite database, one row per saved item holding a quote id
 * (qid), the quote text and a category id, and maps rows to Pojo objects. Read methods return all
 * favourites newest first, the favourites of one category group ordered by qid, or the rows for a
 * single qid. AddtoFavorite writes a row and RemoveFav deletes by qid. Each of these read and
 * write methods opens the helper's writable database and closes it before returning.
 * createDataBase can force the file into existence ahead of time, and the nested enum keeps one
 * shared connection open between init and closeDatabase.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FavDatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which changes nothing, so the existing
     * favourites table keeps its columns.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String FDATABASE_NAME = "myfavourites";
    private static final String FTABLE_NAME = "favourites";

    private static final String FKEY_ID = "id";
    private static final String FKEY_QID = "qid";
    private static final String FKEY_QUOTE = "quotes";
    private static final String FKEY_CATID = "catid";

    private SQLiteDatabase myDataBase;

    private final Context myContext;
    String  DB_PATH = null;

    public FavDatabaseHandler(Context context) {
        super(context, FDATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        this.DB_PATH = "/data/data/" + context.getPackageName() + "/"
                + "databases/";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The readers below fetch columns by position (0 id, 1 qid, 2 quotes, 3 catid), so this
        // order must not change without changing them too.
        String CREATE_FAVORITES_TABLE = "CREATE TABLE " + FTABLE_NAME + "("
                + FKEY_ID + " INTEGER PRIMARY KEY,"
                + FKEY_QID + " INTEGER,"
                + FKEY_QUOTE + " TEXT,"
                + FKEY_CATID + " INTEGER)"; // Favorites table create statement
        db.execSQL(CREATE_FAVORITES_TABLE);
    }
    /**
     * Creates the database if it does not exist yet.
     * */
    public void createDataBase() throws IOException{
        // When the probe fails, getReadableDatabase makes the helper create the file and run
        // onCreate, so the favourites table exists afterwards.
        boolean dbExist = checkDataBase();
        if(!dbExist){
            this.getReadableDatabase();
        }
    }
    /**
     * Check if the database already exists.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
        // A missing file raises SQLiteException, which is caught and leaves checkDB null, so the
        // method returns false. A successful read-only open is closed straight away and only
        // reports existence.
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + FDATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
            //throws exception because populate db is not  yet created.
        }
        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null;

    }
    /**
     * Shared singleton: init opens a writable connection only while isDbClosed is true, and
     * closeDatabase closes both that connection and the helper, then resets the flag.
     */
    public enum DatabaseManager {
        INSTANCE;
        FavDatabaseHandler dbHelper;
        private SQLiteDatabase favdb;
        private boolean isDbClosed = true;

        public void init(Context context){
            dbHelper = new FavDatabaseHandler(context);

            if (isDbClosed) {
                isDbClosed = false;
                favdb = dbHelper.getWritableDatabase();
            }
        }


        public boolean isDatabaseClosed(){
            return isDbClosed;
        }

        public void closeDatabase() {
            if(!isDbClosed && favdb != null) {
                isDbClosed = true;
                favdb.close();
                dbHelper.close();
            }
        }
    }
    /**
     * Ordering by id DESC puts the most recently inserted favourite first, since SQLite assigns
     * rising row ids on insert.
     */
    public List<Pojo> getfavimages() {
        List<Pojo> pojoList = new ArrayList<Pojo>();
        String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " ORDER BY "  + FKEY_ID + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo pojo = new Pojo();
                // Each value is read as text and parsed back into an int, which relies on the
                // integer columns holding numeric values.
                pojo.setId(Integer.parseInt(cursor.getString(0)));
                pojo.setPId(Integer.parseInt(cursor.getString(1)));
                pojo.setPQuote(cursor.getString(2));
                pojo.setPCatid(Integer.parseInt(cursor.getString(3)));
                pojoList.add(pojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pojoList;
    }
    public List<Pojo> getCatImages(int catid) {
        List<Pojo> pojoList = new ArrayList<Pojo>();
        String selectQuery = "";
        // Any catid below 4, including 0 or negative values, matches only rows with exactly that
        // catid. Every catid of 4 or more collapses into one group: for example, catid 7 returns
        // all rows whose catid is 4, 5, 9 and so on. Both branches sort by qid, highest first.
        if(catid < 4) {
            selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "+FKEY_CATID+"="+catid+" ORDER BY "  + FKEY_QID + " DESC";
        } else {
            selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "+FKEY_CATID+" > 3 ORDER BY "  + FKEY_QID + " DESC";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo pojo = new Pojo();
                pojo.setId(Integer.parseInt(cursor.getString(0)));
                pojo.setPId(Integer.parseInt(cursor.getString(1)));
                pojo.setPQuote(cursor.getString(2));
                pojo.setPCatid(Integer.parseInt(cursor.getString(3)));
                pojoList.add(pojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pojoList;
    }
    /**
     * qid has no unique constraint, so the list can hold several rows; an empty list means the qid
     * is not saved as a favourite.
     */
    public List<Pojo> getFavRow(int qid) {
        List<Pojo> pojoList = new ArrayList<Pojo>();
        String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "+FKEY_QID+"="+qid;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo pojo = new Pojo();
                pojo.setId(Integer.parseInt(cursor.getString(0)));
                pojo.setPId(Integer.parseInt(cursor.getString(1)));
                pojo.setPQuote(cursor.getString(2));
                pojo.setPCatid(Integer.parseInt(cursor.getString(3)));
                pojoList.add(pojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pojoList;
    }
    // Adding new favorite
    public void AddtoFavorite(Pojo favitem){
        // id is left out so SQLite assigns the next rowid; any id already set on favitem is
        // ignored. Nothing checks for an existing row with the same qid.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FKEY_QID, favitem.getPId()); // Qid
        values.put(FKEY_QUOTE, favitem.getPQuote()); // Quote
        values.put(FKEY_CATID,favitem.getPCatid()); //catid
        // Inserting Row
        db.insert(FTABLE_NAME, null, values);
        db.close(); // Closing database connection
    }
    //Removing Favorite
    public void RemoveFav(String qid){
        // Deletes every row with that qid through a bound argument. SQLite's integer column
        // affinity converts a numeric string such as "5" so it matches the stored 5.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(FTABLE_NAME, FKEY_QID + " = ?",new String[] { qid });
        db.close(); // Closing database connection
    }
}
