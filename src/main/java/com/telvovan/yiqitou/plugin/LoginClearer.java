/*
 * Single-method contract that UserPluginModelOnePlugin calls for its clearLogin action, passing
 * the host activity and the Cordova callback.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;

import org.apache.cordova.CallbackContext;

public interface LoginClearer {
    void clear(Activity activity, CallbackContext callbackContext);
}
