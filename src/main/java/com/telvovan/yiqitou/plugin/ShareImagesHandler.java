/*
 * Single-method contract taking an activity, a type string, a list of strings and a Cordova
 * callback.
 */
package com.telvovan.yiqitou.plugin;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;

public interface ShareImagesHandler {
    void shareImages(Activity activity, String type, ArrayList<String> arr, CallbackContext callbackContext);
}
