/*
 * Click listener for a confirm dialog's positive button. It keeps the DialogCallback given at
 * construction, reports the click to VdsAgent, and then hands off to DialogUtils.onPositiveClick,
 * which dismisses the dialog and reports 2.
 */
package com.telvovan.yiqitou.util;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final DialogUtils.DialogCallback callback;

    PositiveClickListener(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        DialogUtils.onPositiveClick(callback, dialog, which);
    }
}
