/*
 * Click listener for a single-button dialog. It keeps the DialogCallback given at construction,
 * reports the click to VdsAgent, and then hands off to DialogUtils.onButtonClick, which dismisses
 * the dialog and reports 2.
 */
package com.telvovan.yiqitou.util;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SingleClickListener implements DialogInterface.OnClickListener {
    private final DialogUtils.DialogCallback callback;

    SingleClickListener(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }


    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        DialogUtils.onButtonClick(callback, dialog, which);
    }
}
