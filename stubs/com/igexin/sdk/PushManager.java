// Stand-in for Getui's PushManager (the push SDK is not served): logs what it is given, sends nothing.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing starts and the registered service is never called, so no client id or message ever
     * arrives, unlike Getui, which delivers them to the GTIntentService.
     */
    public void initialize(Context context) {
        Log.d(TAG, "initialize " + context.getPackageName());
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Log.d(TAG, "intent service " + service.getName());
    }

    public boolean bindAlias(Context context, String alias) {
        Log.d(TAG, "bindAlias " + alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        Log.d(TAG, "unBindAlias " + alias);
        return true;
    }

    public void turnOnPush(Context context) {
        Log.d(TAG, "turnOnPush");
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        Log.d(TAG, "turnOffPush");
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d(TAG, "feedback " + taskId + " " + messageId + " " + actionId);
        return true;
    }
}
