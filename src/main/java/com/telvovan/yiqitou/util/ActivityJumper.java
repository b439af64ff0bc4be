/*
 * Static helpers that build explicit Intents for the app's screens, attach the extras each screen
 * expects, and launch them. Plain launches go through VdsAgent.startActivity. Launches whose
 * outcome the caller wants back use Activity.startActivityForResult with fixed request codes: 1001
 * for account upgrade, and 1011 for both the order manager and order detail. Any onActivityResult
 * handler must match those numbers. The two login launches also apply a slide-up entry animation.
 */
package com.telvovan.yiqitou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.OrderDetailActivity.OrderDetailActivity;
import com.telvovan.yiqitou.activity.OrderManagerActivity.OrderManagerActivity;
import com.telvovan.yiqitou.activity.QueryPriceActivity.QueryPriceActivity;
import com.telvovan.yiqitou.activity.UpcomingActivity;
import com.telvovan.yiqitou.activity.UpgradeAccountActivity.UpgradeAccountActivity;
import com.telvovan.yiqitou.model.OrderBean;

public class ActivityJumper {
    /**
     * Takes an Activity rather than a Context because overridePendingTransition is applied right
     * after the launch: the login screen slides in from the bottom while the current one fades
     * out.
     */
    public static void startLoginActivity(final Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        VdsAgent.startActivity(activity, intent);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
    }

    /**
     * Uses the same transition as startLoginActivity, but the result comes back to
     * activity.onActivityResult under the caller's requestCode.
     */
    public static void startLoginActivityForResult(final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, android.R.anim.fade_out);
    }

    /**
     * The phone and uid go in under the keys "phone" and "uid", and the result returns under
     * request code 1001.
     */
    public static void startUpgradeAccount(Activity activity, String phone, String uid) {
        Intent intent = new Intent(activity, UpgradeAccountActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Takes a Context rather than an Activity, so it can be called from code that has no Activity;
     * the url goes in under the "url" extra exactly as passed.
     */
    public static void startWebPage(Context context, String url) {
        Intent intent = new Intent(context, ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        VdsAgent.startActivity(context, intent);
    }

    public static void startOrderManager(final Activity activity) {
        startOrderManagerWithFlags(activity, false, false);
    }

    /**
     * With isForResult false, NEW_TASK plus CLEAR_TOP reuse an order manager already running in
     * the task and close the activities above it. With isForResult true, no flags are added and
     * the result returns under 1011. startOrderDetail uses the same code, so a caller cannot tell
     * the two apart by request code alone.
     */
    public static void startOrderManagerWithFlags(final Activity activity,
                                                  boolean isForSearch, boolean isForResult) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        intent.putExtra("is_for_search", isForSearch);
        if (!isForResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            VdsAgent.startActivity(activity, intent);
        } else {
            activity.startActivityForResult(intent, 1011);
        }
    }

    /**
     * The OrderBean is stored as an extra, so it must be Parcelable or Serializable for putExtra
     * to accept it; type goes in under "orderType".
     */
    public static void startOrderDetail(final Activity activity, OrderBean orderBean,
                                        int type) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderType", type);
        intent.putExtra("orderBean", orderBean);
        activity.startActivityForResult(intent, 1011);
    }

    /**
     * Defaults both type and sellType to 0.
     */
    public static void startDeviceManager(final Context context) {
        startDeviceManagerWithType(context, 0, 0);
    }

    public static void startDeviceManagerWithType(final Context context, int type, int sellType) {
        Intent intent = new Intent(context, DeviceManagerActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_status_type", sellType);
        VdsAgent.startActivity(context, intent);
    }

    public static void startUpcoming(Context context) {
        Intent intent = new Intent(context, UpcomingActivity.class);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * The extra keys differ from the parameter names: level is stored as "ownerId" and carId as
     * "baseId", and the receiving screen must read those keys.
     */
    public static void startQueryPrice(final Context context, int cid, int level, int carId) {
        Intent intent = new Intent(context, QueryPriceActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("ownerId", level);
        intent.putExtra("baseId", carId);
        VdsAgent.startActivity(context, intent);
    }

}
