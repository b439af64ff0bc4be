package com.telvovan.yiqitou.util;

import android.content.Context;

import java.io.File;

public class CacheDirUtil {

    /**
     * A folder under the app's external cache dir, created when missing, so other apps (the crop
     * activity) can write into it.
     */
    public static File getCacheSubDirectory(Context context, String name) {
        File dir = new File(context.getExternalCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
