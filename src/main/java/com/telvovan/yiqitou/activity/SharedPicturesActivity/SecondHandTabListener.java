/*
 * Forwards clicks to SharedPicturesActivity.onSecondHandTabClick after reporting them to VdsAgent.
 * The activity sets it on flErshou, which selects the water_ershou watermark.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SecondHandTabListener implements View.OnClickListener {
    private final SharedPicturesActivity activity;

    SecondHandTabListener(SharedPicturesActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onSecondHandTabClick(v);
    }
}
