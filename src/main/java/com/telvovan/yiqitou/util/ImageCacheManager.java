package com.telvovan.yiqitou.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache.
 */
public class ImageCacheManager {
    private static ImageCacheManager instance;

    private ImageCacheManager() {
    }

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * Size of the disk cache as display text, e.g. "0K", "512.00KB", "3.25MB".
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * The memory cache is cleared at once; the disk cache is cleared on a worker thread, as Glide
     * requires.
     */
    public void clearAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
