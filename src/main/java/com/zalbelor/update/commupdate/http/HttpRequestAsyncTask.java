/*
 * Fetches the app version check in the background. It appends URL-encoded query parameters,
 * performs a GET and returns the body as UTF-8 text, or "" on any failure. On the UI thread, an
 * empty or unparseable reply ends the check at once through the listener. A parsed reply is passed
 * to the UpdateManager singleton, together with the flag given at construction, and the manager
 * decides what follows.
 */
package com.zalbelor.update.commupdate.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalbelor.update.commupdate.bean.AppVersionBean;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * App 版本号的网络请求，异步
 */
public class HttpRequestAsyncTask extends AsyncTask<String, Integer, String> {

    private Context mContext;
    private HttpRequestCallBackListener mListener;
    /**
     * Stored unchanged and passed as the second argument to showUploadDialogByVersion.
     */
    private boolean is;

    public HttpRequestAsyncTask(Context context, HttpRequestCallBackListener listener, boolean is) {
        this.mContext = context;
        this.mListener = listener;
        this.is = is;
    }

    /**
     * params: check url, appId, phoneType, channelId. Returns the body, or "" on failure.
     */
    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection urlConnection = null;
        try {
            // Only the three parameter values are encoded; params[0] is used as it stands. Fewer
            // than four params makes this line throw an ArrayIndexOutOfBoundsException, which the
            // IOException catch does not handle.
            String urlPath = params[0] + "?appId=" + URLEncoder.encode(params[1], "UTF-8")
                    + "&phoneType=" + URLEncoder.encode(params[2], "UTF-8")
                    + "&channelId=" + URLEncoder.encode(params[3], "UTF-8");
            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");

            // A status other than 200 falls through to the "" return, the same as a network error.
            if (urlConnection.getResponseCode() == 200) {
                InputStream in = urlConnection.getInputStream();
                return inputStream2String(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return "";
    }

    /**
     * Collects every byte before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads still decodes correctly.
     */
    public String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = is.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * No reply ends the check with success(); otherwise the manager decides which dialog (or the
     * resource version check) follows.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // "" stands for any failure and also for an empty body; in both cases the caller continues
        // without an update prompt.
        if ("".equals(s)) {
            mListener.success();
            return;
        }
        AppVersionBean appVersionBean;
        try {
            // Gson reports malformed JSON as JsonSyntaxException, a subclass of
            // JsonParseException, so it is caught below and treated as "no reply".
            appVersionBean = new Gson().fromJson(s, AppVersionBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            mListener.success();
            return;
        }
        UpdateManager.getInit(mContext).showUploadDialogByVersion(appVersionBean.getD(), is);
    }
}
