/*
 * Forces a garbage collection when the frame rate stays at or below 10 fps for five calls in a
 * row, and at least 10 s have passed since the last forced collection. Call update once per frame.
 */
package com.solritor.utils;

import com.badlogic.gdx.Gdx;

public class GCManagement {

    private static final float LowFramesPerSecond = 10f;//低于10帧认位卡，应该触发GC

    private float mStateTime = 0;//上次垃圾回收之后到现在所经历的时间

    private int mLowFramesPerSecondTime = 0;

    private static final float GC_GAP_TIME = 10f;//触发GC的间隔时间10s

    /**
     * 当用户的游戏时间超过GC_GAP_TIME于检测到卡顿的时候调用GC
     * @param delta
     */
    public void update(float delta){
        mStateTime += delta;
        int fps = Gdx.graphics.getFramesPerSecond();
        // Any frame above the threshold resets the streak. Time keeps adding up either way, so
        // after 12 s of good frames, five slow frames in a row trigger a collection at once.
        if(fps <= LowFramesPerSecond){
            mLowFramesPerSecondTime++;
        }else{
            mLowFramesPerSecondTime = 0;
        }
        //当连续五次发生卡顿，且超过GC_GAP_TIME的时候执行GC
        if(mLowFramesPerSecondTime>=5 && mStateTime>=GC_GAP_TIME){
            System.gc();
            mLowFramesPerSecondTime = 0;
            mStateTime=0;
        }
    }
}
