/*
 * Click handler for a whole order row. It logs the click with VdsAgent and hands the bound
 * OrderBean to OrderAdapter.onOrderClick, which opens the order detail screen with the adapter's
 * list type.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.OrderBean;

final class OrderItemClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final OrderBean item;

    OrderItemClickListener(OrderAdapter adapter, OrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onOrderClick(item,view);
    }
}
