/*
 * Runs as an AsyncTask in three steps. First, on the UI thread, it shows a 0–100 progress dialog
 * the user cannot dismiss. Second, in the background, it streams the file to disk and publishes a
 * percentage while the size is known. Third, back on the UI thread, it closes the dialog and then
 * either shows a failure toast or starts the package installer on the saved file.
 */
package com.zalbelor.update.commupdate.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalbelor.update.commupdate.bean.AppVersionBean;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版 APK，显示进度，下载完成后打开安装界面
 */
public class DownloadAPKAsyncTask extends AsyncTask<AppVersionBean.ApkInfo, Integer, File> {

    private Context mContext;
    private ProgressDialog progressDialog;

    public DownloadAPKAsyncTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Non-cancelable, so only onPostExecute closes the dialog, whether the download succeeded
        // or failed.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Writes the APK to the app's external cache dir, where the installer can read it; a relative downloadUrl is taken from htmlBaseUrl.
     * Returns null when the download fails.
     */
    @Override
    protected File doInBackground(AppVersionBean.ApkInfo... params) {
        HttpURLConnection urlConnection = null;
        try {
            // Resolves downloadUrl against htmlBaseUrl. A downloadUrl with its own scheme and host
            // replaces the base entirely; only a relative one picks up the base.
            URL url = new URL(new URL(UpdateManager.htmlBaseUrl), params[0].getDownloadUrl());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");
            // Any status other than 200 counts as a failure and ends in the failure toast.
            if (urlConnection.getResponseCode() != 200) {
                return null;
            }
            // getContentLength returns -1 when the server sends no length. The bar then receives
            // no updates and stays at 0 until the dialog closes.
            int length = urlConnection.getContentLength();
            // The name is fixed, so each download overwrites the previous update.apk.
            File file = new File(mContext.getExternalCacheDir(), "update.apk");
            InputStream in = urlConnection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] b = new byte[4096];
                long total = 0;
                for (int n; (n = in.read(b)) != -1; ) {
                    out.write(b, 0, n);
                    total += n;
                    if (length > 0) {
                        // total is a long, so total * 100 cannot overflow on large files. For a
                        // 5,242,880-byte file, after 1,048,576 bytes this gives 104,857,600 /
                        // 5,242,880 = 20.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            } finally {
                // Closes the output file even if reading throws; the IOException still reaches the
                // outer catch.
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached only after an IOException, which the caller sees as null, the same as a non-200
        // reply.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread for each publishProgress call, which makes it safe to touch the
        // dialog here.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        progressDialog.dismiss();
        if (file == null) {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the saved file with the Android package MIME type, so the system routes it to the
        // installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required when startActivity is called from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
