/*
 * Forwards clicks to SharedPicturesActivity.onAllTabClick after reporting them to VdsAgent. The
 * activity sets it on tvNotTag, the option that clears the watermark.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AllTabListener implements View.OnClickListener {
    private final SharedPicturesActivity activity;

    AllTabListener(SharedPicturesActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onAllTabClick(v);
    }
}
