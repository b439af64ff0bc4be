/*
 * Builds and shows AlertDialogs and routes button presses back to a DialogCallback as a result
 * code. The button listeners are PositiveClickListener, NegativeClickListener and
 * SingleClickListener, which call back into the static click methods here. Each click method
 * dismisses the dialog, then reports 2 for a positive or single button and 1 for the negative one.
 * Dialogs are shown through VdsAgent.showDialog.
 */
package com.telvovan.yiqitou.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;

public class DialogUtils {
    public interface DialogCallback {
        void onResult(int which);
    }

    /**
     * The dialog is not returned, so callers cannot dismiss it themselves; with a null callback
     * the buttons still dismiss it.
     */
    public static void showConfirmDialog(Context context, String message,
                                         String cancel, String confirm, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(confirm, new PositiveClickListener(callback));
        builder.setNegativeButton(cancel, new NegativeClickListener(callback));
        AlertDialog dialog = builder.create();
        VdsAgent.showDialog(dialog);
    }

    /**
     * The which value from Android is ignored, and a positive press is reported as 2.
     */
    static final void onPositiveClick(DialogCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(2);
        }
    }

    static final void onNegativeClick(DialogCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(1);
        }
    }

    /**
     * Same as showDialog without a custom view.
     */
    public static AlertDialog showSimpleDialog(Context context, String title, String message, String btnText, DialogCallback callback) {
        return showDialog(context, title, message, btnText, null, callback);
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         String btnText, View customView, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // An empty title or message is left unset, so the dialog leaves that area out.
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if(!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        if (customView != null) {
            builder.setView(customView);
        }

        builder.setPositiveButton(btnText, new SingleClickListener(callback));
        AlertDialog dialog = builder.create();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * A single-button press reports 2, the same code as a confirm press.
     */
    static final void onButtonClick(DialogCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(2);
        }
    }

}
