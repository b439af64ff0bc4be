/*
 * Reports each click on the car source tab button to VdsAgent, then hands it to
 * MainActivity.refreshCarSource, which decides whether the car source list actually gets
 * refreshed.
 */
package com.telvovan.yiqitou.activity.MainActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CarSourceRefreshClickListener implements View.OnClickListener {

    private final MainActivity activity;

    CarSourceRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.refreshCarSource(view);
    }

}
