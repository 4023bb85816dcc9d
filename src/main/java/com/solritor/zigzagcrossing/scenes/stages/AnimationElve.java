/*
 * Draws an elf sprite that repeats a timed idle routine on a 6-second cycle. act() advances
 * mTimeState and moves through four stages: stage 0 holds the first fly frame until 2 s and then
 * plays the fly animation once, stage 1 plays it once more, stage 2 holds the first blink frame
 * until 3.1 s and then plays the blink animation once, and stage 3 holds the first fly frame until
 * the cycle ends. mFrameTime is reset at each stage change. draw() renders whatever frame act()
 * last stored.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;

public class AnimationElve extends Actor {
	private float mCircleTime = 6.0f;
	private float mStage1 = 2.0f;
	private float mStage4 = 3.1f;
	private float mFrameTime;
	private float mTimeState;
	private int mStage = 0;
	private Animation<TextureRegion> mBlinkAnimation;
	private Animation<TextureRegion> mFlyAnimation;
	private TextureRegion mCurrentTextureRegion;
	public AnimationElve(TextureRegion[] elveBlink, TextureRegion[] fly) {
		mBlinkAnimation = new Animation<TextureRegion>(0.05f, elveBlink);
		mFlyAnimation = new Animation<TextureRegion>(0.05f, fly);
		
		mBlinkAnimation.setPlayMode(Animation.PlayMode.LOOP);
		mFlyAnimation.setPlayMode(Animation.PlayMode.LOOP);
	}
	
	public AnimationElve() {
		this(TextureAssets.getGameElveBlink(), TextureAssets.getGameElveFly());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The stage blocks run one after another in the same call, so a stage that ends without
		// returning lets the next stage pick the frame in that same tick.
		TextureRegion region = null;
		if (mTimeState >= mCircleTime)
			mTimeState = 0;
		mTimeState += delta;
		
		if (mStage == 0) {
			if (mTimeState <= mStage1) {
				mFrameTime = 0;
				region = mFlyAnimation.getKeyFrame(0);
			} else {
				mFrameTime += delta;
				region = mFlyAnimation.getKeyFrame(mFrameTime);
				// isAnimationFinished compares the elapsed time with the frame count whatever the
				// play mode, so a LOOP animation still reports the end of one pass.
				if (mFlyAnimation.isAnimationFinished(mFrameTime)) {
					// next stage
					mStage += 1;
					
					mFrameTime = 0;
					
					// return without replacing the frame currently shown
					return;
				}
			}
		}
		
		if (mStage == 1) {
			mFrameTime += delta;
			region = mFlyAnimation.getKeyFrame(mFrameTime);
			if (mFlyAnimation.isAnimationFinished(mFrameTime)) {
				// next stage
				mStage += 1;
				
				mFrameTime = 0;
				
				// return without replacing the frame currently shown
				return;
			}
		}
		
		if (mStage == 2) {
			if (mTimeState <= mStage4) {
				region = mBlinkAnimation.getKeyFrame(0);
			} else {
				mFrameTime += delta;
				region = mBlinkAnimation.getKeyFrame(mFrameTime);
				if (mBlinkAnimation.isAnimationFinished(mFrameTime)) {
					// next stage
					mStage += 1;
					
					mFrameTime = 0;
					
					// return without replacing the frame currently shown
					return;
				}
			}
		}
		
		if (mStage == 3) {
			region = mFlyAnimation.getKeyFrame(0);
			if (mTimeState <= mCircleTime) {
			} else {
				mStage = 0;
				mFrameTime = 0;
			}
		}
		
		mCurrentTextureRegion = region;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);
		float x = getX();
		float y = getY();
		
		// The region stays null until act() has run once, so nothing is drawn before the first
		// tick.
		if (mCurrentTextureRegion != null) {
			batch.draw(mCurrentTextureRegion, x, y);
		}
	}
}
