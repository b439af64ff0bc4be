/*
 * Turns a Cordova "previewImage" call into a launch of PhotoPagerActivity. The JS arguments give a
 * current URL and an array of photo URLs, which are packed into a Bundle and handed to the
 * injected ActivityLauncher with request code 666 and the callback. setLauncher must run before
 * execute, because execute uses the launcher without checking it. Any exception in the handler is
 * reported through callbackContext.error, and other actions return false.
 */
package com.telvovan.yiqitou.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PreviewImagePlugin extends CordovaPlugin {

    private ActivityLauncher launcher;

    public void setLauncher(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean is = false;
        if ("previewImage".equals(action)) {
            try {
                if (args.length() < 1) {
                    callbackContext.error("Exception: please input at least one args");
                    return true;
                }

                String current = args.getString(0);
                JSONArray arr = args.getJSONArray(1);
                ArrayList<String> photos = new ArrayList<>();
                // Index of the photo to open first. It stays 0 when current is empty or matches
                // nothing. When current occurs more than once the last match wins, e.g. current
                // "b" in ["a","b","b"] gives 2.
                int currentPos = 0;
                for (int i = 0; i < arr.length(); i++) {
                    photos.add(arr.getString(i));
                    if (!TextUtils.isEmpty(current) && current.equals(arr.getString(i))) {
                        currentPos = i;
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photos", photos);
                bundle.putInt("current_item", currentPos);
                bundle.putBoolean("show_delete", false);
                intent.setClass(mActivity, PhotoPagerActivity.class);
                intent.putExtras(bundle);
                launcher.startActivityForResult(intent,666, callbackContext);
            } catch (Exception e) {
                callbackContext.error("Exception: " + e.getMessage());
            }
            is = true;
        }
        return is;
    }

}
