/*
 * Keeps saved channels and recently watched videos in a local SQLite file with two identically
 * shaped tables, "channel" and "recent", matched by the text column tid. The constructor opens one
 * writable handle, and every query, insert and delete goes through it. Saved channels are toggled
 * on and off by tid and read back unfiltered. Recent entries are capped on insert and moved to the
 * newest id when re-added, then read newest first with a keyword filter that depends on an access
 * check.
 */
package com.brabenex.tv.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brabenex.tv.Activity.MainActivity;
import com.alvitec.tv.LockerHelper;
import com.alvitec.tv.RemoteConfig;
import com.brabenex.tv.model.Video;

import java.util.ArrayList;

public class ChannelDatabase extends SQLiteOpenHelper {
    private static String DB_NAME = "mtv.db";
    private static String COLUMN_ID = "id";
    private static String COLUMN_TID = "tid";
    private static String COLUMN_NAME = "name";
    private static String COLUMN_URL = "url";
    private static String COLUMN_IMAGE = "image";
    private static String COLUMN_VIDEO_TYPE = "video_type";
    private static String COLUMN_TOTAL_VIEWS = "total_views";
    /**
     * Both tables share this schema, and tid has no UNIQUE constraint, so one row per tid holds
     * only when callers check first, as toggleChannel and insertRecent do; insertChannel alone
     * adds duplicates.
     */
    private static final String CREATE_CHANNEL_TABLE = "create table " + "channel" + "(" + COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_TID + " TEXT," + COLUMN_NAME + " TEXT," + COLUMN_URL + " TEXT," + COLUMN_IMAGE + " TEXT," + COLUMN_VIDEO_TYPE + " TEXT,"
            + COLUMN_TOTAL_VIEWS + " TEXT);";
    private static final String CREATE_RECENT_TABLE = "create table " + "recent" + "(" + COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_TID + " TEXT," + COLUMN_NAME + " TEXT," + COLUMN_URL + " TEXT," + COLUMN_IMAGE + " TEXT," + COLUMN_VIDEO_TYPE + " TEXT,"
            + COLUMN_TOTAL_VIEWS + " TEXT);";
    private final Context context;
    /**
     * Projection used by every query; rows are read with getColumnIndex by name, so the order here
     * is not relied on.
     */
    private String[] COLUMNS = {COLUMN_ID,
            COLUMN_TID,
            COLUMN_NAME,
            COLUMN_URL,
            COLUMN_IMAGE,
            COLUMN_VIDEO_TYPE,
            COLUMN_TOTAL_VIEWS};
    private SQLiteDatabase database;


    public ChannelDatabase(Context context) {
        // Version 5 is recorded in the file; onCreate builds the tables only when the file is new,
        // and an older file is passed to onUpgrade.
        super(context, DB_NAME, null, 5);
        this.context = context;
        // Opening here means the constructor does disk I/O and may run onCreate before any other
        // method is called.
        this.database = getWritableDatabase();
    }


