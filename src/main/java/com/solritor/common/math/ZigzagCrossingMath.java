/*
 * Counts the decimal digits of an int by dividing by ten until it reaches zero.
 */
package com.solritor.common.math;

public class ZigzagCrossingMath {

    // 整数的位数: 123456 has six; 0 has none.
    public static int getFiguresOfInt(int value) {
        int figures = 0;
        // Division truncates toward zero, so -45 counts 2.
        while (value != 0) {
            value /= 10;
            figures++;
        }
        return figures;
    }
}
