/*
 * Settings screen that shows the app version, the image cache size and the push state, and lets
 * the user toggle push, dial the number shown in tvPhone, and long-press for resource version
 * details. The layout receives SettingViewModel as its presenter, and the view model holds the
 * logout, cache, update and password commands. refresh() must create the binding before initView,
 * initData and initEvent use it. finishView lets the view model ask for a fresh cache size.
 */
package com.telvovan.yiqitou.activity.SettingActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivitySettingBinding;
import com.telvovan.yiqitou.util.DialogUtils;
import com.telvovan.yiqitou.util.ImageCacheManager;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.SwitchView;

public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * Created in refresh(); every init method and finishView dereference it, so they depend on
     * refresh having run first.
     */
    private ActivitySettingBinding binding;


    @Override
    protected BaseViewModel createViewModel() {
        return newSettingViewModel();
    }

    @Override
    protected View refresh() {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false);
        // The cast holds because createViewModel returns newSettingViewModel(), whose return type
        // is SettingViewModel.
        binding.setPresenter((SettingViewModel) viewModel);
        return binding.getRoot();
    }

    /**
     * Overridable factory, so a subclass can supply its own SettingViewModel subclass.
     */
    protected SettingViewModel newSettingViewModel() {
        return new SettingViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("设置");
        // The label reads 当前版本V followed by the version name, e.g. 当前版本V2.1.0.
        binding.tvVersionName.setText("当前版本V" + AppUtils.getVersionName(context));
    }

    @Override
    protected void initData() {
        super.initData();
        // Placeholder text, overwritten two lines below with the size that ImageCacheManager
        // reports.
        binding.tvCache.setText("0");
        // The switch starts from the state that PushManager reports.
        binding.switchView.setOpened(PushManager.getInstance().isPushTurnedOn(context));
        binding.tvCache.setText(ImageCacheManager.getInstance().getCacheSize(context));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each callback changes the push service first and then sets the switch explicitly, so its
        // drawn state matches.
        binding.switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                showToast("消息推送已开启");
                PushManager.getInstance().turnOnPush(context);
                binding.switchView.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                showToast("消息推送已关闭");
                PushManager.getInstance().turnOffPush(context);
                binding.switchView.setOpened(false);
            }
        });


        /**拨打电话*/
        RxView.clicks(binding.rlCallPhone)
                .compose(bindToLifecycle())
                .compose(RxPermissions.getInstance(context).ensure(Manifest.permission.CALL_PHONE))
                .filter(granted -> granted)
                .subscribe(granted -> {
                    // Reached only after CALL_PHONE is granted, because the filter drops denials.
                    // ACTION_CALL dials the text of tvPhone directly.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + binding.tvPhone.getText().toString()));
                    if (!(this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity(this, intent);
                    }
                });

        //版本号长按事件
        RxView.longClicks(binding.rlItemThree)
                .compose(bindToLifecycle())
                .subscribe(o ->
                        showVersionDialog());
    }

    /*版本号信息*/
    private void showVersionDialog() {
        // Reads the values stored under the "com.telvovan.commupdate" preferences file. Missing keys
        // show as empty text in the dialog.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.telvovan.commupdate", Context.MODE_PRIVATE);
        String versionName = sharedPreferences.getString("resource_version_name", "");
        String updateTime = sharedPreferences.getString("resource_update_time", "");
        Logger.logDebug(versionName);
        Logger.logDebug(updateTime);
        // Empty title, the two stored values on separate lines, and one 我知道了 button with a null
        // listener.
        DialogUtils.showSimpleDialog(this,
                "",
                "版本号：" + versionName + "\n更新时间：" + updateTime,
                "我知道了",
                null);
    }


    @Override
    public void finishView() {
        // SettingViewModel calls this after clearing the cache, so the label shows the new size.
        binding.tvCache.setText(ImageCacheManager.getInstance().getCacheSize(context));
    }
}
