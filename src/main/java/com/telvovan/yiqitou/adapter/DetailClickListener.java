/*
 * Click handler for a whole device row. After recording the click with VdsAgent, it hands the
 * bound CarGoodsVO to DeviceStockAdapter.onDetail, which opens that item's detail web page.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class DetailClickListener implements View.OnClickListener {
    private final DeviceStockAdapter adapter;
    private final CarGoodsVO vo;

    DetailClickListener(DeviceStockAdapter adapter, CarGoodsVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onDetail(vo, view);

    }
}
