/*
 * Click handler for a device row's delete icon. It records the click with VdsAgent, then passes
 * the captured item and row position to DeviceStockAdapter.onDelete, which hands a DEL event to
 * the adapter's listener.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class DeleteClickListener implements View.OnClickListener {
    private final DeviceStockAdapter adapter;
    private final CarGoodsVO vo;
    private final int position;

    DeleteClickListener(DeviceStockAdapter adapter, CarGoodsVO vo, int position) {
        this.adapter = adapter;
        this.vo = vo;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onDelete(vo, position, view);

    }
}
