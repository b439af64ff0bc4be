/*
 * Forwards a click to ShopFragment.onShareClick after reporting it to the GrowingIO agent; the
 * fragment it was built with is its only state.
 */
package com.telvovan.yiqitou.fragment.ShopFragment;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShopClickListener implements View.OnClickListener {

    private final ShopFragment owner;

    ShopClickListener(final ShopFragment owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.owner.onShareClick(view);
    }
}
