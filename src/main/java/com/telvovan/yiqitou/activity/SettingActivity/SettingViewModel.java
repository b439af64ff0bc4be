/*
 * Holds the settings actions as ActionCommand fields: an update check, a confirmed logout, a
 * confirmed cache clear and opening the password screen. Logout runs from the dialog through
 * LogoutClickListener and logout() to a server call. It ends in finishLogout, which broadcasts
 * LoginOutEvent and closes SettingActivity whatever the server answers. Cache clearing calls back
 * through SettingView.finishView to refresh the displayed size. The class also acts as the
 * UpdateManager callback and receives success() from it.
 */
package com.telvovan.yiqitou.activity.SettingActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.CommonUtils;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.activity.UpdatePwdActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.ImageCacheManager;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import rx.functions.Action0;

public class SettingViewModel extends BaseViewModel<SettingView> implements HttpRequestCallBackListener {

    /**
     * Wraps checkUpdate, so every execution starts a new check.
     */
    public ActionCommand checkUpdateCommand = new ActionCommand<>(() -> checkUpdate());

    /*检测版本更新*/
    private void checkUpdate() {
        /**检测更新*/
        UpdateManager init = UpdateManager.getInit(getView().getContext());
        CommonUtils.init(getView().getContext());
        // UpdateManager's fields are static, so these assignments set shared state that
        // checkVersion reads. The base URL comes from the yiqitou.update.url system property when
        // set, otherwise from the built-in default.
        UpdateManager.htmlBaseUrl = System.getProperty("yiqitou.update.url", "https://update.example/");
        UpdateManager.curVersion = 153;
        UpdateManager.mAppId = "YOUR_APP_ID";
        // The endpoint is the base URL plus mmp/checkVersion. Passing this makes the view model
        // the callback that receives success().
        init.checkVersion(UpdateManager.htmlBaseUrl + "mmp/checkVersion", "YOUR_APP_ID", "2", "guanfang", this);
    }

    @Override
    public void success() {
        // Skips the toast when no view is attached, e.g. after the screen has closed.
        if (isViewAttached()) {
            getView().showToast("已更新到最新版本");
        }
    }


    /**
     * Asks for confirmation first. Only 确定 proceeds, through LogoutClickListener into logout(),
     * while 取消 has no listener.
     */
    public ActionCommand logoutCommand = new ActionCommand<>(() -> {
                new AlertDialog.Builder(getView().getContext())
                        .setTitle("提示"
                        )
                        .setMessage("确定退出当前账户吗?")
                        .setPositiveButton("确定", new LogoutClickListener(this))
                        .setNegativeButton("取消", null)
                        .show();
            }
    );

    /**
     * Sends the user id stored under Constants.userIdKey. Both onSuccess and onFail dismiss the
     * dialog and call finishLogout, so the local logout completes even when the request fails.
     */
    final void logout(DialogInterface dialog, int which) {
        getView().showLoadingDialog("正在退出登录...");
        addDisposable(ApiClient
                .getApiService()
                .logout(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String s) {
                        dialog.dismiss();
                        finishLogout();
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        dialog.dismiss();
                        finishLogout();
                    }
                }));
    }

    /**
     * The LoginOutEvent is posted on RxBus before SettingActivity is finished through
     * ActivityStack.
     */
    private void finishLogout() {
        RxBus.getDefault().post(new LoginOutEvent());
        ActivityStack.getInstance().finishActivity(SettingActivity.class);
    }

    public ActionCommand clearCacheCommand = new ActionCommand<>(new Action0() {
        @Override
        public void call() {
            new AlertDialog.Builder(getView().getContext())
                    .setTitle("提示"
                    )
                    .setMessage("确定清理缓存吗?"
                    )
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the click to VdsAgent first, as LogoutClickListener does.
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            ImageCacheManager.getInstance().clearAllCache(
                                    getView().getContext());
                            // Refreshes the size label 200 ms after clearing, on the main thread
                            // via the main Looper.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> getView().finishView(), 200);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        }
    });

    public ActionCommand changePasswordCommand = new ActionCommand<>(() -> {
        FragmentActivity context = getView().getContext();
        Intent intent = new Intent(getView().getContext(), UpdatePwdActivity.class);
        // A FragmentActivity is always a Context, so this launch goes through
        // VdsAgent.startActivity.
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    });
}
