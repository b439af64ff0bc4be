/*
 * Stateless shared click listener: the private constructor leaves INSTANCE as its only object, and
 * each click is reported to VdsAgent before the static CarSourceFragment.onEmptyClick receives the
 * view.
 */
package com.telvovan.yiqitou.fragment.CarSourceFragment;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StaticClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new StaticClickListener();

    private StaticClickListener() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        CarSourceFragment.onEmptyClick(v);
    }
}
