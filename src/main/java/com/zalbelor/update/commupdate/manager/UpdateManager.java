/*
 * Drives the app-update flow through one shared instance. checkVersion records the listener and
 * starts HttpRequestAsyncTask, and showUploadDialogByVersion turns an ApkInfo's update type into a
 * dialog or a direct resource-version check. Both dialog styles, the custom dialog_base layout
 * when the flag is true or a system AlertDialog when false, lead to one of two tasks:
 * DownloadAPKAsyncTask for the APK, or HttpRequestVersionAsyncTask for the resource version. The
 * state is static and shared: getInit replaces the Context, and curVersion, mAppId, minVersion and
 * htmlBaseUrl are public fields that the methods here only read. The Context must be an Activity,
 * because the dialog code casts it.
 */
package com.zalbelor.update.commupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalbelor.update.commupdate.R;
import com.zalbelor.update.commupdate.bean.AppVersionBean;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.http.DownloadAPKAsyncTask;
import com.zalbelor.update.commupdate.http.HttpRequestAsyncTask;
import com.zalbelor.update.commupdate.http.HttpRequestVersionAsyncTask;

public class UpdateManager {
    /**
     * Shared instance, created on the first getInit call and reused afterwards.
     */
    private static UpdateManager init = null;
    /**
     * Listener from the latest checkVersion call; every HttpRequestVersionAsyncTask started from a
     * dialog button or from the UN_UPDATE case receives it, so checkVersion has to run before
     * showUploadDialogByVersion.
     */
    private HttpRequestCallBackListener mListener;
    /**
     * Passed to ApkInfo.isForceUpdate to choose the update type.
     */
    public static int curVersion;
    public static String minVersion;
    private static Context mContext;
    public static String mAppId;
    public static final int CHANGE_UPDATE = 1;//选择更新
    public static final int FORCE_UPDATE = 2;//强制更新
    public static final int UN_UPDATE = 3;//不需要更新
    /**
     * HttpRequestVersionAsyncTask appends "mmp/resourceVersion" directly to this prefix, so the
     * base must already end with its trailing slash.
     */
    public static String htmlBaseUrl = "";

    public static UpdateManager getInit(Context context) {
        // The context is replaced on every call, even when the instance already exists, so dialogs
        // attach to whichever Activity called last.
        mContext = context;
        if (init == null) {
            init = new UpdateManager();
        }
        return init;
    }

    //根据更新类型展示对应的Dialog
    public void showUploadDialogByVersion(final AppVersionBean.ApkInfo apkInfo, boolean is) {
        //true是自定义的Dialog,false则是系统自带的AlertDialog
        switch (apkInfo.isForceUpdate(curVersion)) {
            // Any value other than these three matches no case, so no dialog appears and no task
            // starts.
            case CHANGE_UPDATE:
                // isFinishing guards each branch so that no dialog is shown and no task is started
                // for an Activity that is closing.
                if (!((Activity) mContext).isFinishing()) {
                    showChangeUpdateDialog(apkInfo, is);
                }
                break;
            case FORCE_UPDATE:
                if (!((Activity) mContext).isFinishing()) {
                    showForceUpdateDialog(apkInfo, is);
                }
                break;
            case UN_UPDATE:
                if (!((Activity) mContext).isFinishing()) {
                    // No APK update is needed, so the flow goes straight on to the resource
                    // version check with the static app id and minVersion.
                    HttpRequestVersionAsyncTask asyncTask = new HttpRequestVersionAsyncTask(mContext, mListener);
                    asyncTask.execute(mAppId, minVersion);
                }
                break;
        }
    }


