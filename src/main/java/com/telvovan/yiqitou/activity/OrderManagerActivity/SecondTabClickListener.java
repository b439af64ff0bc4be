/*
 * Forwards a click on the second tab header to OrderManagerActivity.onSecondTabClick, after first
 * passing it to VdsAgent.onClick; that method highlights tab 1 and pages the pager there.
 */
package com.telvovan.yiqitou.activity.OrderManagerActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SecondTabClickListener implements View.OnClickListener{

    private final OrderManagerActivity activity;

    SecondTabClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onSecondTabClick(view);
    }

}
