// Stand-in for the Cordova fork's CordovaPlugin (the served Cordova 10 is AndroidX-only): the fork adds mActivity and mContext.
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaInterface cordova;
    protected Activity mActivity;
    protected Context mContext;

    /**
     * Unlike Cordova, this runs no initialize or pluginInitialize hook and passes no web view.
     */
    final void privateInitialize(CordovaInterface cordova) {
        this.cordova = cordova;
        this.mActivity = cordova.getActivity();
        this.mContext = mActivity;
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
    }
}
