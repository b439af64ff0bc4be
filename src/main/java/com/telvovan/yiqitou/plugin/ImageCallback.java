/*
 * Lets a plugin hand its host an image-picker intent and request code, with the CallbackContext to
 * answer.
 */
package com.telvovan.yiqitou.plugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;

public interface ImageCallback {
    void startPicker(Intent intent, int requestCode, CallbackContext callbackContext);
}
