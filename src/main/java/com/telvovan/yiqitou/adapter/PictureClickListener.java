/*
 * Carries a row position from PictureAdapter's getView to the tap: each click is reported to
 * VdsAgent, then onItemClick passes the position to the adapter's ClickListener.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PictureClickListener implements View.OnClickListener {

  private final PictureAdapter adapter;
  private final int position;

  PictureClickListener(PictureAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
 @Instrumented
 public void onClick(View view) {
   VdsAgent.onClick(this, view);
    adapter.onItemClick(position, view);
  }

}
