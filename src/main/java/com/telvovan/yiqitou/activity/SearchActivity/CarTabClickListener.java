/*
 * Forwards clicks on the car tab view to the owning SearchActivity's onCarTabClick. Each click is
 * reported to VdsAgent before it is forwarded, and the activity reference is fixed when the
 * listener is built.
 */
package com.telvovan.yiqitou.activity.SearchActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CarTabClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    CarTabClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.onCarTabClick(v);
    }
}
