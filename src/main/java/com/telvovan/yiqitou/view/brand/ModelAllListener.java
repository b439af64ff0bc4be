package com.telvovan.yiqitou.view.brand;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarTypeBean;

/**
 * The 'all' row of the series panel opened by showSeriesList: picks the whole model.
 */
final class ModelAllListener implements View.OnClickListener {

    private final ChooseBrandView view;
    private final CarTypeBean model;

    ModelAllListener(ChooseBrandView view, CarTypeBean model) {
        this.view = view;
        this.model = model;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        view.onSeriesAllClick(model, v);
    }
}
