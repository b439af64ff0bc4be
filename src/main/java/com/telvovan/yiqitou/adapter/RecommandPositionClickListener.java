/*
 * Click handler that remembers a row position for a RecommandListAdapter. Each click is reported
 * to VdsAgent, and then onAgentClick is called with that position and the clicked view.
 */
package com.telvovan.yiqitou.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RecommandPositionClickListener implements View.OnClickListener {
    private final RecommandListAdapter adapter;
    private final int position;

    RecommandPositionClickListener(RecommandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.onAgentClick(this.position, view);
    }
}
