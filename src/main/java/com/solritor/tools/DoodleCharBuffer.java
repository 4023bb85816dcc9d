/*
 * Pooled tokenizing over char arrays without allocating Strings. Each DoodleCharBuffer is a view
 * of charArray from startPosition to endPosition inclusive, and it shares the caller's array
 * rather than copying it. split and parseCharArray fill a pooled libGDX Array with pooled views,
 * and the caller must pass that result to freeDoodleCharBufferArray when done. reset clears
 * nothing, so a reused view keeps stale fields until a tokenizer overwrites them.
 */
package com.solritor.tools;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class DoodleCharBuffer implements Pool.Poolable {
    public char[] charArray;
    public int startPosition;
    /**
     * The end is inclusive: start 2 and end 4 cover three chars, hence the +1 in length and
     * toString.
     */
    public int endPosition;

    public DoodleCharBuffer() {
    }

    public DoodleCharBuffer(char[] charArray) {
        this.charArray = charArray;
    }

    public void reset() {
    }

    public String toString() {
        return String.valueOf(charArray, startPosition, endPosition - startPosition + 1);
    }

    public char getIndex(int index) {
        // The index is relative to startPosition and is not checked against endPosition.
        return charArray[startPosition + index];
    }

    public int length() {
        return endPosition - startPosition + 1;
    }

    public void print() {
        for (int i = startPosition; i <= endPosition; ++i) {
            System.out.print(charArray[i]);
        }
        System.out.println();
    }

    public static void print(char[] charArray, int startPosition, int endPosition) {
        for (int i = startPosition; i <= endPosition; ++i) {
            System.out.print(charArray[i]);
        }
        System.out.println();
    }


    public static Array<DoodleCharBuffer> parseCharArray(char[] charArray, int startPosition, int endPosition) {
        Array<DoodleCharBuffer> result = Pools.obtain(Array.class);
        // A pooled Array may come back holding old items, so it is emptied first.
        result.clear();

        if (isBlank(charArray[startPosition])) {
            // Only one leading blank is skipped.
            ++startPosition;
        }

        // The char at pre always starts a token and is never tested as a separator, because
        // scanning resumes one past it.
        int pre = startPosition;
        // 从起始位置的下一个开始
        for (int i = startPosition + 1; i <= endPosition; ++i) {
            if (isBlank(charArray[i])) {
                final DoodleCharBuffer doodleCharBuffer = Pools.obtain(DoodleCharBuffer.class);
                doodleCharBuffer.charArray = charArray;
                doodleCharBuffer.startPosition = pre;
                doodleCharBuffer.endPosition = i - 1;
                result.add(doodleCharBuffer);

                // i此时为空格，将i-1以前的元素保存（不包括i）
                ++i;
                pre = i;
                // Only a second consecutive blank is absorbed: for "a" followed by three blanks
                // and "b", the tokens are "a" and " b".
                if (i <= endPosition && isBlank(charArray[i])) {
                    // 连续两个空格，去掉前一个
                    ++i;
                    pre = i;
                }
            }
        }

        // This emits the tail after the last blank. A single trailing blank leaves pre past
        // endPosition, so no empty token is added.
        if (pre <= endPosition) {
            final DoodleCharBuffer doodleCharBuffer = Pools.obtain(DoodleCharBuffer.class);
            doodleCharBuffer.charArray = charArray;
            doodleCharBuffer.startPosition = pre;
            doodleCharBuffer.endPosition = endPosition;
            result.add(doodleCharBuffer);
        }
        return result;
    }

    public static boolean isSplit(char split, char src) {
        return split == src;
    }

    public static boolean isBlank(char element) {
        return element == ' ' || element == '\t' || element == '\n' || element == '\r';
    }

    /**
     * 将数组split，获取数据，注意需要手工释放
     *
     * @param split         分隔符
     * @param charArray     src字符串
     * @param startPosition src字符串起始
     * @param endPosition   src字符串末尾
     * @return 分割的字符串串
     */
    public static Array<DoodleCharBuffer> split(char split, char[] charArray, int startPosition, int endPosition) {
        // Same scan as parseCharArray, using the given separator: ',' over "1,2,,3" yields "1",
        // "2" and "3".
        Array<DoodleCharBuffer> result = Pools.obtain(Array.class);
        result.clear();

        if (isSplit(split, charArray[startPosition])) {
            ++startPosition;
        }

        int pre = startPosition;
        // 从起始位置的下一个开始
        for (int i = startPosition + 1; i <= endPosition; ++i) {
            if (isSplit(split, charArray[i])) {
                final DoodleCharBuffer doodleCharBuffer = Pools.obtain(DoodleCharBuffer.class);
                doodleCharBuffer.charArray = charArray;
                doodleCharBuffer.startPosition = pre;
                doodleCharBuffer.endPosition = i - 1;
                result.add(doodleCharBuffer);

                // i此时为分隔符，将i-1以前的元素保存（不包括i）
                ++i;
                pre = i;
                if (i <= endPosition && isSplit(split, charArray[i])) {
                    // 连续两个分隔符，去掉前一个
                    ++i;
                    pre = i;
                }
            }
        }

        if (pre <= endPosition) {
            final DoodleCharBuffer doodleCharBuffer = Pools.obtain(DoodleCharBuffer.class);
            doodleCharBuffer.charArray = charArray;
            doodleCharBuffer.startPosition = pre;
            doodleCharBuffer.endPosition = endPosition;
            result.add(doodleCharBuffer);
        }
        return result;
    }

    /**
     * Returns every view, then the emptied Array, to their pools; none may be used afterwards,
     * while the shared chars stay with the caller.
     */
    public static void freeDoodleCharBufferArray(Array<DoodleCharBuffer> doodleCharBufferArray) {
        for (DoodleCharBuffer doodleCharBuffer : doodleCharBufferArray) {
            Pools.free(doodleCharBuffer);
        }
        doodleCharBufferArray.clear();
        Pools.free(doodleCharBufferArray);
    }
}
