/*
 * Forwards a click on the first tab header to OrderManagerActivity.onFirstTabClick, after first
 * passing it to VdsAgent.onClick; that method highlights tab 0 and pages the pager there.
 */
package com.telvovan.yiqitou.activity.OrderManagerActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 第一个frame
 */
final class FirstTabClickListener implements View.OnClickListener {

    private final OrderManagerActivity activity;

    FirstTabClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onFirstTabClick(view);
    }

}
