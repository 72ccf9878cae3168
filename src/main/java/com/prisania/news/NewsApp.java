package com.prisania.news;

import android.app.Application;

import com.google.gson.Gson;

import app.core.PushManager;
import base.AppContext;

/**
 * The application: holds the shared JSON serializer, the application context, and fetches the
 * push token once at start.
 */
public class NewsApp extends Application {

    public static Gson serializer = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        PushManager.fetchToken(null);
    }
}
