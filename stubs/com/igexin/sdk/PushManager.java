// Stand-in for Getui's PushManager (the push SDK is not served): keeps and logs what it is given, sends nothing.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private String alias;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        Log.d(TAG, "initialize " + context.getPackageName());
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Log.d(TAG, "intent service " + service.getName());
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        Log.d(TAG, "bindAlias " + alias);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        Log.d(TAG, "unBindAlias " + alias);
        return true;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
        Log.d(TAG, "turnOnPush");
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
        Log.d(TAG, "turnOffPush");
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d(TAG, "feedback " + taskId + " " + messageId + " " + actionId);
        return true;
    }
}
