/*
 * Routes clicks on a car card to MessageAdapter: each click is reported to VdsAgent, then the car
 * fixed at bind time is passed to onCarClick, which opens its detail page when the car is not
 * null.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.model.CarGoodsVO;

final class CarClickListener implements View.OnClickListener {

  private final MessageAdapter adapter;
  private final CarGoodsVO car;

  CarClickListener(MessageAdapter adapter, CarGoodsVO car) {
    this.adapter = adapter;
    this.car = car;
  }

  @Override
 @Instrumented
 public void onClick(View view) {
   VdsAgent.onClick(this, view);
    adapter.onCarClick(car, view);
  }

}
