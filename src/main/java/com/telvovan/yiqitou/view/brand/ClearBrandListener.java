package com.telvovan.yiqitou.view.brand;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarTypeBean;

/**
 * The 'all' row of the series panel opened by showSeries: picks the whole brand.
 */
final class ClearBrandListener implements View.OnClickListener {

    private final ChooseBrandView view;
    private final CarTypeBean brand;

    ClearBrandListener(ChooseBrandView view, CarTypeBean brand) {
        this.view = view;
        this.brand = brand;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        view.onBrandAllClick(brand, v);
    }
}
