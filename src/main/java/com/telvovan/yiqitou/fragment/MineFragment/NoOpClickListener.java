/*
 * Shared stateless click listener for the guide overlay: it reports the tap to VdsAgent and then
 * calls MineFragment.onTipOverlayClick, which has no effect.
 */
package com.telvovan.yiqitou.fragment.MineFragment;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NoOpClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        MineFragment.onTipOverlayClick(v);
    }
}
