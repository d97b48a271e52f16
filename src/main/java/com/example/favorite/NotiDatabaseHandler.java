/*
 * Keeps notifications in their own SQLite database, one eleven-column row per Noti.
 * AddtoNotifications inserts a row and returns its new id. That id can then be given to
 * getNotiRow, updatestatus or RemoveNoti. getallnotification lists every row newest first, and
 * getnewcount counts rows whose status is still 0. The readers map columns by position, so the
 * CREATE TABLE order ties these methods together. Most methods open the helper's database and
 * close it before returning, and the nested enum holds a shared connection between init and
 * closeDatabase.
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

public class NotiDatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this version calls onUpgrade, which is empty, so the table keeps the schema created
     * in onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String FDATABASE_NAME = "notifications";
    private static final String FTABLE_NAME = "mynotifications";

    private static final String FKEY_ID = "id";
    private static final String FKEY_TYPE = "type";
    private static final String FKEY_HEADING = "heading";
    private static final String FKEY_FILENAME = "filename";
    private static final String FKEY_ITEMID = "itemid";
    private static final String FKEY_CATID = "catid";
    private static final String FKEY_DATE = "date";
    private static final String FKEY_MESSAGE = "message";
    private static final String FKEY_STATUS = "status";
    private static final String FKEY_AUTHOR = "author";
    /**
     * Holds Noti's PUserid value.
     */
    private static final String FKEY_AUTHORID = "authorid";

    private SQLiteDatabase myDataBase;

    private final Context myContext;
    String  DB_PATH = null;

    public NotiDatabaseHandler(Context context) {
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
        // Column positions used by the readers: 0 id, 1 type, 2 heading, 3 itemid, 4 filename, 5
        // catid, 6 date, 7 message, 8 status, 9 author, 10 authorid. Inserting or reordering a
        // column here shifts every index they read.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + FTABLE_NAME + "("
                + FKEY_ID + " INTEGER PRIMARY KEY,"
                + FKEY_TYPE + " INTEGER,"
                + FKEY_HEADING + " TEXT,"
                + FKEY_ITEMID + " INTEGER,"
                + FKEY_FILENAME + " TEXT,"
                + FKEY_CATID + " INTEGER,"
                + FKEY_DATE + " TEXT,"
                + FKEY_MESSAGE + " TEXT,"
                + FKEY_STATUS + " INTEGER,"
                + FKEY_AUTHOR + " TEXT,"
                + FKEY_AUTHORID + " INTEGER)"; // Notification table create statement
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }
    /**
     * Creates the database if it does not exist yet.
     * */
    public void createDataBase() throws IOException{
        // If the file cannot be opened, getReadableDatabase makes the helper create it and run
        // onCreate; if it exists, nothing is done.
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
        // Opening a file that does not exist throws SQLiteException, which is caught, so the
        // method returns false instead of failing. An opened probe handle is closed at once.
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
     * One shared instance. init opens the writable connection only while isDbClosed is true;
     * closeDatabase acts only after that and closes both the connection and its helper.
     */
    public enum DatabaseManager {
        INSTANCE;
        NotiDatabaseHandler dbHelper;
        private SQLiteDatabase notidb;
        private boolean isDbClosed = true;

        public void init(Context context){
            dbHelper = new NotiDatabaseHandler(context);

            if (isDbClosed) {
                isDbClosed = false;
                notidb = dbHelper.getWritableDatabase();
            }
        }


        public boolean isDatabaseClosed(){
            return isDbClosed;
        }

        public void closeDatabase() {
            if(!isDbClosed && notidb != null) {
                isDbClosed = true;
                notidb.close();
                dbHelper.close();
            }
        }
    }
    // Adding new notification
    public int AddtoNotifications(Noti noti){
        // Every Noti field is copied except id, which SQLite assigns from the rowid of the new
        // row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FKEY_FILENAME, noti.getPFilename());
        values.put(FKEY_HEADING, noti.getPHeading());
        values.put(FKEY_DATE, noti.getPDate());
        values.put(FKEY_CATID, noti.getPCatid());
        values.put(FKEY_ITEMID, noti.getPItemid());
        values.put(FKEY_TYPE,noti.getPType());
        values.put(FKEY_MESSAGE,noti.getPMessage());
        values.put(FKEY_STATUS,noti.getPStatus());
        values.put(FKEY_AUTHOR,noti.getPAuthor());
        values.put(FKEY_AUTHORID,noti.getPUserid());
        // Inserting Row
        int id = (int) db.insert(FTABLE_NAME, null, values);
        db.close(); // Closing database connection
        return id;
    }
    /**
     * id is the primary key, so the list holds zero or one Noti.
     */
    public List<Noti> getNotiRow(int id) {
        List<Noti> notiList = new ArrayList<Noti>();
        String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "+FKEY_ID+"="+id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Noti noti = new Noti();
                // Values are read as text and parsed to int by position, following the CREATE
                // TABLE order rather than the Noti field order.
                noti.setId(Integer.parseInt(cursor.getString(0)));
                noti.setPType(Integer.parseInt(cursor.getString(1)));
                noti.setPHeading(cursor.getString(2));
                noti.setPItemid(Integer.parseInt(cursor.getString(3)));
                noti.setPFilename(cursor.getString(4));
                noti.setPCatid(Integer.parseInt(cursor.getString(5)));
                noti.setPDate(cursor.getString(6));
                noti.setPMessage(cursor.getString(7));
                noti.setPStatus(Integer.parseInt(cursor.getString(8)));
                noti.setPAuthor(cursor.getString(9));
                noti.setPUserid(Integer.parseInt(cursor.getString(10)));
                notiList.add(noti);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notiList;
    }
    /**
     * Sets status to 1 for the row with this id. The method returns 0 whether or not any row
     * matched.
     */
    public int updatestatus(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FKEY_STATUS, 1);
        db.update(FTABLE_NAME, cv, FKEY_ID+"="+id, null);
        db.close();
        return 0;
    }
    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds even on an empty table.
     * Example: insert three rows with status 0 and call updatestatus on one of them, and this
     * returns 2.
     */
    public int getnewcount() {
        String query = "SELECT COUNT(*) FROM " + FTABLE_NAME + " WHERE "+FKEY_STATUS+"=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int icount = cursor.getInt(0);
        cursor.close();
        return icount;
    }
    public List<Noti> getallnotification() {
        List<Noti> notiList = new ArrayList<Noti>();
        SQLiteDatabase db = this.getReadableDatabase();
        // id DESC lists the most recently inserted notification first.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + FTABLE_NAME + " ORDER BY "+FKEY_ID+" DESC", null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Noti noti = new Noti();
                noti.setId(Integer.parseInt(cursor.getString(0)));
                noti.setPType(Integer.parseInt(cursor.getString(1)));
                noti.setPHeading(cursor.getString(2));
                noti.setPItemid(Integer.parseInt(cursor.getString(3)));
                noti.setPFilename(cursor.getString(4));
                noti.setPCatid(Integer.parseInt(cursor.getString(5)));
                noti.setPDate(cursor.getString(6));
                noti.setPMessage(cursor.getString(7));
                noti.setPStatus(Integer.parseInt(cursor.getString(8)));
                noti.setPAuthor(cursor.getString(9));
                noti.setPUserid(Integer.parseInt(cursor.getString(10)));
                notiList.add(noti);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notiList;
    }
    //Deleting all Notifications
    public void deleteallNoti() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row. Because the table has no AUTOINCREMENT, SQLite
        // can hand out ids starting from 1 again after this, so ids kept from before may later
        // point to new rows.
        db.delete(FTABLE_NAME, null, null);
        db.close(); // Closing database connection
    }
    //Removing one notification
    public void RemoveNoti(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // If no row has this id, nothing is deleted and the table is unchanged.
        db.delete(FTABLE_NAME, FKEY_ID + "="+id, null);
        db.close(); // Closing database connection
    }
}
