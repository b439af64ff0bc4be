package com.telvovan.yiqitou.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {
    public static String formatTwoDecimals(double value) {
        // BigDecimal.valueOf(double) uses the double's shortest decimal form, so 2.675 prints as
        // "2.68".
        final BigDecimal price = BigDecimal.valueOf(value);
        return price.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
