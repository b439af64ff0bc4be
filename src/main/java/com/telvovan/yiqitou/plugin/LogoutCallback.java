/*
 * Host-side handlers that a plugin calls for checkLogin, header, checkRealName and homePage. Each
 * gets the activity and the CallbackContext for its reply; checkLogin and homePage also get the
 * raw JSON arguments.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public interface LogoutCallback {
    void checkLogin(Activity activity, CallbackContext callbackContext, JSONArray args);

    void header(Activity activity, CallbackContext callbackContext);

    void checkRealName(Activity activity, CallbackContext callbackContext);

    void homePage(Activity activity, CallbackContext callbackContext, JSONArray args);
}
