/*
 * Compares timestamps by whole days counted from the Unix epoch, so day boundaries fall at UTC
 * midnight, not local midnight.
 */
package com.solritor.common.math;

public class DateUtils {
    public static final long DAYTIMEMILLIS = 24 * 60 * 60 * 1000;
    public static final long FIVEMINUTEINMILLIS = 5 * 60 * 1000;
    public static final long MINUTEINMILLIS = 60 * 1000;
    public static final long HOURINMILLIS = 60 * 60 * 1000;
    public static final long DAYTIMESECONDS = 24 * 60 * 60;

    // 判断是否是同一天
    public static boolean isSameDay(long lastTime, long nowTime) {
        return lastTime / DAYTIMEMILLIS == nowTime / DAYTIMEMILLIS;
    }

    // 判断是否超过了一天
    public static boolean afterDay(long large, long small) {
        // Compares day indexes, not elapsed time: 23:59 and 00:01 of the next UTC day give true.
        return (large / DAYTIMEMILLIS - small / DAYTIMEMILLIS) >= 1;
    }

    // 判断是否超过了一天（以秒为单位的long）
    public static boolean afterDaySeconds(long large, long small) {
        return (large / DAYTIMESECONDS - small / DAYTIMESECONDS) >= 1;
    }
}
