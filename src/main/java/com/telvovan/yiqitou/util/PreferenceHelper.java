package com.telvovan.yiqitou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One store of the app's key/value settings (login state, first-run flags, web-layer keys).
 * A key that was never written reads as "".
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "yiqitou_prefs";
    private static PreferenceHelper instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
