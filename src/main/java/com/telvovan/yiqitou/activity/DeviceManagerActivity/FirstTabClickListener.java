/*
 * Click listener for the first tab title: it reports the click to the VdsAgent hook, then forwards
 * to DeviceManagerActivity.onFirstTabClick, which switches only if another tab is current.
 */
package com.telvovan.yiqitou.activity.DeviceManagerActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FirstTabClickListener implements View.OnClickListener {
    private final DeviceManagerActivity activity;

    FirstTabClickListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onFirstTabClick(view);
    }
}
