/*
 * Click handler for a device row's edit icon. It records the click with VdsAgent and hands the
 * bound CarGoodsVO to DeviceStockAdapter.onEdit, which opens that item's edit web page.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class EditClickListener implements View.OnClickListener {
    private final DeviceStockAdapter adapter;
    private final CarGoodsVO vo;

    EditClickListener(DeviceStockAdapter adapter, CarGoodsVO vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onEdit(vo, view);

    }
}
