package com.telvovan.yiqitou;

import android.app.Activity;
import android.os.Bundle;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.PushManager;
import com.telvovan.commlib.util.CommonUtils;
import com.telvovan.yiqitou.base.BaseApplication;
import com.telvovan.yiqitou.service.GetuiIntentService;
import com.telvovan.yiqitou.util.ActivityStack;

/**
 * The application: a process-wide Context for preferences, push and the database, and the place
 * where every activity is entered into ActivityStack.
 */
public class App extends BaseApplication {
    private static App instance;

    /**
     * Distribution channel; sent as the device_code header and given to the analytics agent.
     */
    public static String channel = "guanfang";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        GrowingIO.startWithConfiguration(this, new Configuration().trackAllFragments().setChannel(channel));
        // The push alias (the user id) is bound once Getui reports its client id, in
        // GetuiIntentService.onReceiveClientId, and again by MainActivity.
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService.class);
    }

    /**
     * Adds each activity when it is created and drops it when it is destroyed, so the stack's
     * finishAll* and hasMainActivity see exactly the live activities.
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
