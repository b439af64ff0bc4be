// Stand-in for Cordova's CordovaInterfaceImpl (the served Cordova 10 is AndroidX-only): starts activities and asks permissions for plugins and routes the answers back to the plugin that asked.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONException;

public class CordovaInterfaceImpl implements CordovaInterface {
    private final Activity activity;
    private final Fragment fragment;
    private final SparseArray<CordovaPlugin> resultPlugins = new SparseArray<>();
    private final SparseArray<CordovaPlugin> permissionPlugins = new SparseArray<>();

    public CordovaInterfaceImpl(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        resultPlugins.put(requestCode, command);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Cordova returns true below Android 6.0 without this call; this stub makes it on every
        // API level.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // The plugin's code goes to Android unchanged, so two plugins sharing one overwrite each
        // other; Cordova gives each request a fresh code.
        permissionPlugins.put(requestCode, plugin);
        activity.requestPermissions(permissions, requestCode);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin plugin = resultPlugins.get(requestCode);
        if (plugin == null) {
            return false;
        }
        resultPlugins.remove(requestCode);
        plugin.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        CordovaPlugin plugin = permissionPlugins.get(requestCode);
        if (plugin == null) {
            return;
        }
        permissionPlugins.remove(requestCode);
        try {
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            Log.e("CordovaInterfaceImpl", "permission result", e);
        }
    }
}
