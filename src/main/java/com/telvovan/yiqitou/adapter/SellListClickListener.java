/*
 * Click handler for an order row. It holds the SellOrderAdapter and the row's OrderVO, notifies
 * VdsAgent of each click, and then asks the adapter to open that order's sell list page.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.OrderVO;

final class SellListClickListener implements View.OnClickListener {
    private final SellOrderAdapter adapter;
    private final OrderVO order;

    SellListClickListener(SellOrderAdapter adapter, OrderVO orderVO) {
        this.adapter = adapter;
        this.order = orderVO;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onSellListClick(this.order, view);
    }
}
