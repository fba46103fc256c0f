/*
 * Turns a byte count into a readable size with two decimals and a G, M, K or B suffix, dividing
 * with BigDecimal.
 */
package com.lorsanex.xinhuaen.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /**
     * For example, 1536 is greater than 1024, so it becomes 1536/1024 = "1.50K". Exactly 1024
     * fails the strict greater-than test and gives "1024.00B".
     */
    public static String byteToFormat(long size) {

        long value = 0;

        if (size >= 1024 * 1024 * 1024) {
            value = 1024 * 1024 * 1024;
            return div(size + "", value + "", 2) + "G";
        } else if (size >= 1024 * 1024) {
            value = 1024 * 1024;

            return div(size + "", value + "", 2) + "M";
        } else if (size > 1024) {
            value = 1024;

            return div(size + "", value + "", 2) + "K";
        } else {

            return div(size + "", "1", 2) + "B";
        }


    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字按 ROUND_HALF_DOWN 舍入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String div(String v1, String v2, int scale) {
        // A scale of 0 is accepted, and only negative scales are rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The fixed scale keeps trailing zeros, so 1.5 prints as "1.50". With ROUND_HALF_DOWN,
        // 0.125 becomes "0.12". A zero divisor throws ArithmeticException, and non-numeric text
        // throws NumberFormatException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_DOWN).toString();
    }

}
