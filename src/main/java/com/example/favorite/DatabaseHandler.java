/*
 * Keeps a small SQLite database of categories and turns its rows into Cojo objects. On first
 * creation it builds the Categories table and seeds three rows with cid 1, 2 and 3. getcatlist
 * reads every row in id order and can add one caller-supplied entry before or after them,
 * depending on its id. getcatname looks up a single name by cid. The nested enum holds one
 * process-wide writable connection, which init opens and closeDatabase releases; a closed flag
 * tracks which state it is in.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper: raising it makes the helper call onUpgrade, whose body is empty,
     * so existing tables are left as they are.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "smsdatabase.sqlite";
    private static final String TABLE_NAME1 = "Categories";
    private static final String OLDDATABASE_NAME = "AddtoFav";

    private static final String KEY_ID1 = "id";
    private static final String KEY_CID = "cid";
    private static final String KEY_CATNAME = "category_name";

    private SQLiteDatabase myDataBase;

    private final Context myContext;
    String  DB_PATH = null;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // Joined with DATABASE_NAME by checkDataBase to build the full path of the database file
        // it probes.
        this.DB_PATH = "/data/data/" + context.getPackageName() + "/"
                + "databases/";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite fills it from the rowid when AddtoCategories leaves
        // it out; on the new empty table the three seeds get ids 1, 2 and 3 in insertion order.
        String CREATE_CATEGORIES_TABLE_TABLE = "CREATE TABLE " + TABLE_NAME1 + "(" + KEY_ID1  + " INTEGER PRIMARY KEY,"
                + KEY_CID + " INTEGER," + KEY_CATNAME + " TEXT)";
        db.execSQL(CREATE_CATEGORIES_TABLE_TABLE);
        // Seeding writes through the db handed to onCreate rather than getWritableDatabase,
        // because the helper is still opening and a nested open call would be rejected.
        AddtoCategories(db, 1, "காலை வணக்கம்");
        AddtoCategories(db, 2, "மாலை வணக்கம்");
        AddtoCategories(db, 3, "இரவு வணக்கம்");
    }
    /**
     * The insert result is ignored, so a failed insert (returned as -1) passes silently.
     */
    public void AddtoCategories(SQLiteDatabase db,int Cid,String name){
        ContentValues values = new ContentValues();
        values.put(KEY_CID, Cid);
        values.put(KEY_CATNAME, name); // category name
        db.insert(TABLE_NAME1, null, values);
    }

    /**
     * Returns true only if the file opens read-only. A missing file raises SQLiteException, which
     * is swallowed and leaves checkDB null; a successful probe handle is closed at once.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DATABASE_NAME;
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
     * INSTANCE is shared across the process. Call init before closeDatabase: until init has set
     * isDbClosed to false, closeDatabase does nothing.
     */
    public enum DatabaseManager {
        INSTANCE;
        DatabaseHandler dbHelper;
        private SQLiteDatabase db;
        private boolean isDbClosed = true;

        public void init(Context context){
            dbHelper = new DatabaseHandler(context);

            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }


        public boolean isDatabaseClosed(){
            return isDbClosed;
        }

        public void closeDatabase() {
            if(!isDbClosed && db != null) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }
    }
    /**
     * Example: catid 5 with "X" gives [(0,5,X), row1, row2, ...]; catid 1000 gives [row1, row2,
     * ..., (0,1000,X)]; catid 0, a negative value or above 1000 gives only the table rows. Columns
     * are read by position 0 to 2, matching the CREATE TABLE order id, cid, category_name.
     */
    public List<Cojo> getcatlist(int catid,String catname) {
        List<Cojo> pojoList = new ArrayList<Cojo>();
        if(catid > 0 && catid < 1000) {
            Cojo pojo = new Cojo();
            pojo.setId(0); pojo.setCId(catid);pojo.setCatname(catname);
            pojoList.add(pojo);
        }
        String selectQuery = "SELECT  * FROM " + TABLE_NAME1 + " ORDER BY "  + KEY_ID1 +" ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Cojo pojo = new Cojo();
                pojo.setId(Integer.parseInt(cursor.getString(0)));
                pojo.setCId(Integer.parseInt(cursor.getString(1)));pojo.setCatname(cursor.getString(2));
                pojoList.add(pojo);
            } while (cursor.moveToNext());
        }
        if(catid == 1000) {
            Cojo pojo = new Cojo();
            pojo.setId(0); pojo.setCId(catid);pojo.setCatname(catname);
            pojoList.add(pojo);
        }
        cursor.close();
        // Closes the helper's shared database; the next getWritableDatabase call reopens it.
        db.close();
        return pojoList;
    }
    /**
     * Returns "" when no row has that cid. If several rows share the cid, the first row the cursor
     * returns wins. The column is found by name, so it does not depend on column order.
     */
    public String getcatname(int cid){
        String catname = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // query the database
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME1+" WHERE cid="+cid, null);
        if (cursor.getCount()>0 && cursor.moveToFirst()) {
            catname = cursor.getString(cursor.getColumnIndex(KEY_CATNAME));
        }
        cursor.close();
        return catname;
    }
}
