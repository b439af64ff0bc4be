/*
 * Keeps a process-wide registry of live activities in a static list, plus a separate counter that
 * callers raise and lower. Callers add activities as they are created. The finish methods walk the
 * list to close everything, everything but MainActivity, everything but login and main, or every
 * activity of one class. The counter is independent of the list: getCount reports only the net of
 * incrementCount and decrementCount calls.
 */
package com.telvovan.yiqitou.util;

import android.app.Activity;

import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {
    private static ActivityStack instance = null;

    private ActivityStack() {
    }

    /**
     * Static, so the list is shared process-wide even though it is reached through the singleton.
     */
    private static ArrayList<Activity> activities;
    private int activityCount;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null.
     */
    public static ActivityStack getInstance() {
        if(instance == null) {
            synchronized (ActivityStack.class) {
                if(instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * The list is created lazily here, so the other methods that walk or edit it rely on
     * addActivity having run at least once.
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * Removes the activity from the list and then finishes it; a null argument is ignored.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Drops entries through the iterator's remove, so the list can change during the loop without
     * a ConcurrentModificationException. Matching is by exact class, so subclasses of cls are not
     * finished.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity act = it.next();
            if (act.getClass().equals(cls)) {
                it.remove();
                act.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity without removing it from the list.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    //结束除MainActivity之外的所有Activity
    public void finishAllExceptMain() {
        for (Activity activity : activities) {
            if (activity != null && !(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    //结束登录和主页面之外的所有Activity
    public void finishAllExceptLoginAndMain() {
        for (Activity activity : activities) {
            if (!(activity instanceof LoginActivity)
                    && !((activity instanceof MainActivity))) {
                activity.finish();
            }
        }
    }

    /**
     * Treats the most recently added activity as the top; returns null when the list is empty or
     * has not been created yet.
     */
    public Class<?> getTopActivityClass() {
        if (activities != null && activities.size() >= 1) {
            return activities.get(activities.size() - 1).getClass();
        } else return null;
    }

    public boolean hasMainActivity() {
        boolean result = false;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void decrementCount() {
        --activityCount;
    }

    public void incrementCount() {
        ++activityCount;
    }

    //返回当前Activity个数
    public int getCount() {
        return activityCount;
    }
}
