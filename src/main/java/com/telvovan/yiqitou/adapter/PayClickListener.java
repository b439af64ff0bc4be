/*
 * Click handler for an order row's status button, holding that row's OrderBean and item binding.
 * After logging with VdsAgent, it calls OrderAdapter.onPayClick, which opens the order-processing
 * web page. It fires only where the adapter left the button clickable, which is type 0.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.databinding.ItemOrderBinding;
import com.telvovan.yiqitou.model.OrderBean;

final class PayClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final OrderBean item;
    private final ItemOrderBinding binding;

    PayClickListener(OrderAdapter adapter, OrderBean item, ItemOrderBinding binding) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onPayClick(item, binding,view);
    }
}
