/*
 * Stores viewing-history rows in the History table and reads them back. Each public method opens a
 * database from the shared HistoryDbHelper and closes it before returning. historyExists takes a
 * database that is already open, so the add and remove methods can check for a row with the same
 * LINK_URL before writing. An add is skipped when the link is already stored, so these methods
 * never insert a second row for the same link. loadHistory returns every row, ordered by LOG
 * descending.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import base.AppContext;

import history.HistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import model.LiveChannel;

import playlist.M3UEntry;

import util.DateFormatter;

public class HistoryRepository {

    /**
     * Built when the class loads, using AppContext, so the application context must be available
     * before this class is first touched.
     */
    public static HistoryDbHelper historyDb = new HistoryDbHelper(AppContext.get());

    public static void removeHistory(HistoryItem item) {
        SQLiteDatabase database = historyDb.getWritableDatabase();
        // The existence check looks up the item's link URL, while the delete matches the item's ID
        // column.
        if (historyExists(database, item.getLinkUrl())) {
            database.delete("History", "ID=?", new String[]{item.getId()});
        }
        database.close();
    }

    public static List<HistoryItem> loadHistory() {
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = historyDb.getReadableDatabase();
        try {
            // The column order here fixes the indexes 0 to 5 read below.
            cursor = database.rawQuery("SELECT ID, TITLE, TYPE, IMAGE_URL, LINK_URL, LOG FROM History ORDER BY LOG DESC", null);
            while (cursor.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.setId(cursor.getString(0));
                item.setTitle(cursor.getString(1));
                item.setType(cursor.getString(2));
                item.setImageUrl(cursor.getString(3));
                item.setLinkUrl(cursor.getString(4));
                item.setLog(cursor.getLong(5));
                items.add(item);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            if (cursor != null) cursor.close();
        }
        database.close();
        return items;
    }

    public static boolean historyExists(SQLiteDatabase database, String url) {
        Cursor cursor = null;
        try {
            // COUNT returns exactly one row, so the result is whether that count is above zero; a
            // link stored once gives true.
            cursor = database.rawQuery("SELECT COUNT(ID) AS TOTAL FROM History WHERE LINK_URL = ?", new String[]{url});
            if (cursor.moveToNext()) {
                return cursor.getInt(0) > 0;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public static void addHistoryItem(M3UEntry item) {
        SQLiteDatabase database = historyDb.getWritableDatabase();
        if (!historyExists(database, item.getLinkUrl())) {
            ContentValues contentValues = new ContentValues();
            // The ID is a random UUID, not derived from the link, so duplicates are prevented only
            // by the LINK_URL check above.
            contentValues.put("ID", UUID.randomUUID().toString());
            contentValues.put("TITLE", item.getTitle());
            // Playlist entries are stored with an empty TYPE, while addHistoryEntry stores the
            // channel's own type.
            contentValues.put("TYPE", "");
            contentValues.put("IMAGE_URL", item.getImageUrl());
            contentValues.put("LINK_URL", item.getLinkUrl());
            // This time stamp decides the item's position in loadHistory's newest-first order.
            contentValues.put("LOG", DateFormatter.now());
            database.insert("History", null, contentValues);
        }
        database.close();
    }

    public static void addHistoryEntry(LiveChannel channel) {
        SQLiteDatabase database = historyDb.getWritableDatabase();
        if (!historyExists(database, channel.getLinkUrl())) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", UUID.randomUUID().toString());
            contentValues.put("TITLE", channel.getTitle());
            contentValues.put("TYPE", channel.getType());
            contentValues.put("IMAGE_URL", channel.getImageUrl());
            contentValues.put("LINK_URL", channel.getLinkUrl());
            contentValues.put("LOG", DateFormatter.now());
            database.insert("History", null, contentValues);
        }
        database.close();
    }
}
