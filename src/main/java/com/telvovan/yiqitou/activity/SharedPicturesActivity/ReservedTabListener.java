/*
 * Forwards clicks to SharedPicturesActivity.onReservedTabClick after reporting them to VdsAgent.
 * The activity sets it on flYiding, which selects the water_yiding watermark.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ReservedTabListener implements View.OnClickListener {
    private final SharedPicturesActivity activity;

    ReservedTabListener(SharedPicturesActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onReservedTabClick(v);
    }
}
