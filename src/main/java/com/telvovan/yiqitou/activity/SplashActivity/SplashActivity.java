/*
 * Runs the launch screen: a three-second countdown label, which a tap can cut short, leads to one
 * round of runtime permission requests. Granted storage permission either unpacks the bundled
 * hybrid.zip framework or, when framework files exist for the current version, starts a remote
 * version check. The unpack path resumes through an UnZipSuccessEvent on the RxBus. The version
 * check answers through success(), which opens the guide on first use and the main screen
 * otherwise.
 */
package com.telvovan.yiqitou.activity.SplashActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivitySplashBinding;
import com.telvovan.yiqitou.activity.GuideActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.model.event.UnZipSuccessEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.HtmlAssetUtil;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.zalbelor.update.commupdate.callback.HttpRequestCallBackListener;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity implements HttpRequestCallBackListener {
    /**
     * Assigned in refresh() and read by every subscription in initEvent, so the layout must be
     * inflated before events are wired.
     */
    private ActivitySplashBinding binding;
    /**
     * Seconds shown on the skip label; each label update prints the value and then decrements it.
     */
    private int countdown = 3;
    /**
     * Latch that lets only the first call to requestPermissions through, whether it comes from the
     * countdown end or a tap.
     */
    private boolean permissionRequested = false;

    @Override
    protected BaseViewModel createViewModel() {
        return createSplashViewModel();
    }

    @Override
    protected View refresh() {
        binding = (ActivitySplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected SplashViewModel createSplashViewModel() {
        return new SplashViewModel();
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        setTitleVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Label trace: subscribing shows 3 and leaves countdown at 2. Ticks at one and two seconds
        // show 2 and 1. The third tick shows 0, then take(3) completes, which sets the bare label
        // and requests permissions. bindToLifecycle stops the timer if the screen goes away first.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).take(3)
                .doOnSubscribe(() -> binding.tvTime.setText("跳过 " + countdown--))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        binding.tvTime.setText("跳过");
                        requestPermissions();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        binding.tvTime.setText("跳过 " + countdown--);
                    }
                });

        // A tap skips the rest of the countdown; throttleFirst drops repeat taps within 500 ms,
        // and the latch makes the later countdown completion do nothing.
        RxView.clicks(binding.tvTime)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(view -> requestPermissions());

        // The unpack branch of handleHybridUnzip does not call checkAppUpdate itself; the update
        // check runs when this event is received.
        addDisposable(RxBus.getDefault().toFlowable(UnZipSuccessEvent.class)
                .subscribe(unZipSuccess -> checkAppUpdate()));
    }

    private void navigateToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Both requests are issued together; the phone-state result does not change the flow, and only
     * the storage result decides between continuing and the refusal dialog.
     */
    private void requestPermissions() {
        if (!permissionRequested) {
            permissionRequested = true;
            RxPermissions.getInstance(context).request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean o) {
                            onPermissionResult(o);
                        }

                        public void onPermissionResult(Boolean phoneGranted) {

                        }
                    });
            RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean o) {
                            onPermissionResult(o);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                handleHybridUnzip();
                            } else {
                                showStoragePermissionDialog();
                            }
                        }


                    });
        }
    }

    /**
     * listFiles returns null when the framework directory is missing, which counts the same as an
     * empty one. A stored version that is empty or differs from the current version name also
     * forces the unpack: with stored 1.5.2 and current 1.5.3, files is cleared and hybrid.zip is
     * installed again.
     */
    private void handleHybridUnzip() {
        String frameworkDir = HtmlAssetUtil.getFrameworkDir();
        File dir = new File(frameworkDir);
        File[] files = dir.listFiles();
        //判断是否有框架文件
        //上次App版本号跟当前不一致时需要重新解压
        String lastVersion = PreferenceHelper.getInstance(context).getString(Constants.lastVersionKey);
        if (TextUtils.isEmpty(lastVersion) ||
                !AppUtils.getVersionName(context).equals(lastVersion)) {
            files = null;
        }
        if (files == null || files.length <= 0) {
            //没有框架文件 就解压框架包
            String htmlDir = HtmlAssetUtil.getHtmlDir();
            HtmlAssetUtil.installHtml(context, "hybrid.zip", htmlDir);
        } else {
            //做检测升级处理
            checkAppUpdate();
        }
        // Written in both branches, so a later launch with the same version name and existing
        // files goes straight to the update check.
        PreferenceHelper.getInstance(context).putString(Constants.lastVersionKey, AppUtils.getVersionName(context));
    }

    /**
     * The only button finishes the activity, so refused storage permission ends the launch without
     * navigating.
     */
    private void showStoragePermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("检测到您未打开存储权限，会导致一部分功能无法正常使用，请到设置中打开存储权限")
                .setPositiveButton("确定", (dialogInterface, i) -> finish())
                .create().show();
    }

    /**
     * Commits the resource version name synchronously to the update library's preference file and
     * sets UpdateManager's static fields. It then calls checkVersion with this activity as
     * listener. The base URL comes from the yiqitou.update.url system property, falling back to
     * the default shown.
     */
    private void checkAppUpdate() {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("com.telvovan.commupdate", 0).edit();
        editor.putString("resource_version_name", "1.5.13");
        editor.commit();
        UpdateManager receive = UpdateManager.getInit(context);
        UpdateManager.htmlBaseUrl = System.getProperty("yiqitou.update.url", "https://update.example/");
        UpdateManager.curVersion = AppUtils.getVersionCode(getApplicationContext());
        UpdateManager.mAppId = "YOUR_APP_ID";
        UpdateManager.minVersion = "1.5.3";
        String url = UpdateManager.htmlBaseUrl + "mmp/checkVersion";
        String appId = "YOUR_APP_ID";
        String phoneType = "2";
        String channelId = "guanfang";
        receive.checkVersion(url, appId, phoneType,
                channelId, this);
    }

    /**
     * The launch moves on to the next screen only from this callback.
     */
    @Override
    public void success() {
        navigateNext();
    }

    /**
     * An empty isAppFirstUser preference counts as a first launch and opens the guide; either way
     * the splash finishes and leaves the back stack.
     */
    private void navigateNext() {
        if (TextUtils.isEmpty(PreferenceHelper.getInstance(this).getString("isAppFirstUser"))) {
            startActivity(new Intent(context, GuideActivity.class));
            finish();
        } else {
            navigateToMain();
        }
    }
}
