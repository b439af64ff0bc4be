package com.telvovan.yiqitou.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {
    public static String formatTwoDecimals(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 prints as "2.67", not
        // "2.68".
        final BigDecimal price = new BigDecimal(value);
        return price.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
