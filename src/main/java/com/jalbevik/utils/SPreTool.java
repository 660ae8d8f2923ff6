/*
 * Stateless singleton that reads and writes strings in one private SharedPreferences file, reached
 * through the application context on each call; missing keys read as an empty string.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（缺省值为 ""）
 */
public class SPreTool {

    private static final String NAME = "kmstorebus";
    private static SPreTool instance;

    private SPreTool() {
    }

    public static synchronized SPreTool getInstance() {
        if (instance == null) {
            instance = new SPreTool();
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public void putValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }
}
