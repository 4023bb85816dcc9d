/*
 * Moving platform that slides back and forth along its row and can carry the hero. Each act frame
 * advances a timed sweep of mActionWidth units. Then, unless the hero has already fallen,
 * pickUpHero decides whether a static hero in the same row boards, rides along at a stored offset,
 * or fails the world. receive drops a carried hero off the side. reset clears the sweep and carry
 * state and draws a new sweep duration for reuse.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.Direction;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class FloatingBody extends PositionalBody
{
	// Action time
	private float CircleTime = MathUtils.random(CircleTimeMin, CircleTimeMax);
	private float mTime;
	private boolean mBiggerDirection;
	private float mStartValue;
	private boolean mInAction;

	// Action width
	private int mActionWidth;

	// Hero on board
	private static final float OverLapMin = 0.5F;
	private static final float OverLapMax = 0.8F;
	private boolean mPickUpHero;
	private float dX, dZ;
	private boolean mFall;

	private static final float CircleTimeMin = 1.5F;
	private static final float CircleTimeMax = 2.5F;

	public FloatingBody(Model model) {
		super(model);
		setScale(1, 0.7F, 0.6F);// 小一点
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion explosion) {
		// A hero already carried when receive runs is failed and dropped toward the side opposite
		// its facing: facing Left drops Right, and any other facing drops Left.
		if (mPickUpHero) {
			mFall = true;
			world.onFailed();
			Documents.recordDeath("floating");
			Direction heroDirection = hero.getDirection();
			if (heroDirection == Direction.Left) {
				hero.dropDirectly(Direction.Right);
			} else {
				hero.dropDirectly(Direction.Left);
			}
		}
		super.receive(hero, world, explosion);
	}

	@Override
	public void act(float delta) {
		Direction direction = getDirection();

		// On the first frame after creation or reset, the sweep origin is fixed from the current X
		// or Z, and the sweep starts at a random time of up to 1.5 s, giving each platform its own
		// phase.
		if (!mInAction) {
			mInAction = true;
			mTime = MathUtils.random(1.5f);

			if (direction == Direction.Left || direction == Direction.Down) {
				mStartValue = getX();
			} else {
				mStartValue = getZ();
			}
		}

		mTime += delta;

		// Example with CircleTime 2.0, mTime 1.0, width 3 and start X 5: percent is 0.5, so X is
		// 6.5 on the outward sweep and again on the return.
		float percent = mTime / CircleTime;

		if (percent >= 1.0F) {
			percent = 1.0F;
			mTime = 0.0F;
		}

		if (mBiggerDirection) {
			if (direction == Direction.Left || direction == Direction.Down) {
				setX(mStartValue + mActionWidth * percent);
			} else {
				setZ(mStartValue - mActionWidth * percent);
			}
		} else {
			if (direction == Direction.Left || direction == Direction.Down) {
				setX(mStartValue + mActionWidth * (1 - percent));
			} else {
				setZ(mStartValue - mActionWidth * (1 - percent));
			}
		}

		if (percent >= 1.0F) {
			mBiggerDirection = !mBiggerDirection;
		}
		super.act(delta);

		if (!mFall)
			pickUpHero();
	}

	private void vibrate() {
		addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(0.1f, 0, -0.15f, 0),
				Ex3D_ActionFactory.moveBy(0.05f, 0, 0.2f, 0), Ex3D_ActionFactory.moveBy(0.2f, 0, -0.05f, 0)));
	}

	private void onboard() {
		mPickUpHero = true;
		vibrate();
		Vector3 heroPos = mHero.getPosition();
		Vector3 pos = getPosition();
		dX = heroPos.x - pos.x;
		dZ = heroPos.z - pos.z;
	}

	/**
	 * Only acts when hero and world are set, the world is playing and the hero is static. In the
	 * platform's row, a hero not yet carried either boards inside the overlap window or falls.
	 * Leaving the row clears the carry flag.
	 */
	private void pickUpHero() {
		boolean sameRow = false;
		boolean fall = false;
		if (mHero != null && mWorld != null && mWorld.isPlaying() && mHero.isStatic()) {
			Direction snowFloating = getDirection();
			if (snowFloating == Direction.Down || snowFloating == Direction.Left) {
				if (getBlockZ() == mHero.getBlockZ()) {
					sameRow = true;
					if (!mPickUpHero) {
						float offset = mHero.getX() - getX();
						// The window is -0.8 to 0.5. A platform at X 3.0 carries a hero at 3.4
						// (offset 0.4) but not one at 3.6 (offset 0.6).
						if (offset <= OverLapMin && offset >= -OverLapMax) {
							onboard();
						} else {
							fall = true;
						}
					}
				} else {
					sameRow = false;
					mPickUpHero = false;
				}
			} else {
				if (getBlockX() == mHero.getBlockX()) {
					sameRow = true;
					if (!mPickUpHero) {
						float offset = mHero.getZ() - getZ();
						if (offset <= 0.7F && offset >= -OverLapMax) {
							onboard();
						} else {
							fall = true;
						}
					}

				} else {
					sameRow = false;
					mPickUpHero = false;
				}
			}
			if (mPickUpHero) {
				Vector3 pos = getPosition();
				if (snowFloating == Direction.Down || snowFloating == Direction.Left) {
					mHero.setX(pos.x + dX);
					int blockX = MathUtils.round(pos.x);
					mHero.setBlockX(blockX);
					mHero.setFutureX(blockX);
				} else {
					// Z blocks count along negative Z, so a platform at Z -4.4 rounds to -4 and
					// gives block 4.
					int blockZ = -MathUtils.round(pos.z);
					mHero.setBlockZ(blockZ);
					mHero.setFutureZ(blockZ);
					mHero.setZ(pos.z + dZ);
				}
			}
			// On a fall, the hero sinks and is hidden, and the death is recorded. SnowFloating
			// platforms play the drowning sound and any other type plays the hot sound.
			if (sameRow && fall) {
				// 对英雄的后续操作
				mHero.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(0.1f),
						Ex3D_ActionFactory.moveBy(0.2f, 0, -2f, 0), Ex3D_ActionFactory.visible(false)));
				mWorld.onFailed();
				Documents.recordDeath("floating");
				// 音效
				Body.BodyType bodyType = getType();
				if (bodyType == Body.BodyType.SnowFloating) {
					AudioManagement.playSoundHeroDrawn();
				} else {
					AudioManagement.playSoundHeroHot();
				}
			}
		}
	}

	/**
	 * Width of one sweep in world units. While it stays at 0, the platform does not move.
	 */
	public void setWidth(int width) {
		this.mActionWidth = width;
	}

	@Override
	public void reset() {
		super.reset();
		setVisible(true);
		mInAction = false;
		mBiggerDirection = true;
		mTime = 0.0f;
		mPickUpHero = false;
		mFall = false;
		CircleTime = MathUtils.random(CircleTimeMin, CircleTimeMax);
	}
}
