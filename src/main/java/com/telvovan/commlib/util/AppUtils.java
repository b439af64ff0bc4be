/*
 * Small app-wide helpers: one shared Gson, the installed version name and code read from the
 * package manager, and a short toast.
 */
package com.telvovan.commlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.gson.Gson;

public class AppUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // When the package info cannot be found, the name is "" and the code on the next method is
        // 0.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info, which already holds versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Short toast on the context given to CommonUtils.init.
     */
    public static void showToast(String text) {
        Toast.makeText(CommonUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
