/*
 * Click listener for the second tab title: it reports the click to the VdsAgent hook, then
 * forwards to DeviceManagerActivity.onSecondTabClick, which switches only if another tab is
 * current.
 */
package com.telvovan.yiqitou.activity.DeviceManagerActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SecondTabClickListener implements View.OnClickListener {
    private final DeviceManagerActivity activity;

    SecondTabClickListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onSecondTabClick(view);
    }
}
