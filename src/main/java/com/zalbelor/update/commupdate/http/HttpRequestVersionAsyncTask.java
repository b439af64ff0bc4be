/*
 * Asks the server for the current resource version of an app on a background thread and, back on
 * the main thread, decides whether local resources need updating. doInBackground builds the
 * request from UpdateManager.htmlBaseUrl plus the appId and minVersion passed to execute. It hands
 * the response body, or an empty string on any failure, to onPostExecute. onPostExecute parses
 * that body with Gson and compares the server's three-part version name, then its version code,
 * against values kept in the "com.telvovan.commupdate" preferences. Each path then either starts
 * HttpRequestManifestAsyncTask with the pending preference editor or reports success to the
 * listener, never both.
 */
package com.zalbelor.update.commupdate.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalbelor.update.commupdate.bean.HtmlVersionBean;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资源版本号的网络请求，异步
 */
public class HttpRequestVersionAsyncTask extends AsyncTask<String, Integer, String> {

    private Context mContext;
    private String PREFS_NAME = "com.telvovan.commupdate";
    /**
     * Preferences opened in mode 0 (private) under PREFS_NAME; they hold resource_version_name,
     * resource_update_time and resource_version_code, which are read here and written through an
     * editor.
     */
    private SharedPreferences sp;
    private HttpRequestCallBackListener mListener;
    /**
     * appId and minVersion are kept from doInBackground so that onPostExecute can pass the same
     * pair on to the manifest task.
     */
    private String appId;
    private String minVersion;

    public HttpRequestVersionAsyncTask(Context context, HttpRequestCallBackListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.sp = mContext.getSharedPreferences(PREFS_NAME, 0);
    }

    @Override
    protected String doInBackground(String... params) {
        // Callers must pass at least two parameters, appId first and minVersion second; with
        // fewer, this throws ArrayIndexOutOfBoundsException on the worker thread.
        appId = params[0];
        minVersion = params[1];

        HttpURLConnection urlConnection = null;
        String version = "";
        try {
            String urlPath = UpdateManager.htmlBaseUrl + "mmp/resourceVersion?appId=" + appId + "&minVersion=" + minVersion;
            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");

            // Any status other than 200 falls through to the empty-string return, the same result
            // as an IOException, and onPostExecute treats that as nothing to update.
            if (urlConnection.getResponseCode() == 200) {
                InputStream in = urlConnection.getInputStream();
                version = inputStream2String(in);
                return version;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Runs in finally so the connection is released on success, on a non-200 status
                // and on an exception alike; by this point the body has already been read into a
                // string.
                urlConnection.disconnect();
            }
        }
        return "";
    }

    /**
     * 把InputStream 转换为 String输入流
     */
    public String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads until read() returns -1, collecting chunks of up to 4096 bytes and decoding them once at the end.
        for (int n; (n = is.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // An empty result means the request failed or the body was empty; the listener is told
        // success and no preferences change.
        if ("".equals(s)) {
            mListener.success();
        } else {
            Gson gson = new Gson();
            HtmlVersionBean htmlVersionBean;
            try {
                htmlVersionBean = gson.fromJson(s, HtmlVersionBean.class);
            } catch (JsonParseException e) {
                htmlVersionBean = null;
            }
            // Unparseable JSON, or a response without d or versionName, also ends in success
            // without touching stored values.
            if (htmlVersionBean == null || htmlVersionBean.getD() == null
                    || htmlVersionBean.getD().getVersionName() == null) {
                mListener.success();
                return;
            }

            // A device that has never stored a version compares against 0.0.0, so any positive
            // server component counts as newer.
            String localVersionName = sp.getString("resource_version_name", "0.0.0");
            // padVersion keeps at most three parts and fills missing ones with "0", so indexes 0
            // to 2 below always exist; for example "2.1" becomes [2, 1, 0].
            String[] localVerson = padVersion(localVersionName.split("\\."));

            SharedPreferences.Editor editor = sp.edit();
            // The server's update time and version name are stored even when no update follows;
            // when one does, only once its files are in.
            editor.putString("resource_update_time", htmlVersionBean.getD().getUpdateTime());
            editor.putString("resource_version_name", htmlVersionBean.getD().getVersionName());
            String resource_version_name = htmlVersionBean.getD().getVersionName();
            String[] newversion = padVersion(resource_version_name.split("\\."));
            boolean isUpdate = false;
            // Components are compared left to right and the first one that differs decides: server
            // 1.3.0 against local 1.2.9 is an update at the second part, while 1.2.3 against local
            // 1.10.0 is not. A server part that is not all digits ends the comparison with
            // isUpdate false, as with 1.x.0 against 1.2.0.
            if (newversion.length > 0) {
                if (isNumeric(newversion[0]) && Integer.parseInt(newversion[0]) > Integer.parseInt(localVerson[0])) {
                    //主版本号最大位的版本号有升级，该版本就更新
                    isUpdate = true;
                } else if (isNumeric(newversion[0]) && Integer.parseInt(newversion[0]) == Integer.parseInt(localVerson[0])) {
                    //主版本号最大位的版本号本地与服务器一致的情况下，继续比较第二位
                    if (isNumeric(newversion[1]) && Integer.parseInt(newversion[1]) > Integer.parseInt(localVerson[1])) {
                        //主版本号第二位的版本号有升级，该版本就更新
                        isUpdate = true;
                    } else if (isNumeric(newversion[1]) && Integer.parseInt(newversion[1]) == Integer.parseInt(localVerson[1])) {
                        //主版本号第二位的版本号还是与服务器一致的情况下，继续比较第三位
                        if (isNumeric(newversion[2]) && Integer.parseInt(newversion[2]) > Integer.parseInt(localVerson[2])) {
                            //主版本号第三位的版本号有升级，该版本就更新
                            isUpdate = true;
                        } else if (isNumeric(newversion[2]) && Integer.parseInt(newversion[2]) == Integer.parseInt(localVerson[2])) {
                            //三位版本号均与本地一致，交由versionCode继续判断
                            isUpdate = true;
                        }
                    }
                } else if (isNumeric(newversion[0]) && Integer.parseInt(newversion[0]) < Integer.parseInt(localVerson[0])) {
                    isUpdate = false;
                }
            }
            if (isUpdate) {
                // The integer versionCode decides once the name test passes. Example: stored code
                // 5 and server code 6 start the manifest task, while server code 5 ends in
                // success.
                int resource_version_code = sp.getInt("resource_version_code", 0);
                if (resource_version_code < htmlVersionBean.getD().getVersionCode()) {
                    editor.putInt("resource_version_code", htmlVersionBean.getD().getVersionCode());
                    // The manifest task commits the new version once its files are in, so a
                    // failed download is tried again on the next check.
                    HttpRequestManifestAsyncTask asyncTask = new HttpRequestManifestAsyncTask(mContext, mListener, editor);
                    asyncTask.execute(appId, minVersion);
                    return;
                } else {
                    mListener.success();
                }
            } else {
                mListener.success();
            }
            // Commit runs on every path that starts no manifest task.
            editor.commit();
        }
    }

    private static String[] padVersion(String[] parts) {
        String[] padded = {"0", "0", "0"};
        System.arraycopy(parts, 0, padded, 0, Math.min(parts.length, 3));
        return padded;
    }

    /**
     * matches() requires the whole string to be ASCII digits, so "3" passes while "3a" and "-1"
     * fail.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
