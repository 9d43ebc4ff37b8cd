package com.zenlenix.utils;

import java.math.BigDecimal;

/**
 * Compares amounts of money by their decimal value.
 */
public class MoneyUtil {

    /** Negative, zero or positive as a is less than, equal to or greater than b. */
    public static int moneyCompare(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }
}
