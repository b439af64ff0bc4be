/*
 * Forwards clicks to SharedPicturesActivity.onShareClick after reporting them to VdsAgent. The
 * activity sets it on tvFinish, the button that starts sharing the checked pictures.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareButtonListener implements View.OnClickListener {
    private final SharedPicturesActivity activity;

    ShareButtonListener(SharedPicturesActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onShareClick(v);
    }
}
