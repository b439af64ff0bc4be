/*
 * Receives push-service callbacks and turns transparent message payloads into system
 * notifications. onReceiveMessageData acknowledges each message, parses the payload as JSON into a
 * NotificationBean and passes it to showNotification. showNotification picks a target Intent from
 * the login state, the activity stack and the URL scheme, and hands native URLs to
 * resolveNativeIntent. The static notificationCounter is shared by all notifications and supplies
 * both the PendingIntent request code and the notification id. Command results are only logged,
 * and a new client id triggers binding the stored user id as the alias.
 */
package com.telvovan.yiqitou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.activity.SplashActivity.SplashActivity;
import com.telvovan.yiqitou.activity.UpcomingActivity;
import com.telvovan.yiqitou.model.NotificationBean;
import com.telvovan.yiqitou.model.event.NativePageEvent;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;

@SuppressWarnings("unused")
public class GetuiIntentService extends GTIntentService {

    private static String fileUriPrefix = "file:///";
    /**
     * Shared by every notification and raised twice per showNotification call: starting from 1,
     * the first notification uses 2 and leaves 3, and the next uses 4.
     */
    private static int notificationCounter = 1;

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Feedback is sent before the payload is checked, so it goes out even for a null or
        // unparsable payload; the boolean result only feeds the log line below.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.logDebugTagged("GetuiIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Logger.logDebugTagged("GetuiIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg +
                "\ncid = " + cid);
        if (payload == null) {
            Logger.logErrorTagged("GetuiIntentService", "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Logger.logDebug(data);
            // Gson returns null for an empty string, which showNotification ignores; malformed
            // JSON is logged and dropped.
            try {
                showNotification(this, AppUtils.getGson().fromJson(data, NotificationBean.class));
            } catch (JsonSyntaxException e) {
                Logger.logErrorTagged("GetuiIntentService", "invalid payload: " + e.getMessage());
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.logErrorTagged("GetuiIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Runs on every client id delivery, and the alias is whatever the preferences hold under
        // the user id key at that moment, including before login.
        PushManager.getInstance().bindAlias(context, PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.logDebugTagged("GetuiIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.logDebugTagged("GetuiIntentService", "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();

        // The action value decides which command subclass the message is cast to; any other action
        // is only logged above.
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Maps the result code to a readable message that is used only in the debug log.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws on a null or non-numeric code and nothing here catches it;
        // numeric codes without a case keep the default unknown-error text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Logger.logDebugTagged("GetuiIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback fields; nothing else reads them.
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Logger.logDebugTagged("GetuiIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Does nothing for a null bean. With a URL and no stored user id, the target is the splash
     * screen if no activity is on the stack, otherwise the login screen. With a user id, oxen and
     * native URLs are resolved. Without a URL, the splash screen is used only when the stack is
     * empty. Every other case leaves an Intent with no target.
     */
    private void showNotification(Context context, NotificationBean msgBean) {
        if (msgBean != null) {
            // First of two increments per call; the value used for the request code and the notify
            // id below is this one, because notify post-increments.
            notificationCounter++;
            Notification.Builder builder = new Notification.Builder(context);
            Intent intent = new Intent();
            /** 处理url*/
                if (!TextUtils.isEmpty(msgBean.getUrl())) {
                    Uri uri = Uri.parse(msgBean.getUrl());
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    String path = uri.getPath();
                    String query = uri.getQuery();
                    Logger.logInfo("scheme = " + scheme);
                    Logger.logInfo("host = " + host);
                    Logger.logInfo("path = " + path);
                    Logger.logInfo("query = " + query);
                    // Login state is judged only by a non-empty stored user id.
                    if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                        if (ActivityStack.getInstance().getTopActivityClass() == null) {
                            intent.setClass(this, SplashActivity.class);
                        } else {
                            intent.setClass(this, LoginActivity.class);
                        }
                    } else {
                        if ("oxen".equals(scheme)) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("native://" + getPackageName()));
                            intent.putExtra("url", UrlHelper.indexUrl + msgBean.getUrl().replace("oxen://", ""));
                        }else if ("native".equals(scheme)) {
                            intent = resolveNativeIntent(context, msgBean, path);
                        }
                    }
                } else {
                    if (ActivityStack.getInstance().getTopActivityClass() == null) {
                        intent.setClass(this, SplashActivity.class);
                    }
                }
            // The request code follows the counter, so each notification keeps its own
            // PendingIntent and extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationCounter, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setTicker(msgBean.getTitle());
            builder.setContentTitle(msgBean.getTitle());
            builder.setContentText(msgBean.getContent());
            // DEFAULT_ALL asks for the default sound, vibration and lights together.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            Notification notification = builder.getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
           // Post-increment: notify uses the same value as the PendingIntent request code, then
           // the counter moves on to the next odd number.
           notificationManager.notify(notificationCounter++, notification);
        }
    }

    private Intent resolveNativeIntent(Context context, NotificationBean msgBean, String path) {
        Intent intent = new Intent();
        String url = msgBean.getUrl();
        //主界面未启动时直接用url打开
        if (!ActivityStack.getInstance().hasMainActivity()) {
            Logger.logInfo("true");
            // The VIEW Intent carries the native URL unchanged, so whichever activity handles that
            // scheme decides the page.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msgBean.getUrl()));
        }else if (url.contains("native://tab/")) {
            // Tab URLs switch the page through an RxBus event that carries the path, and return
            // the empty Intent created above.
            RxBus.getDefault().post(new NativePageEvent(path));
        } else if ("native://collection/car".equals(url)) {
            intent = new Intent(context, MineCollectionActivity.class);
            // type 0 selects car collections and 1 selects shops; the to-do branches below use the
            // same 0/1 split for sell and report.
            intent.putExtra("type", 0);
        }else if ("native://collection/shop".equals(url)) {
            intent = new Intent(context, MineCollectionActivity.class);
            intent.putExtra("type", 1);
        }else if ("native://setting".equals(url)) {
            intent = new Intent(context, SettingActivity.class);
        }else if ("native://intoTodoList/sell".equals(url)) {
            intent = new Intent(context, UpcomingActivity.class);
            intent.putExtra("type", 0);
        }else if ("native://intoTodoList/report".equals(url)) {
            intent = new Intent(context, UpcomingActivity.class);
            intent.putExtra("type", 1);
        }else if ("native://intoDeviceManager".equals(url)) {
            intent = new Intent(context, DeviceManagerActivity.class);
        }
        return intent;
    }
}
