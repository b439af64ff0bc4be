/*
 * Click handler for one of a device row's operation buttons, holding the OperateEvent bound to
 * that button along with the row's item and position. After logging with VdsAgent, it calls
 * DeviceStockAdapter.onOperateClick, which handles SOLD and JIFENQI itself and passes other events
 * on.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.OperateEvent;

final class OperateClickListener implements View.OnClickListener {
    private final DeviceStockAdapter adapter;
    private final OperateEvent event;
    private final CarGoodsVO vo;
    private final int position;

    OperateClickListener(DeviceStockAdapter adapter, OperateEvent event, CarGoodsVO vo, int position) {
        this.adapter = adapter;
        this.event = event;
        this.vo = vo;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onOperateClick(event,vo,position, view);
    }
}
