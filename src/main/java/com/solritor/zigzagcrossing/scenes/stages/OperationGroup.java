/*
 * Builds the in-game HUD: an elf counter with an animated logo, a gold counter with its logo, a
 * pause button that calls PlayStage.pause, and a hidden countdown bar. PlayStage owns this group
 * and pushes counter values in through the setters. It reads them back when the game ends. Showing
 * or hiding the group slides the top row in from above or out upward over 0.2 seconds. The
 * countdown bar is a nested actor that, once started with beginDeathCountDown, loses one unit per
 * second and then hides itself.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class OperationGroup extends MyGroup {

	private PlayStage mPlayStage;

	private NumberGroup mElvesNumber;
	private NumberGroup mGoldNumber;

	private Actor mPause;
	private Actor mGoldLogo;

	private Actor mElveLogo;

	private LifeLength mLifeLength;

	public OperationGroup(PlayStage playStage) {
		mPlayStage = playStage;
		mElvesNumber = new NumberGroup(16, TextureAssets.getGameUINumber());
		mGoldNumber = new NumberGroup(16, TextureAssets.getGameUINumber());
		SimpleImage pauseImage = new SimpleImage();
		pauseImage.setTextureRegion(TextureAssets.getGameUIPause());
		mPause = pauseImage;
		initListeners();

		mElveLogo = new AnimationElve();
		mGoldLogo = new SimpleImage(TextureAssets.getGold());

		mLifeLength = new LifeLength();
		addActor(mElveLogo);
		addActor(mGoldLogo);
		addActor(mElvesNumber);
		addActor(mGoldNumber);
		addActor(mPause);
		addActor(mLifeLength);
		// The bar stays hidden until a countdown starts.
		mLifeLength.setVisible(false);
		initPosition();
	}

	/**
	 * Rest layout in stage units. setVisible repeats these numbers as the targets of its slide
	 * animations, so a change here must be made there too.
	 */
	private void initPosition() {
		mElvesNumber.setPosition(210, 745);
		mElveLogo.setPosition(230, 740);
		mGoldNumber.setPosition(405, 745);
		mGoldLogo.setPosition(419, 742);
		mPause.setPosition(20, 740);
		mLifeLength.setPosition(205, 50);
	}

	private void initListeners() {
		mPause.addListener(new ZigzagCrossingListener() {
			public void clicked(InputEvent event, float x, float y) {
				mPlayStage.pause();
				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		// Acts only on a real change, so calling again with the same value does not restart the
		// slide. Showing first snaps each top-row actor 50 units above its rest spot, so the slide
		// starts from the same place even after a hide left the actors 150 units up.
		if (isVisible() != visible) {
			super.setVisible(visible);
			if(visible)
			{
				int dy = 50;
				mElvesNumber.setPosition(210, 745 + dy);
				mElveLogo.setPosition(230, 740 + dy);
				mGoldNumber.setPosition(405, 745 + dy);
				mGoldLogo.setPosition(419, 742 + dy);
				mPause.setPosition(20, 740 + dy);
				
				float time = 0.2f;
				mElvesNumber.addAction(Actions.moveTo(210, 745, time));
				mElveLogo.addAction(Actions.moveTo(230, 740, time));
				mGoldNumber.addAction(Actions.moveTo(405, 745, time));
				mGoldLogo.addAction(Actions.moveTo(419, 742, time));
				mPause.addAction(Actions.moveTo(20, 740, time));
			}
			else
			{
				// Hiding snaps the actors to rest first and then moves them up 150 units; the
				// group itself is already hidden by the call above.
				mElvesNumber.setPosition(210, 745);
				mElveLogo.setPosition(230, 740);
				mGoldNumber.setPosition(405, 745);
				mGoldLogo.setPosition(419, 742);
				mPause.setPosition(20, 740);
				
				float time = 0.2f;
				int dy = 150;
				mElvesNumber.addAction(Actions.moveTo(210, 745 + dy, time));
				mElveLogo.addAction(Actions.moveTo(230, 740 + dy, time));
				mGoldNumber.addAction(Actions.moveTo(405, 745 + dy, time));
				mGoldLogo.addAction(Actions.moveTo(419, 742 + dy, time));
				mPause.addAction(Actions.moveTo(20, 740 + dy, time));
			}
		}
	}

	public void setElvesNumber(int number) {
		mElvesNumber.setValue(number, 0, true);
	}

	public void setGoldNumber(int number) {
		mGoldNumber.setValue(number, 0, true);
	}

	public int getElvesNumber() {
		return mElvesNumber.getValue();
	}

	public int getGoldNumber() {
		return mGoldNumber.getValue();
	}

	public void beginDeathCountDown(int countDownNumber) {
		// Shows the bar and restarts it with countDownNumber units. The value becomes a divisor in
		// LifeLength.act, so it must be above zero.
		mLifeLength.setVisible(true);
		mLifeLength.reset(countDownNumber);
	}

	public void reset() {
		mElvesNumber.setValue(0, 0, true);
		mGoldNumber.setValue(0, 0, true);
	}

	public void deathCountDownEnd() {
		mLifeLength.setVisible(false);
	}

	/**
	 * Draws a heart that drains from the top, one unit per mUnitTime seconds. With reset(10), the
	 * count drops to 9 after one second and reaches 0 after ten, playing the count sound on each
	 * of those ten steps. At eleven seconds it goes to -1 and the actor hides.
	 */
	private static class LifeLength extends Actor {

		private float mTimeState;
		/**
		 * These defaults give act a nonzero divisor before any reset.
		 */
		private int mUnitNumber = 5;
		private float mUnitTime = 1;
		private int mCurrentUnitNumber = mUnitNumber;

		private TextureRegion mBG;
		private TextureRegion mHeart;
		private TextureRegion mLifeLogo;

		public LifeLength() {
			mBG = TextureAssets.getGameHeartBG();
			mHeart = TextureAssets.getGameHeart();
			// Empty region until act first crops it from mHeart.
			mLifeLogo = new TextureRegion();
		}

		public void reset(int countDownNumber) {
			mUnitNumber = countDownNumber;
			mCurrentUnitNumber = mUnitNumber;
			mTimeState = 0;
			setVisible(true);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Time accrues every frame, but a unit is only spent while the bar is visible; reset
			// zeroes the time.
			mTimeState += delta;
			if (isVisible() && mTimeState >= mUnitTime) {
				mCurrentUnitNumber--;
				mTimeState = 0;
				if (mCurrentUnitNumber >= 0) {
					AudioManagement.playSoundCount();
				}
			}
			if (mCurrentUnitNumber < 0) {
				setVisible(false);
			} else {
				int h = mHeart.getRegionHeight();
				// Keeps the bottom part of the heart in proportion to the units left. Example:
				// region height 40, 10 units and 7 left give height 28, taken from y 12 down, so
				// the top 12 rows vanish.
				int height = h * mCurrentUnitNumber / mUnitNumber;
				mLifeLogo.setRegion(mHeart, 0, h - height,
						mHeart.getRegionWidth(), height);
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			setColor(1, 1, 1, parentAlpha);
			float x = getX();
			float y = getY();
			batch.draw(mBG, x, y);
			// The heart is inset by 4 and 14 units inside the background.
			batch.draw(mLifeLogo, x + 4, y + 14);
		}
	}
}
