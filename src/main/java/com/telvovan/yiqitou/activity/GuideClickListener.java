/*
 * Click listener that reports each click to VdsAgent and then hands the view to
 * GuideActivity.onGuideClick, in that order.
 */
package com.telvovan.yiqitou.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class GuideClickListener implements View.OnClickListener {
    private final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onGuideClick(view);
    }
}
