/*
 * Downloads new web resources in the background. It fetches a JSON manifest, then every file it
 * lists, and writes each one under the html directory at its given path. Any IO or JSON error
 * stops the run and reports false. On the UI thread, the editor handed in is committed only after
 * a full success. The listener's success() is called in every case, so the caller always
 * continues.
 */
package com.zalbelor.update.commupdate.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.telvovan.yiqitou.util.HtmlAssetUtil;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 资源清单的网络请求，异步：取新资源版本的清单，把其中每个文件下载到 html 目录
 */
public class HttpRequestManifestAsyncTask extends AsyncTask<String, Integer, Boolean> {

    private Context mContext;
    private HttpRequestCallBackListener mListener;
    /**
     * Holds changes the caller has staged (the new resource version). Committing only on success
     * keeps the previously stored version after a failed download.
     */
    private SharedPreferences.Editor mEditor;

    public HttpRequestManifestAsyncTask(Context context, HttpRequestCallBackListener listener, SharedPreferences.Editor editor) {
        this.mContext = context;
        this.mListener = listener;
        this.mEditor = editor;
    }

    /**
     * params: appId, minVersion. The manifest's d.files entries name a path under the html dir
     * and the url to fetch it from (relative urls are taken from htmlBaseUrl).
     */
    @Override
    protected Boolean doInBackground(String... params) {
        try {
            URL base = new URL(UpdateManager.htmlBaseUrl);
            // appId and minVersion are inserted without URL encoding, so they must already be
            // URL-safe.
            String manifest = new String(get(new URL(base, "mmp/manifest?appId=" + params[0] + "&minVersion=" + params[1])), "UTF-8");
            // A missing "d" object or "files" array throws JSONException, and the run ends with
            // false.
            JSONArray files = new JSONObject(manifest).getJSONObject("d").getJSONArray("files");
            File htmlDir = new File(HtmlAssetUtil.getHtmlDir());
            // Files are written one at a time. A failure partway leaves the earlier files already
            // replaced, while the result is still false.
            for (int i = 0; i < files.length(); i++) {
                JSONObject item = files.getJSONObject(i);
                File file = new File(htmlDir, item.getString("path"));
                // The whole file is fetched before it is opened for writing, so a failed fetch
                // leaves the existing file untouched.
                byte[] data = get(new URL(base, item.getString("url")));
                // Creates any missing directories for nested paths; a path like "js/app.js" needs
                // the js folder under the html directory.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Buffers the entire body in memory. Any non-200 status becomes an IOException, so one bad
     * file aborts the whole manifest.
     */
    private byte[] get(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");
            if (urlConnection.getResponseCode() != 200) {
                throw new IOException("HTTP " + urlConnection.getResponseCode() + " " + url);
            }
            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * The new resource version is stored only when the resources arrived; either way the check
     * ends here.
     */
    @Override
    protected void onPostExecute(Boolean ok) {
        super.onPostExecute(ok);
        if (ok) {
            // commit() writes synchronously on the UI thread and returns before the listener is
            // told.
            mEditor.commit();
        }
        mListener.success();
    }
}
