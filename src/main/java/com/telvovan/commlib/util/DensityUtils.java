/*
 * Integer-dp form of DensityUtil.dp2px, with the same rounding.
 */
package com.telvovan.commlib.util;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
