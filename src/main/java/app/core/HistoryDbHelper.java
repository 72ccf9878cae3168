/*
 * Opens the app's SQLite database and makes sure the History table exists. onCreate and onUpgrade
 * run the same CREATE TABLE IF NOT EXISTS, so an upgrade keeps existing rows and leaves an
 * existing table's columns as they are.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "example_news_android";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which only creates the table if
     * it is missing.
     */
    private static final int DATABASE_VERSION = 2;

    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // LOG holds the time stamp that HistoryRepository sorts on, newest first.
        String sql = "CREATE TABLE IF NOT EXISTS History(ID TEXT PRIMARY KEY,TITLE TEXT,TYPE TEXT,IMAGE_URL TEXT,LINK_URL TEXT,LOG INTEGER)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String sql = "CREATE TABLE IF NOT EXISTS History(ID TEXT PRIMARY KEY,TITLE TEXT,TYPE TEXT,IMAGE_URL TEXT,LINK_URL TEXT,LOG INTEGER)";
        sqLiteDatabase.execSQL(sql);
    }
}
