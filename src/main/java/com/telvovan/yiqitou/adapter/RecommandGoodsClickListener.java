/*
 * Click handler holding a RecommandListAdapter and the CarGoodsVO bound to its row. Each click is
 * first reported to VdsAgent and then passed, with the clicked view, to the adapter's
 * onGoodsClick.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class RecommandGoodsClickListener implements View.OnClickListener {
    private final RecommandListAdapter adapter;
    private final CarGoodsVO goods;

    RecommandGoodsClickListener(RecommandListAdapter adapter, CarGoodsVO carGoodsVO) {
        this.adapter = adapter;
        this.goods = carGoodsVO;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onGoodsClick(this.goods, view);
    }
}
