// Stand-in for Cordova's CordovaInterface (the served Cordova 10 is AndroidX-only): what a plugin asks of its host.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    Activity getActivity();

    boolean hasPermission(String permission);

    void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions);
}
