/*
 * Click listener bound to one CarSourceFragment: each click is reported to VdsAgent first, then
 * the clicked view is forwarded to the fragment's onGuideClick.
 */
package com.telvovan.yiqitou.fragment.CarSourceFragment;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FragmentClickListener implements View.OnClickListener {
    private final CarSourceFragment fragment;

    FragmentClickListener(CarSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onGuideClick(v);
    }
}
