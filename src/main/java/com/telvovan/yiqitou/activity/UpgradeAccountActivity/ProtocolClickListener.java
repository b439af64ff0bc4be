/*
 * Click handler for the protocol row; it forwards each click to the activity's onProtocolClick,
 * which opens the agreement web page.
 */
package com.telvovan.yiqitou.activity.UpgradeAccountActivity;

import android.view.View;

import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProtocolClickListener implements android.view.View.OnClickListener {
    private final UpgradeAccountActivity activity;

    ProtocolClickListener(UpgradeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        this.activity.onProtocolClick(view);
    }
}
