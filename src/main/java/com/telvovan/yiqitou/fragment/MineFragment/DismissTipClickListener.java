/*
 * Handles taps on the guide overlay's confirm button by reporting the click to VdsAgent and then
 * asking the owning MineFragment to hide the overlay and remember it was seen.
 */
package com.telvovan.yiqitou.fragment.MineFragment;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissTipClickListener implements View.OnClickListener {
    private final MineFragment fragment;

    DismissTipClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.dismissNewbieTip(v);
    }
}
