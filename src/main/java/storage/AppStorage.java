package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.prisania.news.NewsApp;

import java.util.List;

import base.AppContext;
import model.LiveChannel;
import model.PlaylistSource;

/**
 * Keeps the server's config (the live channels) and settings (the playlists) as JSON in the
 * app's shared preferences.
 */
public class AppStorage {

    private static final String CONFIG = "Config";
    private static final String SETTINGS = "Settings";

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("AppStorage", Context.MODE_PRIVATE);
    }

    public static void saveConfig(Object data) {
        preferences().edit().putString(CONFIG, NewsApp.serializer.toJson(data)).apply();
    }

    public static void saveSettings(Object data) {
        preferences().edit().putString(SETTINGS, NewsApp.serializer.toJson(data)).apply();
    }

    /** The stored channels, or null when none were stored. */
    public static List<LiveChannel> loadConfig() {
        return NewsApp.serializer.fromJson(preferences().getString(CONFIG, null), new TypeToken<List<LiveChannel>>() {}.getType());
    }

    /** The stored playlists, or null when none were stored. */
    public static List<PlaylistSource> loadSettings() {
        return NewsApp.serializer.fromJson(preferences().getString(SETTINGS, null), new TypeToken<List<PlaylistSource>>() {}.getType());
    }
}
