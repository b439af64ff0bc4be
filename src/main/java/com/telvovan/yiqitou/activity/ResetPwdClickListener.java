package com.telvovan.yiqitou.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to ResetPwdActivity.onBackClick, reporting them to VdsAgent first so the
 * click is recorded before the handler runs.
 */
final class ResetPwdClickListener implements View.OnClickListener {
    private final ResetPwdActivity activity;

    ResetPwdClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }
}
