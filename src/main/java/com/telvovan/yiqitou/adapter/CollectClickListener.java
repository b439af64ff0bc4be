/*
 * Click handler for a shop row's collect action. It keeps the row position given at bind time,
 * notifies VdsAgent of the click, and then forwards that position to
 * CarShopAdapter.onCollectClick.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CollectClickListener implements View.OnClickListener {
    private final CarShopAdapter adapter;
    private final int position;

    CollectClickListener(CarShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onCollectClick(this.position, view);
    }
}
