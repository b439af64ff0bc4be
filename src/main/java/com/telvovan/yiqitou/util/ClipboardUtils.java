/*
 * Two small Context helpers: putting plain text on the system clipboard and reading a string
 * resource.
 */
package com.telvovan.yiqitou.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is null and only the text is kept; the new clip replaces whatever was
        // on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }
}
