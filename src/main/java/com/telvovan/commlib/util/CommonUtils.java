package com.telvovan.commlib.util;

import android.content.Context;

/**
 * Keeps the application context for the library's helpers (toasts).
 */
public class CommonUtils {
    private static Context context;

    public static void init(Context context) {
        CommonUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
