// Stand-in for GrowingIO's VdsAgent (the auto-track SDK is not served): does the call it wraps and logs the event.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;

/**
 * Each hook here only logs, only passes the call on, or does both, and no event is recorded or
 * sent, unlike the GrowingIO SDK, whose hooks feed its automatic tracking.
 */
public class VdsAgent {
    private static final String TAG = "VdsAgent";

    public static void onClick(Object listener, View view) {
        Log.d(TAG, "click " + view);
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        Log.d(TAG, "dialog click " + which);
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
        Log.d(TAG, "checked " + checkedId);
    }

    public static void onLocationChanged(Object listener, AMapLocation location) {
        Log.d(TAG, "location " + location);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        Log.d(TAG, "new intent " + intent);
    }

    public static void startActivity(Context context, Intent intent) {
        Log.d(TAG, "start " + intent);
        context.startActivity(intent);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder) {
        builder.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
        window.showAsDropDown(anchor);
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        window.showAsDropDown(anchor, xoff, yoff);
    }

    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }

    public static void loadUrl(WebView webView, String url) {
        Log.d(TAG, "load " + url);
        webView.loadUrl(url);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
