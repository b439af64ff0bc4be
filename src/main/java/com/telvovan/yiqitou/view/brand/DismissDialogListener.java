/*
 * Each click is reported to the GrowingIO agent first. Then the dialog captured at construction
 * goes to the static ChooseBrandView.onAddBrandCancel, so no ChooseBrandView instance is needed.
 */
package com.telvovan.yiqitou.view.brand;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Cancel button of the add-model dialog: closes the dialog.
 */
final class DismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ChooseBrandView.onAddBrandCancel(dialog, v);
    }
}
