/*
 * Forwards clicks on the dealer tab view to the owning SearchActivity's onDealerTabClick. Each
 * click is reported to VdsAgent before it is forwarded, and the activity reference is fixed when
 * the listener is built.
 */
package com.telvovan.yiqitou.activity.SearchActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DealerTabClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    DealerTabClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.onDealerTabClick(v);
    }
}
