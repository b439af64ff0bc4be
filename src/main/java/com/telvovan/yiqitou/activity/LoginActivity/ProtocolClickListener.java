/*
 * Opens the account-protocol web page when the upgrade tip's text is tapped, reporting the click
 * to the GrowingIO agent before delegating to LoginActivity.onProtocolClick.
 */
package com.telvovan.yiqitou.activity.LoginActivity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProtocolClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    ProtocolClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onProtocolClick(v);
    }
}
