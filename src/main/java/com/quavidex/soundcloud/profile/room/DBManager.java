/*
 * Eager singleton that keeps the application context from init, never the caller's own context, so
 * no Activity is kept alive; the field is null until init runs.
 */
package com.quavidex.soundcloud.profile.room;

import android.content.Context;

/**
 * App-wide database entry, set up once at process start with the application context.
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();
    private Context context;

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
