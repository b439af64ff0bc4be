/*
 * Host-side share handlers a plugin calls: setShareData with type, title, desc and
 * goodsCodeXinghao; share with raw JSON arguments; shareImages with a string list. Each receives
 * the CallbackContext for its reply.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public interface ShareDataCallback {
    void setShareData(Activity activity, String type, String title, String desc, String goodsCodeXinghao,
                      CallbackContext callbackContext);

    void share(Activity activity, CallbackContext callbackContext, JSONArray args);

    void shareImages(Activity activity, String type, String desc, ArrayList<String> list, CallbackContext callbackContext);
}
