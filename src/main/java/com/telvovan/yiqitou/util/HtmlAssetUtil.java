package com.telvovan.yiqitou.util;

import android.content.Context;
import android.os.Environment;

import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.model.event.UnZipSuccessEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Folders of the hybrid web bundle. assets/hybrid.zip unpacks into the html dir; its www folder
 * holds index.html and the framework files the splash screen checks for.
 */
public class HtmlAssetUtil {

    public static String getHtmlDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yiqitou"
                + File.separator + "html";
    }

    public static String getWwwDir() {
        return getHtmlDir() + File.separator + "www";
    }

    public static String getFrameworkDir() {
        return getWwwDir();
    }

    /**
     * Unpacks the asset zip into dir on an io thread, then posts UnZipSuccessEvent on the main
     * thread. A failed unpack is logged and posts nothing.
     */
    public static void installHtml(Context context, String assetName, String dir) {
        Context appContext = context.getApplicationContext();
        Flowable.fromCallable(() -> {
            unzip(appContext.getAssets().open(assetName), new File(dir));
            return dir;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> RxBus.getDefault().post(new UnZipSuccessEvent()),
                        e -> Logger.logError("unzip " + assetName + " failed: " + e));
    }

    private static void unzip(InputStream in, File targetDir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    while ((len = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
