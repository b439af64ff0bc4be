/*
 * Click listener for the confirm button. It reports each click to VdsAgent and then passes the
 * view to FilterActivity.confirmFilter, which builds and returns the filter result.
 */
package com.telvovan.yiqitou.activity.FilterActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 确认筛选
 */
final class ConfirmClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    ConfirmClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.confirmFilter(v);
    }
}
