/*
 * Shows an integer as a row of pooled digit images, rebuilt only when the shown value changes. A
 * value is set at once, or handed to NumberPump, which act advances each frame and feeds back
 * through setValue so the digits tick toward the target. Every child is treated as a pooled
 * SimpleImage.
 */
package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.zigzagcrossing.scene2D.MyGroup;

public class NumberGroup extends MyGroup {
    private TextureRegion[] mNumberRegions;
    private float mSpacing;
    private int mValue;
    private boolean mImmediateChange;
    private NumberPump mNumberPump;
    private float mWidth;
    private int mAlign;
    private boolean mForceSelfAlpha = false;

    public NumberGroup(int align, TextureRegion[] numberRegions) {
        this.mNumberRegions = numberRegions;
        // MIN_VALUE makes the constructor's setValue(0, ...) differ from the current value, so the
        // initial '0' digit is always built.
        this.mValue = Integer.MIN_VALUE;
        this.mImmediateChange = true;
        this.mNumberPump = new NumberPump();
        this.mAlign = align;

        setValue(0, 0, true);
    }

    public NumberGroup forceSelfAlpha(boolean force) {
        mForceSelfAlpha = force;
        Array<Actor> children = getChildren();
        for (Actor actor : children) {
            SimpleImage simpleActor = (SimpleImage) actor;
            simpleActor.forceSelfAlpha(force);
        }

        return this;
    }

    public void setValue(int value) {
        if (mValue != value) {
            clearNumberActors();
            addNumberActor(value);
            mValue = value;
        }
    }

    public void setValue(int value, float delayTime, boolean immediate) {
        mImmediateChange = immediate;

        if (immediate) {
            setValue(value);
        } else {
            // init zeroes the delay and timer, so it must come before setDelayTime; the pump
            // starts from the value currently shown, not from an earlier target.
            mNumberPump.init();
            mNumberPump.setStartNumber(mValue);
            mNumberPump.setTargetNumber(value);
            mNumberPump.setDelayTime(delayTime);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // mImmediateChange stays false after the pump reaches its target, so act keeps polling it;
        // setValue then does nothing because the value is unchanged.
        if (!mImmediateChange) {
            mNumberPump.update(delta);
            setValue(mNumberPump.getNumber());
        }
    }

    public int getValue() {
        return mValue;
    }

    public void setSpacing(float spacing) {
        this.mSpacing = spacing;
    }

    private void addNumberActor(int value) {
        float scaleX = getScaleX();

        // Pre-offsets y by half the height lost to scaling: height 20 at scale 0.5 gives 5.
        float scaleTransformFactor = (1 - scaleX) / 2;
        mWidth = 0;
        // Digits go from least significant leftward, so the right edge ends at x = 0; a negative
        // value skips the loop and adds nothing.
        while (value >= 0) {
            int singleDigit = value % 10;
            SimpleImage actor = getValueActor(singleDigit).forceSelfAlpha(mForceSelfAlpha);
            // Example: 42 with 10-wide digits, spacing 2 and scale 1 puts the 2 at x = -12 and the
            // 4 at x = -24, leaving mWidth at -24.
            mWidth -= (actor.getImageWidth() + mSpacing) * scaleX;
            actor.setPosition(mWidth, actor.getHeight() * scaleTransformFactor);
            actor.setOrigin(actor.getImageWidth() / 2, actor.getImageHeight() / 2);
            actor.setScale(scaleX);
            addActor(actor);
            value /= 10;
            // The loop condition stays true for any non-negative value, so this break is its only
            // exit; a starting value of 0 still draws one '0'.
            if (value == 0)
                break;
        }

        // Align 8 shifts every child right by the total width so the left edge sits at 0 (the 42
        // moves to 12 and 0); align 1 shifts by half, centering it; other values keep the right
        // edge at 0.
        if (mAlign == 8) {
            Array<Actor> children = getChildren();
            for (Actor actor : children) {
                actor.setX(actor.getX() - mWidth);
            }
        } else if (mAlign == 1) {
            Array<Actor> children = getChildren();
            for (Actor actor : children) {
                actor.setX(actor.getX() - (mWidth / 2));
            }
        }

        mWidth = -mWidth;
    }

    @Override
    public float getWidth() {
        return Math.abs(mWidth);
    }

    private SimpleImage getValueActor(int singleDigit) {
        SimpleImage actor = SimpleImage.create();
        actor.setTextureRegion(mNumberRegions[singleDigit]);
        return actor;
    }

    private void clearNumberActors() {
        // 回收节点到pool
        Array<Actor> children = getChildren();
        // 回收子对象到pool，提高内存使用效率
        for (Actor actor : children) {
            SimpleImage simpleActor = (SimpleImage) actor;
            // 回收到Pool
            SimpleImage.free(simpleActor);
        }

        // 清除Group实体容器内容
        clearChildren();
    }

    public static class NumberGroupMsg extends NumberGroup implements ZigzagCrossingMsgReceiver{

        public NumberGroupMsg(int align, TextureRegion[] numberRegions) {
            super(align, numberRegions);
        }

        @Override
        public void update(int value) {
            setValue(value);
        }
        
    }
    
    public static class NumberPump {

        private int mCurrentNumber;
        private int mTargetNumber;
        private float mTimer;
        private float mTime;

        public NumberPump() {
        }

        /**
         * The timer never resets, so once the delay has passed the pump steps on every update
         * call, i.e. once per frame from act.
         */
        public void update(float delta) {
            mTimer += delta;
            if (mTimer >= mTime) {
                if (mTargetNumber != mCurrentNumber) { // need to change the
                                                       // number
                    int diff = mTargetNumber - mCurrentNumber;
                    int numberInc = 0;
                    // The step is the largest power of ten below |diff|, giving an odometer-like
                    // count: 0 to 345 goes 100, 200, 300, then 310 to 340 by tens, then 341 to
                    // 345, twelve updates in all.
                    if (Math.abs(diff) < 10)
                        numberInc = 1;
                    else if (Math.abs(diff) < 100)
                        numberInc = 10;
                    else if (Math.abs(diff) < 1000)
                        numberInc = 100;
                    else if (Math.abs(diff) < 10000)
                        numberInc = 1000;
                    else if (Math.abs(diff) < 100000)
                        numberInc = 10000;
                    else if (Math.abs(diff) < 1000000)
                        numberInc = 100000;
                    else if (Math.abs(diff) < 10000000)
                        numberInc = 1000000;
                    else if (Math.abs(diff) < 100000000)
                        numberInc = 10000000;
                    else if (Math.abs(diff) < 1000000000)
                        numberInc = 100000000;
                    if (mCurrentNumber < mTargetNumber) {
                        mCurrentNumber += numberInc;
                    } else if (mCurrentNumber > mTargetNumber) {
                        mCurrentNumber -= numberInc;
                    }
                }
            }
        }

        public void setDelayTime(float time) {
            mTime = time;
        }

        public void setTargetNumber(int targetNumber) {
            this.mTargetNumber = targetNumber;
        }

        public void setStartNumber(int startNumber) {
            this.mCurrentNumber = startNumber;
        }

        public int getNumber() {
            return mCurrentNumber;
        }

        public void init() {
            mTime = 0;
            mTimer = 0;
        }
    }
}
