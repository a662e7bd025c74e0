package com.md.lovevideostatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds downloaded videos in the "Videos" table of the "VideoDB" database. This class only inserts
 * and reads rows; it never updates or deletes them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "VideoDB";

    // Table Name
    public static final String TABLE_NAME = "Videos";

    // Table columns
    public static final String COLUMN_ID = "id";
    /**
     * getAllVideos reads these columns back by name. DATABASE_CREATE only runs in onCreate, so an
     * existing install keeps its old column names unless DATABASE_VERSION is raised and onUpgrade
     * recreates the table.
     */
    public static final String COLUMN_VIDEO_TITLE = "VideoName";
    public static final String COLUMN_VIDEO_PATH = "VideoPath";
    public static final String COLUMN_VIDEO_THUMB = "VideoThumb";
    public static final String COLUMN_VIDEO_URL = "VideoUrl";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "CREATE TABLE "
            + TABLE_NAME
            + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_VIDEO_TITLE + " TEXT,"
            + COLUMN_VIDEO_PATH + " TEXT,"
            + COLUMN_VIDEO_THUMB + " TEXT,"
            + COLUMN_VIDEO_URL + " TEXT"
            + ")";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create videos table
        db.execSQL(DATABASE_CREATE);
    }

    //Upgrading Table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    //Insert database
    public long insertVideo(String title, String path, String thumb,String url) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // A column with no put here is stored as NULL. A null argument is also stored as NULL.
        ContentValues values = new ContentValues();
        // `id` will be inserted automatically.
        // no need to add it


        values.put(COLUMN_VIDEO_TITLE, title);
        values.put(COLUMN_VIDEO_PATH, path);
        values.put(COLUMN_VIDEO_THUMB, thumb);
        values.put(COLUMN_VIDEO_URL, url);

        // insert row
        long id = db.insert(TABLE_NAME, null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }

    /**
     * Returns every row as a VideoData with title, path, thumbnail and URL; the id column is not
     * copied. An empty table gives an empty list, never null.
     */
    public List<VideoData> getAllVideos() {
        List<VideoData> videos = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        // get reference of the database
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // loop through all rows and add to list
        if (cursor.moveToFirst()) {
            do {
                VideoData video = new VideoData();

                // Looks up each column by its name, so this depends on the schema in
                // DATABASE_CREATE.
                video.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_TITLE)));
                video.setPath(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                video.setThumnail(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_THUMB)));
                video.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_URL)));

                videos.add(video);
            } while (cursor.moveToNext());
        }

        // close db connection
        db.close();

        // return videos list
        return videos;
    }
}
