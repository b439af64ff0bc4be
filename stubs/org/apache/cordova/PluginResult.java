// Stand-in for Cordova's PluginResult (the served Cordova 10 is AndroidX-only): a status and a JSON-encoded message for the page.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {
    public enum Status {
        OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final Status status;
    private final String encodedMessage;

    public PluginResult(Status status) {
        this.status = status;
        this.encodedMessage = "null";
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.encodedMessage = JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status;
        this.encodedMessage = message.toString();
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status;
        this.encodedMessage = message.toString();
    }

    public Status getStatus() {
        return status;
    }

    /** The message as JSON text, e.g. "\"ok\"", "{...}", "[...]" or "null". */
    public String getMessage() {
        return encodedMessage;
    }
}
