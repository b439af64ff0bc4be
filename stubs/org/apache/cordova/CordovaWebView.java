// Stand-in for Cordova's CordovaWebView (the served Cordova 10 is AndroidX-only): a WebView with the plugin bridge (window.cordova.exec) and the host's PluginManager.
package org.apache.cordova;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class CordovaWebView {
    /** Defines window.cordova in the page (exec and callbackFromNative) and fires deviceready once. */
    static final String BRIDGE_JS = "(function(){if(window.cordova)return;var cbs={},n=0;"
            + "window.cordova={exec:function(ok,fail,service,action,args){var id=service+(n++);"
            + "cbs[id]={ok:ok,fail:fail};_cordovaNative.exec(service,action,id,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,isOk,status,args){var c=cbs[id];if(!c)return;delete cbs[id];"
            + "var f=isOk?c.ok:c.fail;if(f)f.apply(null,args);}};"
            + "document.dispatchEvent(new Event('deviceready'));})();";

    private final WebView webView;
    private final PluginManager pluginManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CordovaWebView(WebView webView, CordovaInterface cordova) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "_cordovaNative");
        pluginManager = new PluginManager(this, cordova);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public WebView getView() {
        return webView;
    }

    void sendPluginResult(PluginResult result, String callbackId) {
        // The status sent is this stub's ordinal, with OK as 0; Cordova's enum starts with
        // NO_RESULT, so its codes differ. keepCallback is always false here, so each callback id
        // gets one answer.
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + (result.getStatus() == PluginResult.Status.OK) + "," + result.getStatus().ordinal()
                + ",[" + result.getMessage() + "],false);";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    private class Bridge {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String arguments) {
            try {
                pluginManager.exec(service, action, callbackId, arguments);
            } catch (RuntimeException e) {
                Log.e("CordovaWebView", "exec " + service + "." + action, e);
            }
        }
    }
}
