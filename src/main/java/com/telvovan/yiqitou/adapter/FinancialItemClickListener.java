/*
 * Click handler for one financial-service item. After logging the click with VdsAgent, it passes
 * the row position and its FinancialServiceVO to FinancialServiceAdapter.onServiceClick, which
 * triggers navigation through the adapter's ClickListener and records a statistics event.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.FinancialServiceVO;

final class FinancialItemClickListener implements View.OnClickListener {
    private final FinancialServiceAdapter adapter;
    private final int position;
    private final FinancialServiceVO data;

    FinancialItemClickListener(FinancialServiceAdapter adapter, int position, FinancialServiceVO data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onServiceClick(position, data, view);
    }
}