    private Boolean isInRecent(String tid) {
        // String.valueOf turns a null tid into the text "null", so a null argument matches rows
        // stored with that text, not SQL NULL.
        Cursor cursor = database.query("recent", COLUMNS, COLUMN_TID + "=?", new String[]{String.valueOf(tid)}, null, null, null);
        Boolean state = false;
        if (cursor != null && cursor.getCount() > 0) {
            state = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return state;
    }

    /**
     * Returns true when the channel was just saved and false when it was removed, so repeated
     * calls alternate between the two.
     */
    public Boolean toggleChannel(Video channel) {
        Cursor cursor = database.query("channel", COLUMNS, COLUMN_TID + "=?", new String[]{String.valueOf(channel.getTid())}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            insertChannel(channel);
            return true;
        }
        // Deletes every row with this tid, so any duplicates added through insertChannel go too.
        deleteChannel(channel.getTid());
        return false;
    }

    public void insertChannel(Video channel) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TID, channel.getTid());
        values.put(COLUMN_NAME, channel.getName());
        values.put(COLUMN_URL, channel.getUrl());
        values.put(COLUMN_IMAGE, channel.getImage());
        values.put(COLUMN_VIDEO_TYPE, channel.getVideoType());
        values.put(COLUMN_TOTAL_VIEWS, channel.getTotalViews());
        database.insert("channel", null, values);
    }

    public void insertRecent(Video video) {
        // Trimming runs before the insert: with 21 rows stored, one is deleted and one added, so
        // the table levels off at 21 rows.
        Cursor cursor = database.query("recent", COLUMNS, null, null, null, null, null);
        // Once more than 20 entries are stored, drop the first one
        if (cursor != null && cursor.getCount() > 20) {
            cursor.moveToFirst();
            String tid = cursor.getString(cursor.getColumnIndex(COLUMN_TID));
            // Deletes all rows sharing the first row's tid, not just that single row.
            database.delete("recent", COLUMN_TID + "=?", new String[]{String.valueOf(tid)});
        }
        cursor.close();
        // Deleting the old row first means the insert below gets a new, higher AUTOINCREMENT id,
        // so a re-watched video moves to the top of getRecentChannels' id DESC order instead of
        // appearing twice.
        if (isInRecent(video.getTid())) {
            database.delete("recent", COLUMN_TID + "=?", new String[]{String.valueOf(video.getTid())});
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_TID, video.getTid());
        values.put(COLUMN_NAME, video.getName());
        values.put(COLUMN_URL, video.getUrl());
        values.put(COLUMN_IMAGE, video.getImage());
        values.put(COLUMN_VIDEO_TYPE, video.getVideoType());
        values.put(COLUMN_TOTAL_VIEWS, video.getTotalViews());
        database.insert("recent", null, values);
    }

    public Boolean isChannelSaved(String tid) {
        Cursor cursor = database.query("channel", COLUMNS, COLUMN_TID + "=?", new String[]{String.valueOf(tid)}, null, null, null);
        Boolean state = false;
        if (cursor != null && cursor.getCount() > 0) {
            state = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return state;
    }

    /**
     * limit is passed as the SQL LIMIT text, for example "10" for the ten newest rows; null
     * returns all rows. Any exception is printed and the rows collected so far are returned.
     */
    public ArrayList<Video> getRecentChannels(String limit) {
        ArrayList<Video> list = new ArrayList<>();
        try {
            Cursor cursor = database.query("recent", COLUMNS, null, null, null, null, COLUMN_ID + " DESC", limit);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int n = 0; n < cursor.getCount(); n++) {

                    String tid = cursor.getString(cursor.getColumnIndex(COLUMN_TID));

                    String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));

                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));

                    String image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));

                    String videoType = cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_TYPE));

                    String totalViews = cursor.getString(cursor.getColumnIndex(COLUMN_TOTAL_VIEWS));

                    Video channel = new Video(tid, name, url, image, videoType, totalViews);

                     // Both checks run for every row; checkBanned only matters when access is not
                     // granted.
                     boolean checkBanned = LockerHelper.containsAnyKeyword(name,RemoteConfig.bannedTvList);
                    boolean shouldShowChannel = LockerHelper.isAccessGranted(MainActivity.accessState);


                    if (shouldShowChannel) {
                        // Access granted: add the channel without checking the banned list
                        list.add(channel);
                        Log.e("loadDataRecent: ", "check_tkhlwida if" + name);
                    } else {
                        // Otherwise add the channel only if it is not banned
                        if (!checkBanned) {
                            list.add(channel);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; an exception is printed and
        // swallowed, leaving tables missing so later queries throw, which only the two list
        // readers catch.
        try {
            db.execSQL(CREATE_CHANNEL_TABLE);
            db.execSQL(CREATE_RECENT_TABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Video> getChannels() {
        ArrayList<Video> list = new ArrayList<>();
        try {

            // No ORDER BY and no keyword filter, unlike the recent list, so every saved channel is
            // returned in the order SQLite yields.
            Cursor cursor = database.query("channel", COLUMNS, null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                for (int n = 0; n < cursor.getCount(); n++) {

                    String tid = cursor.getString(cursor.getColumnIndex(COLUMN_TID));

                    String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));

                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));

                    String image = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE));

                    String videoType = cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_TYPE));

                    String totalViews = cursor.getString(cursor.getColumnIndex(COLUMN_TOTAL_VIEWS));

                    Video channel = new Video(tid, name, url, image, videoType, totalViews);
                    list.add(channel);

                    cursor.moveToNext();
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Removes every row with this tid and does nothing if none match.
     */
    public void deleteChannel(String tid) {
        database.delete("channel", COLUMN_TID + "=?", new String[]{String.valueOf(tid)});
    }

    /**
     * Left empty, so when the version rises an existing file keeps its tables and data unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
