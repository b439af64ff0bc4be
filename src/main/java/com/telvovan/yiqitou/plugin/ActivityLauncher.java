/*
 * Lets a plugin start an activity for a result, keeping the CallbackContext to answer.
 */
package com.telvovan.yiqitou.plugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;

public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode, CallbackContext callbackContext);
}