    /**
     * 强制更新的Dialog
     */
    private void showForceUpdateDialog(final AppVersionBean.ApkInfo apkInfo, boolean is) {
        if (is) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = View.inflate(mContext, R.layout.dialog_base, null);
            builder.setView(view);
            // Not cancelable, so back presses and outside taps cannot close it; the buttons are
            // the only way out.
            builder.setCancelable(false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            Button btnLeft = (Button) view.findViewById(R.id.btn_cancel);
            Button btnRight = (Button) view.findViewById(R.id.btn_confirm);
            final AlertDialog dialog = builder.create();
            // Width, height and the transparent background are applied to the window after the
            // show call; setAttributes pushes the changed size onto the visible window, and the
            // transparent colour leaves only the layout's own background drawn.
            VdsAgent.showDialog(dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(R.color.com_transparent);
            dialog.getWindow().setAttributes(lp);
            // Hiding the cancel button leaves download as the only choice in the forced custom
            // dialog.
            btnLeft.setVisibility(View.GONE);
            tvContent.setText(createApkInfo(apkInfo));

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    HttpRequestVersionAsyncTask asyncTask = new HttpRequestVersionAsyncTask(mContext, mListener);
                    asyncTask.execute(mAppId, minVersion);
                    dialog.dismiss();
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    DownloadAPKAsyncTask asyncTask = new DownloadAPKAsyncTask(mContext);
                    asyncTask.execute(apkInfo);
                    dialog.dismiss();
                }
            });
        } else {
            // The system-style forced dialog has only a positive button and cannot be cancelled,
            // so it never leads to the resource version check.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本")
                    .setMessage(createApkInfo(apkInfo))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // AlertDialog buttons dismiss the dialog themselves, so unlike the
                            // custom dialog this path needs no dismiss call.
                            DownloadAPKAsyncTask asyncTask = new DownloadAPKAsyncTask(mContext);
                            asyncTask.execute(apkInfo);
                        }
                    }).setCancelable(false);
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }


    /**
     * 选择更新的Dialog
     */
    private void showChangeUpdateDialog(final AppVersionBean.ApkInfo apkInfo, boolean is) {
        if (is) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = View.inflate(mContext, R.layout.dialog_base, null);
            builder.setView(view);
            // Also not cancelable; in this dialog the left button is the way to skip the APK
            // update.
            builder.setCancelable(false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            Button btnLeft = (Button) view.findViewById(R.id.btn_cancel);
            Button btnRight = (Button) view.findViewById(R.id.btn_confirm);
            final AlertDialog dialog = builder.create();
            VdsAgent.showDialog(dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(R.color.com_transparent);
            dialog.getWindow().setAttributes(lp);
            tvContent.setText(createApkInfo(apkInfo));

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Skipping the APK update continues with the resource version check and then
                    // closes the dialog.
                    HttpRequestVersionAsyncTask asyncTask = new HttpRequestVersionAsyncTask(mContext, mListener);
                    asyncTask.execute(mAppId, minVersion);
                    dialog.dismiss();
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The download starts with the same ApkInfo that the dialog text describes;
                    // this button does not start the resource check.
                    DownloadAPKAsyncTask asyncTask = new DownloadAPKAsyncTask(mContext);
                    asyncTask.execute(apkInfo);
                    dialog.dismiss();
                }
            });
        } else {
            // The positive button downloads and the negative one skips to the resource version
            // check, matching the two buttons of the custom dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本")
                    .setMessage(createApkInfo(apkInfo))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            DownloadAPKAsyncTask asyncTask = new DownloadAPKAsyncTask(mContext);
                            asyncTask.execute(apkInfo);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            HttpRequestVersionAsyncTask asyncTask = new HttpRequestVersionAsyncTask(mContext, mListener);
                            asyncTask.execute(mAppId, minVersion);
                            dialog.dismiss();
                        }
                    }).setCancelable(false);
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }

    /**
     * 获取网络返回的更新内容和服务器对资源文件的版本号
     */
    public void checkVersion(String appId, String minVersion, String clientVersion, String platform, HttpRequestCallBackListener mListener) {
        // Stores the listener on the singleton before starting the task so that later dialog
        // buttons reuse it; this overload passes false for the dialog-style flag, which the other
        // overload documents as meaning the system AlertDialog.
        this.mListener = mListener;
        HttpRequestAsyncTask asyncTask = new HttpRequestAsyncTask(mContext, this.mListener, false);
        asyncTask.execute(appId, minVersion, clientVersion, platform);
    }


    /**
     * 获取网络返回的更新内容和服务器对资源文件的版本号
     *
     * @param is true是自定义的Dialog,false则是系统自带的AlertDialog
     */
    public void checkVersion(String appId, String minVersion, String clientVersion, String platform, HttpRequestCallBackListener mListener, boolean is) {
        this.mListener = mListener;
        HttpRequestAsyncTask asyncTask = new HttpRequestAsyncTask(mContext, this.mListener, is);
        asyncTask.execute(appId, minVersion, clientVersion, platform);
    }


    /**
     * 解析服务器更新信息
     */
    private String createApkInfo(AppVersionBean.ApkInfo apkInfo) {
        // String.split drops trailing empty strings, so "Fix A;Fix B;" yields two items and the
        // text "Fix A\nFix B\n", with every line, the last included, ending in a newline.
        String[] versionInfo = apkInfo.getVersionInfo().split(";");
        StringBuilder apkInfoBuilder = new StringBuilder();
        for (int i = 0; i < versionInfo.length; i++) {
            apkInfoBuilder.append(versionInfo[i]).append("\n");
        }
        return apkInfoBuilder.toString();
    }

    /**
     * 根据屏幕高度设置弹窗宽度和高度
     */
    private void setParams(ViewGroup.LayoutParams params) {
        // Height is the full display height minus the top of the visible frame, which is the space
        // taken above the app window; for example 1920 - 72 gives 1848 px. Width is the full
        // display width. Both lookups cast mContext to Activity.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect outRect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        params.height = outMetrics.heightPixels - outRect.top;
        params.width = outMetrics.widthPixels;
    }
}
