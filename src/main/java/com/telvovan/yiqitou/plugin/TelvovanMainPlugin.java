/*
 * Handles a set of Cordova actions in one switch: key-value storage through PreferenceHelper,
 * building request headers, public-key encryption of a password via CryptoUtil, and a
 * back-navigation call. The header action depends on the READ_PHONE_STATE permission. When it is
 * missing on Android 6.0 or later, the callback is parked in the static callbackContext and
 * permission is requested with code 100001; onRequestPermissionResult later sends the headers with
 * or without the device ID. Otherwise headers are sent right away, and unknown actions return
 * false.
 */
package com.telvovan.yiqitou.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvovan.commlib.http.NetSecurity;
import com.telvovan.commlib.util.DeviceUtil;
import com.telvovan.commlib.util.crypto.CryptoUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelvovanMainPlugin extends CordovaPlugin {

    /**
     * Holds the callback of a header call that is waiting on the permission dialog. Because it is
     * static, all instances share it, and a second waiting call replaces the first so only the
     * latest is answered.
     */
    public static CallbackContext callbackContext = null;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean is = true;
        switch (action) {
            case "saveDataToSandbox":
                saveData(args, callbackContext);
                break;
            case "getDataFromSandbox":
                getData(args, callbackContext);
                break;
            case "removeDataFromSandbox":
                removeData(args, callbackContext);
                break;
            case "header":
                if (lacksPhonePermission()) {
                    TelvovanMainPlugin.callbackContext = callbackContext;
                    requestPhonePermission();
                } else {
                    sendHeader(true, args, callbackContext);
                }
                break;
            case "encryptpwd":
                encryptPassword(args, callbackContext);
                break;
            case "back":
                goBack(callbackContext);
                break;
            default:
                is = false;
                break;
        }
        return is;
    }

    /**
     * js调用原生
     */
    private void goBack(final CallbackContext callbackContext) {
        // onBackPressed is an Activity UI call, so it is posted to the UI thread, and success is
        // sent only after it has run.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.onBackPressed();
                callbackContext.success();
            }
        });
    }


    /**
     * Needs at least a key and a value; with fewer arguments it throws IllegalArgumentException
     * out of execute instead of sending an error callback. An empty key or value is rejected with
     * an error and nothing is stored.
     */
    private void saveData(JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (args.length() < 2)
            throw new IllegalArgumentException("param must be key and value");
        String key = args.getString(0);
        String value = args.getString(1);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            PreferenceHelper.getInstance(App.getInstance()).putString(key, value);
            callbackContext.success();
        } else {
            callbackContext.error("key or value must not null");
        }
    }

    private void getData(JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (args.length() < 1)
            throw new IllegalArgumentException("param must be a key");
        String key = args.getString(0);
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("key must not null");
        String value = PreferenceHelper.getInstance(App.getInstance()).getString(key);
        // An empty or null stored value is reported as success with "", so JS receives a string in
        // every case. saveData never stores an empty value, so "" means nothing usable was found.
        if (!TextUtils.isEmpty(value)) {
            callbackContext.success(value);
        } else {
            callbackContext.success("");
        }
    }

    private void removeData(JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (args.length() < 1)
            throw new IllegalArgumentException("param must be a key");
        String key = args.getString(0);
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("key must not null");
        PreferenceHelper.getInstance(App.getInstance()).remove(key);
        callbackContext.success();
    }

    /**
     * args is not read, which lets onRequestPermissionResult pass null. The headers come from
     * buildHeaders and are round-tripped through Gson, so success delivers an object rather than a
     * string.
     */
    private void sendHeader(boolean isExistDeviceId, JSONArray args, CallbackContext callbackContext) throws JSONException {
        HashMap<String, String> headers = buildHeaders(isExistDeviceId, mActivity);
        String json = new Gson().toJson(headers);
        JSONObject js = new JSONObject(json);//使用JSONObject类映射后,才能被js识别
        if (TextUtils.isEmpty(json)) {
            callbackContext.error("get head erorr");
        } else {
            callbackContext.success(js);
        }
    }

    /**
     * Public and static so any Context can use it. The map holds Device "0" and Device-Model from
     * Build.MODEL, or "" when MODEL is null. Device-ID is set only when isExistDeviceId is true
     * and is "" otherwise. Each call gets a fresh random Trace-Id. Authorization is added only
     * when "user_info_auth" is stored non-empty. Device-Mac reads e.g. "tag=t;sign=s" for tag t
     * and sign s.
     */
    public static HashMap<String, String> buildHeaders(boolean isExistDeviceId, Context mContext) {
        // Invoked before tag and sign are read, so both values are taken after it has run.
        NetSecurity.getInstance(App.getInstance()).encodeAccessTokenBefore();
        String tag = NetSecurity.getInstance(App.getInstance()).getAccessTokenTag();
        String sign = NetSecurity.getInstance(App.getInstance()).getAccessTokenSign();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Device", "0");
        headers.put("Device-Model", android.os.Build.MODEL == null ? "" : android.os.Build.MODEL);
        headers.put("Device-ID", isExistDeviceId ? DeviceUtil.getDeviceId(mContext) : "");//唯一标识符
        String deviceVersion = DeviceUtil.getDeviceVersion(mContext);
        headers.put("Device-Version", deviceVersion);
        headers.put("Trace-Id", UUID.randomUUID().toString());//本次请求用于日志追踪的id
        String authorization = PreferenceHelper.getInstance(App.getInstance()).getString("user_info_auth");
        if (!TextUtils.isEmpty(authorization)) {//登录成功之行添加
            headers.put("Authorization", authorization);
        }
        headers.put("Device-Mac", "tag=" + tag + ";sign=" + sign);//加密
        return headers;
    }

    /**
     * Takes the public key, then the password. Fewer than two arguments throws out of execute, and
     * empty values get an error callback. Any exception from CryptoUtil is printed and replaced by
     * a fixed error message, so its details are not passed to JS.
     */
    private void encryptPassword(JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (args.length() < 2)
            throw new IllegalArgumentException("param must be two");
        String pbKey = args.getString(0);
        String pwd = args.getString(1);
        if (TextUtils.isEmpty(pbKey) || TextUtils.isEmpty(pwd)) {
            callbackContext.error("key or value must not null");
        } else {
            try {
                String s = CryptoUtil.encryptByPublicKey(pbKey, pwd);
                callbackContext.success(s);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("encypt error");
            }
        }
    }

    /**
     * Runtime permissions exist only from Android 6.0 (API 23). Below that this is false, and
     * headers go out with the device ID immediately.
     */
    private boolean lacksPhonePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !cordova.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    private void requestPhonePermission() {
        List<String> permissions = new ArrayList<>();
        // The header case calls this only after the check has just failed, so the array holds this
        // one entry.
        if (!cordova.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        String[] ps = new String[permissions.size()];
        ps = permissions.toArray(ps);
        // onRequestPermissionResult matches 100001 to tell that a result belongs to this request.
        cordova.requestPermissions(TelvovanMainPlugin.this, 100001, ps);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        if (requestCode == 100001) {
            // A single denial sends headers without the device ID. The ID is included only when
            // nothing is denied, which also covers an empty grantResults. Both paths answer the
            // parked static callback.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    sendHeader(false, null, callbackContext);
                    return;
                }
            }
            sendHeader(true, null, callbackContext);
        }
    }
}
