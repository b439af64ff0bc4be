// Stand-in for the StatsAgent statistics SDK (not served): logs the page visits it is told of.
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public class StatsAgent {
    private static final String TAG = "StatsAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }
}
