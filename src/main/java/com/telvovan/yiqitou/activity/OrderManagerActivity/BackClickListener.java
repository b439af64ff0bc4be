/*
 * Forwards a click, after first passing it to VdsAgent.onClick, to
 * OrderManagerActivity.onBackClick, which finishes the activity; the activity is fixed at
 * construction.
 */
package com.telvovan.yiqitou.activity.OrderManagerActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 返回键点击事件
 */
final class BackClickListener implements View.OnClickListener {

    private final OrderManagerActivity activity;

    BackClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }

}
