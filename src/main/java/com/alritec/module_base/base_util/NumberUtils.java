package com.alritec.module_base.base_util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * Total value of count gifts of the unit price, with scale decimals (cut, not rounded):
     * formatValue(520, 3, 0) gives "1560".
     */
    public static String formatValue(int price, int count, int scale) {
        BigDecimal total = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count));
        return total.setScale(Math.max(scale, 0), RoundingMode.DOWN).toPlainString();
    }
}
