/*
 * Saw that sweeps four units back and forth along its row while spinning, and fails the world when
 * the hero is inside its cut window. Each instance counts itself in the static CurrentForest on
 * its first act and starts the shared wheel sound. reset uncounts it and stops the sound once none
 * remain.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.MathUtils;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scenes.entity.Direction;

public class ForestChainSaw extends PositionalBody
{

	// Action time
	private float CircleTime = MathUtils.random(1.5F, 2.5F);
	private float mTime;
	private boolean mBiggerDirection;
	private float mStartValue;
	private boolean mInAction;

	// Action width
	private static final float ActionWidth = 4.0F;

	// Hero Cut
	private static final float OverLapMin = 0.3F;
	private static final float OverLapMax = 0.7F;

	private static int CurrentForest = 0;

	// Roll speed
	private float rotationSpeed = 500.0F / CircleTime;

	public ForestChainSaw(Model model) {
		super(model);
	}

	/**
	 * Zeroes the shared saw count and stops the wheel sound. pause and resume only forward to the
	 * sound.
	 */
	public static void init() {
		CurrentForest = 0;
		AudioManagement.stopSoundWheel();
	}

	public static void pause() {
		AudioManagement.pauseSoundWheel();
	}

	public static void resume() {
		AudioManagement.resumeSoundWheel();
	}

	@Override
	public void act(float delta) {
		if (!mInAction) {
			mInAction = true;
			CurrentForest++;
			AudioManagement.playSoundWheel();
			// Random start phase within one sweep, so saws in a scene move out of step.
			mTime = MathUtils.random(CircleTime);

			if (getDirection() == Direction.Left || getDirection() == Direction.Down) {
				mStartValue = getX();
			} else {
				mStartValue = getZ();
			}
		}

		mTime += delta;
		float percent = mTime / CircleTime;

		if (percent >= 1.0F) {
			percent = 1.0F;
			mTime = 0.0F;
		}

		if (mBiggerDirection) {
			if (getDirection() == Direction.Left || getDirection() == Direction.Down) {
				setX(mStartValue + ActionWidth * percent);
			} else {
				setZ(mStartValue - ActionWidth * percent);
			}
		} else {
			if (getDirection() == Direction.Left || getDirection() == Direction.Down) {
				setX(mStartValue + (1 - percent) * ActionWidth);
			} else {
				setZ(mStartValue - (1 - percent) * ActionWidth);
			}
		}

		if (percent >= 1.0F) {
			mBiggerDirection = !mBiggerDirection;
		}
		super.act(delta);

		// Spin rate is 500 divided by the sweep time, for example 250 per second for a 2.0 s
		// sweep. Its sign reverses with the sweep direction.
		float rotation = rotationSpeed * delta;
		if (mBiggerDirection) {
			rotation = -rotation;
		}

		rotateByPivot(0, 0, 1, rotation);

		// Cut hero
		if (isCutHero()) {
			playHeroExplosion();
			setHeroInvisible(0.1f);
			mWorld.onFailed();
			Documents.recordDeath("forest_chainsaw");
			// 音效
			AudioManagement.playSoundHeroDie(mHero.getRole());
			mHero.setVisible(false);
		}
	}

	/**
	 * The hero is cut when in the saw's row with an offset from -0.7 to 0.3 along it. A saw at Z
	 * -2.0 cuts a hero at -1.8 (offset 0.2) but not one at -1.6 (offset 0.4).
	 */
	private boolean isCutHero() {
		if (mHero != null && mWorld != null && mWorld.isPlaying()) {
			Direction chainSawDirection = getDirection();
			if (chainSawDirection != Direction.Left && chainSawDirection != Direction.Down) {
				if (getBlockX() == mHero.getBlockX()) {
					float offset = mHero.getZ() - getZ();
					if (offset <= OverLapMin && offset >= -OverLapMax) {
						return true;
					}
				}
			} else {
				if (getBlockZ() == mHero.getBlockZ()) {
					float offset = mHero.getX() - getX();
					if (offset <= OverLapMin && offset >= -OverLapMax) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		setVisible(true);
		mInAction = false;
		mBiggerDirection = true;
		mTime = 0.0f;
		// The count is clamped at zero, so extra resets cannot drive it negative.
		CurrentForest--;
		if (CurrentForest <= 0) {
			CurrentForest = 0;
			AudioManagement.stopSoundWheel();
		}
	}
}
