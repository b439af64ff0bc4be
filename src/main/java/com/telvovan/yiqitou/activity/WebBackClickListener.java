/*
 * Click listener that reports each click to VdsAgent, then calls WebActivity.onBackClick, which
 * steps back in page history or leaves the activity.
 */
package com.telvovan.yiqitou.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WebBackClickListener implements View.OnClickListener {
    private final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }
}
