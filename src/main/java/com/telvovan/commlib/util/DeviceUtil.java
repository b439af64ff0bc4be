/*
 * Reads device details for the app: the ANDROID_ID setting and the OS release string.
 */
package com.telvovan.commlib.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes an empty string, never null.
        return id == null ? "" : id;
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getDeviceVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
