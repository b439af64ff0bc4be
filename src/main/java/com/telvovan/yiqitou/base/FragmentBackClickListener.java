/*
 * Passes taps on the fragment's back image to BaseFragment.onBackClick, which calls the host
 * activity's onBackPressed, after reporting the click to VdsAgent.
 */
package com.telvovan.yiqitou.base;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FragmentBackClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    FragmentBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onBackClick(v);
    }
}
