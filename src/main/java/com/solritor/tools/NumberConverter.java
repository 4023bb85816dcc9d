/*
 * Parses signed decimal numbers straight from an inclusive char range, so DoodleCharBuffer tokens
 * convert without building Strings.
 */
package com.solritor.tools;

/**
 * 数字转化 char[] String
 *
 */
public class NumberConverter {

    public static float convertDoodleCharBufferToFloat(DoodleCharBuffer doodleCharBuffer) {
        return convertCharArrayToFloat(doodleCharBuffer.charArray, doodleCharBuffer.startPosition, doodleCharBuffer.endPosition);
    }

    public static int convertDoodleCharBufferToInt(DoodleCharBuffer doodleCharBuffer) {
        return convertCharArrayToInt(doodleCharBuffer.charArray, doodleCharBuffer.startPosition, doodleCharBuffer.endPosition);
    }

    public static float convertCharArrayToFloat(char[] src, int start, int end) {
        int positive = 1;
        if (src[start] == '-') {
            positive = -1;
            ++start;
        }
        // 找到小数点的位置
        int i = start;
        // The loop stops at the first '.'; with none, i ends at end + 1 and the whole range is the
        // integer part.
        for (; i <= end; ++i) {
            if (src[i] == '.') {
                break;
            }
        }

        int former = 0;
        // Integer digits are read right to left with place values 1, 10, 100: "-12.5" gives 12,
        // then 0.5 from the fraction loop, and returns -12.5.
        for (int j = i - 1, count = 1; j >= start; --j) {
            former += (src[j] - '0') * count;
            count *= 10;
        }

        float later = 0.0f;
        float count = 10.0f;
        for (int k = i + 1; k <= end; ++k) {
            later += (src[k] - '0') / count;
            count *= 10.0f;
        }

        return positive * (former + later);
    }

    public static int convertCharArrayToInt(char[] src, int start, int end) {
        int positive = 1;
        if (src[start] == '-') {
            positive = -1;
            ++start;
        }
        int former = 0;
        // Same right-to-left sum: "304" is 4 + 0*10 + 3*100.
        for (int j = end, count = 1; j >= start; --j) {
            former += (src[j] - '0') * count;
            count *= 10;
        }
        return positive * former;
    }

    public static void test() {
    }
}
