/*
 * Forwards a dialog button press to SettingViewModel.logout after reporting it to VdsAgent.
 * SettingViewModel sets it as the positive button of its logout confirmation dialog, so only 确定
 * reaches logout.
 */
package com.telvovan.yiqitou.activity.SettingActivity;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    private final SettingViewModel viewModel;

    LogoutClickListener(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        viewModel.logout(dialog, which);
    }
}
