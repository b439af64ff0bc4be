// Stand-in for Cordova's CallbackContext (the served Cordova 10 is AndroidX-only): answers one call of the page, once.
package org.apache.cordova;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        synchronized (this) {
            if (finished) {
                Log.w("CallbackContext", "Attempted to send a second callback for ID: " + callbackId);
                return;
            }
            // Any result closes this context, unlike Cordova, where a result with keepCallback set
            // leaves it open for more.
            finished = true;
        }
        if (webView != null) {
            webView.sendPluginResult(pluginResult, callbackId);
        }
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
