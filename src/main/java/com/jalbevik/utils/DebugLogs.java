/*
 * Writes error-level logs under one fixed tag while the public DEBUG flag is true; String.valueOf
 * turns a null message into the text null.
 */
package com.jalbevik.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogs {

    public static boolean DEBUG = true;
    private static final String TAG = "kmstorebus";

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
