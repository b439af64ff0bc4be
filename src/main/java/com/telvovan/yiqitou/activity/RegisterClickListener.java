package com.telvovan.yiqitou.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to RegisterActivity.onBackClick, reporting them to VdsAgent first so the
 * click is recorded before the handler runs.
 */
final class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }
}
