/*
 * Keeps a list of strings in a SQLite table that has an autoincrement id and a name column.
 * addRecords deletes any row with the same name and then inserts a new one, so a name added
 * through it appears once and gets a new, higher id. getRecordList reads the names in descending
 * id order, so the latest add comes first, and deleteAllRecords empties the table. The nested
 * helper creates the table on first open; on a version change it drops and recreates the table,
 * losing all rows.
 */
package com.example.administrator.headpointclient.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录: the texts searched for, in SQLite, newest first. Searching a text again moves it to
 * the front instead of storing it twice.
 */
public class RecordsDao {

    private static final String DB_NAME = "search_records.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "records";

    private RecordsHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordsHelper(context);
    }

    /**
     * 添加搜索记录
     */
    public void addRecords(String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Example: with rows 1 a and 2 b, adding a removes row 1 and inserts row 3 a, so the list
        // then reads a, b.
        db.delete(TABLE_NAME, "name = ?", new String[]{record});
        ContentValues values = new ContentValues();
        values.put("name", record);
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * 获取全部搜索记录, newest first; empty when there is none.
     */
    public List<String> getRecordList() {
        List<String> recordList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{"name"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                recordList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return recordList;
    }

    /**
     * 清空搜索记录
     */
    public void deleteAllRecords() {
        helper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    private static class RecordsHelper extends SQLiteOpenHelper {

        RecordsHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
