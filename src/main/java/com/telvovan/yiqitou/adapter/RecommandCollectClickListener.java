/*
 * Handles the collect tap on a recommended car row: it reports the click to VdsAgent, then calls
 * onCollectClick with the row position from bind time, which closes open swipe rows and notifies
 * CollectListener.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RecommandCollectClickListener implements View.OnClickListener {

  private final RecommandListAdapter adapter;
  private final int position;

  RecommandCollectClickListener(RecommandListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
 @Instrumented
 public void onClick(View view) {
   VdsAgent.onClick(this, view);
    adapter.onCollectClick(position, view);
  }

}
