// Stand-in for Cordova's PluginManager (the served Cordova 10 is AndroidX-only): creates the plugins listed in res/xml/config.xml once per host and dispatches the page's calls to them.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private static final String TAG = "PluginManager";

    private final CordovaWebView webView;
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<>();

    public PluginManager(CordovaWebView webView, CordovaInterface cordova) {
        this.webView = webView;
        // Every listed plugin is created here, unlike Cordova, which creates one on first use
        // unless its feature sets onload to true.
        for (Map.Entry<String, String> entry : readConfig(cordova.getActivity()).entrySet()) {
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.getValue()).newInstance();
                plugin.privateInitialize(cordova);
                plugins.put(entry.getKey(), plugin);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create plugin " + entry.getValue(), e);
            }
        }
    }

    /** Service name to class name, from the <feature> entries of res/xml/config.xml. */
    private static Map<String, String> readConfig(Activity activity) {
        Map<String, String> features = new LinkedHashMap<>();
        int id = activity.getResources().getIdentifier("config", "xml", activity.getPackageName());
        if (id == 0) {
            Log.e(TAG, "res/xml/config.xml is missing");
            return features;
        }
        XmlResourceParser xml = activity.getResources().getXml(id);
        try {
            String service = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only the android-package param names the class; Cordova's parser also takes
                // package and reads onload and preferences, none of which count here.
                if ("feature".equals(xml.getName())) {
                    service = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && service != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    features.put(service, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read config.xml", e);
        } finally {
            xml.close();
        }
        return features;
    }

    public CordovaPlugin getPlugin(String service) {
        return plugins.get(service);
    }

    /** Runs one call of the page: service.action(args), answered on callbackId. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            Log.d(TAG, "exec() call to unknown plugin: " + service);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()));
        } catch (Exception e) {
            Log.e(TAG, "Uncaught exception from plugin", e);
            callbackContext.error(e.getMessage());
        }
    }
}
