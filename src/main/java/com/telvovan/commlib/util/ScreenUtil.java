package com.telvovan.commlib.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Screen width (x) and height (y) in pixels.
     */
    public static Point getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
