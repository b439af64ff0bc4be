/*
 * Keeps the view, edit field and dialog passed in at construction. On each click it reports the
 * click to the GrowingIO agent, then gives all three, plus the clicked view, to
 * ChooseBrandView.onAddBrandConfirm.
 */
package com.telvovan.yiqitou.view.brand;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm button of the add-model dialog: hands the typed text and the dialog to the view.
 */
final class AddBrandClickListener implements View.OnClickListener {

    private final ChooseBrandView view;
    private final EditText editText;
    private final AlertDialog dialog;

    AddBrandClickListener(ChooseBrandView view, EditText editText, AlertDialog dialog) {
        this.view = view;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The EditText itself is passed, not its text, so the view reads whatever is typed at the
        // moment the button is pressed.
        view.onAddBrandConfirm(editText, dialog, v);
    }
}
