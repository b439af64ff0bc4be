/*
 * Click handler for a dealer shop row. It holds the adapter and the shop bound to the row,
 * notifies VdsAgent of each click, and then asks the adapter to open that dealer's page in the web
 * activity.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarShopDetailVO;

final class DealerClickListener implements View.OnClickListener {
    private final CarShopAdapter adapter;
    private final CarShopDetailVO dealer;

    DealerClickListener(CarShopAdapter adapter, CarShopDetailVO carShopDetailVO) {
        this.adapter = adapter;
        this.dealer = carShopDetailVO;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.openDealerPage(this.dealer, view);
    }
}
