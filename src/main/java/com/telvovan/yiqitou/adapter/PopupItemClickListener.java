/*
 * Click handler for one entry of the device "more" popup. It logs the click with VdsAgent and
 * passes the entry's OperateEvent to the owning PopupAdapter, whose onPopupItemClick runs the
 * operation for the popup's row and dismisses the popup.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.OperateEvent;

final class PopupItemClickListener implements View.OnClickListener {
    private final DeviceStockAdapter.PopupAdapter popupAdapter;
    private final OperateEvent operateEvent;

    PopupItemClickListener(DeviceStockAdapter.PopupAdapter popupAdapter, OperateEvent operateEvent) {
        this.popupAdapter = popupAdapter;
        this.operateEvent = operateEvent;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        popupAdapter.onPopupItemClick(operateEvent, view);
    }
}
