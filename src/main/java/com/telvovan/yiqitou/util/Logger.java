/*
 * Thin wrappers over android.util.Log at debug, info and error level. They use the fixed tag
 * "yiqitou" unless a tag is passed.
 */
package com.telvovan.yiqitou.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "yiqitou";

    public static void logDebug(String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null on to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebugTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logErrorTagged(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
