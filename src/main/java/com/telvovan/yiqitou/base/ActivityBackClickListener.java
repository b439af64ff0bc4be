/*
 * Forwards taps on the activity's back image to BaseActivity.onBackClick, which finishes the
 * activity, after first reporting the click to VdsAgent.
 */
package com.telvovan.yiqitou.base;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActivityBackClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    ActivityBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClick(v);
    }
}
