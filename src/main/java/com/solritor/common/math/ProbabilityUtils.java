/*
 * Random helpers built on libGDX MathUtils: they pick an interval from ascending cumulative
 * boundaries, draw a weighted boolean, and log how often each interval is picked.
 */
package com.solritor.common.math;

import com.badlogic.gdx.math.MathUtils;
import com.solritor.utils.MyLog;

public class ProbabilityUtils {
    /**
     * 按区间概率，随机区间
     *
     * @param data 区间，包括0,1。如{0,0.5,1}包含了两段区间[0,0.5],[0.5,1]
     * @return 区间的下标，随机到前者为 0, 0.5前面闭合
     */
    public static int randIndex(float[] data) {
        int flag = -1;// 随机取到哪一个区间

        // The draw lies in [0, 1), and data[0] is only the lower edge. With {0, 0.5, 1}, a draw of
        // 0.7 first passes at i = 2 and gives 1; if no boundary passes, the result stays -1.
        float rand = MathUtils.random(1.0f);
        for (int i = 1; i != data.length; i++) {
            if (data[i] >= rand) {
                flag = i - 1;
                break;
            }
        }
        return flag;
    }

    //随机结果,如果 0, 1,随机结果始终为true.必须是注意
    public static boolean randBoolean(float probability) {
        float data = MathUtils.random(1.0f);
        // Draws lie in [0, 1), so probability 1 always passes and 0 never does.
        if (data < probability) {
            return true;
        }
        return false;
    }

    public static void test() {
        final float[] sOutOfPathProbability_Forest = {0.0f, 0.1f, 0.3f, 0.8f, 0.85f, 1.0f};
        final int[] record = {1, 2, 3, 4, 5};
        final int[] num = new int[record.length];
        final int total = 1000;
        // 进行1000次分区随机
        for (int i = 0; i != total; ++i) {
            // Expected shares are roughly 0.1, 0.2, 0.5, 0.05 and 0.15.
            int result = record[randIndex(sOutOfPathProbability_Forest)];
            num[result - 1]++;
        }
        String str = "";
        for (int i = 0; i != num.length; ++i) {
            str += " " + (i + 1) + "  :" + (num[i] * 1.0f / total);
        }
        MyLog.log(str);
    }
}
