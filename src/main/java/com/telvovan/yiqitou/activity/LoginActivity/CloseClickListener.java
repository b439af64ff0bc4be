/*
 * Routes a tap on the login screen's close image to LoginActivity.onBackClick, after reporting the
 * click to the GrowingIO agent.
 */
package com.telvovan.yiqitou.activity.LoginActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CloseClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    CloseClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClick(v);
    }
}
