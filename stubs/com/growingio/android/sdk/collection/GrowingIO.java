// Stand-in for GrowingIO's entry point (the auto-track SDK is not served): logs the start, collects nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

public class GrowingIO {
    private static GrowingIO sInstance;

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (sInstance == null) {
            sInstance = new GrowingIO();
            Log.d("GrowingIO", "started, channel " + configuration.channel
                    + (configuration.trackAllFragments ? ", tracking all fragments" : ""));
        }
        return sInstance;
    }
}
