/*
 * Click handler for a device row's "more" text. It logs the click with VdsAgent and passes the
 * row's full operation list, item and position to DeviceStockAdapter.showExtraOperations, which
 * shows the entries after the third in a popup anchored at the clicked view.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

import java.util.List;

final class MoreClickListener implements View.OnClickListener {
    private final DeviceStockAdapter adapter;
    private final List items;
    private final CarGoodsVO vo;
    private final int position;

    MoreClickListener(DeviceStockAdapter adapter, List items, CarGoodsVO vo, int position) {
        this.adapter = adapter;
        this.items = items;
        this.vo = vo;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.showExtraOperations(items,vo,position, view);

    }
}
