/*
 * Click handler for a car goods row. It holds the adapter and the goods bound to the row, notifies
 * VdsAgent of each click, and then asks the adapter to open that goods' detail page.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class CarGoodsDetailClickListener implements View.OnClickListener {
    private final CarGoodsAdapter adapter;
    private final CarGoodsVO goods;

    CarGoodsDetailClickListener(CarGoodsAdapter adapter, CarGoodsVO carGoodsVO) {
        this.adapter = adapter;
        this.goods = carGoodsVO;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.openGoodsDetail(this.goods, view);
    }
}
