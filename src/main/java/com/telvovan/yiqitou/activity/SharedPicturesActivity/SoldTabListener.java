/*
 * Forwards clicks to SharedPicturesActivity.onSoldTabClick after reporting them to VdsAgent. The
 * activity sets it on flYishou, which selects the water_yishou watermark.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SoldTabListener implements View.OnClickListener {
    private final SharedPicturesActivity activity;

    SoldTabListener(SharedPicturesActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onSoldTabClick(v);
    }
}
