/*
 * Builds a chain of pooled ZigZagRoadUnit blocks that starts at the corner of a previous Road.
 * Each block steps one grid cell in either +z or +x, chosen at random but kept inside a band
 * around the starting x−z difference. addToWorld adds the blocks to an AbstractWorld. Once begin()
 * has been called, each act(delta) call drops the blocks well behind the hero's future block, plus
 * the oldest remaining block every DropTimer seconds. act then reports whether the hero's future
 * block is still standing. removeActors returns the blocks to the pool and calls reset, so the
 * same object can be reused.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.object.ZigZagRoadUnit;

/**
 * 种类：地面、之字路
 * 他要记录每块道路的X和Z
 *
 */
public class ZigZagRoad implements Pool.Poolable {
	/** 路的x和z差值允许偏离的范围 */
	private static final int Gap = 5;
	/** 曲折路最后几块的数量 **/
	private static final int LastStraightDirectionNumber = 4;
	/**
	 * Start value of mConsumeTime: the first timed drop needs 1 + DropTimer seconds, unless a
	 * catch-up drop sets the timer to 0 first.
	 */
	private static final float StartTime = -1;
	/**
	 * Seconds between timed drops; public and mutable, so every instance shares the changed value.
	 */
	public static float DropTimer = 0.3f;
	private boolean mBegin = false;
	private Array<ZigZagRoadUnit> mZigzagRoads;
	private Hero mHero;
	private AbstractWorld mWorld;
	/**
	 * The first act call with a static hero only sets this, so dropping begins on the next frame.
	 */
	private boolean mHeroOn;
	private float mConsumeTime = StartTime;
	/**
	 * The x−z difference at the start, which is the centre of the band.
	 */
	private int XZD;
	private int mMax;
	private int mMin;
	/**
	 * Grid cell of the block most recently added; after init, getX and getZ give the end of the
	 * road.
	 */
	int mRoadX;
	int mRoadZ;
	/**
	 * One-time extra delay added to the first catch-up drop of the next act call, then cleared.
	 */
	private float mDelay = 0f;

	public ZigZagRoad() {
		mZigzagRoads = new Array<ZigZagRoadUnit>();
	}

	/**
	 * Example: previous road facing Left at (3,2) with path width 2 gives x=4, differ=4−2−1=1,
	 * band −4..6; the first block then lands at (4,3).
	 */
	public void init(Road preRoad) {
		Direction direction = preRoad.getDirection();
		int x = preRoad.getX();
		int z = preRoad.getZ();
		//路的x和z的差值
		int differ;
		if (direction == Direction.Left) {
			x = x + preRoad.mPathWidth - 1;
			differ = x - z - 1;
			XZD = differ;
		} else {
			z = z + preRoad.mPathWidth - 1;
			differ = x - z + 1;
			XZD = differ;
		}
		mRoadX = x;
		mRoadZ = z;
		mMax = differ + Gap;
		mMin = differ - Gap;
		// One block marked first, then two more in the previous road's direction: three straight
		// blocks in all.
		addZigzag(direction, false, false, true);

		for (int i = 2; i > 0; i--) {
			//第一步肯定是直线
			addZigzag(direction, false, false, false);
		}
		Direction lastTurn = null;
		// Gap*7 gives 35 random blocks; the final 4 (i ≤ 4) are marked last.
		for (int i = Gap * 7; i > 0; i--) {
			if (MathUtils.randomBoolean()) {
				lastTurn = Direction.Left;
			} else {
				lastTurn = Direction.Right;
			}
			lastTurn = addZigzag(lastTurn, true, i <= LastStraightDirectionNumber, false);
		}

		// If the final step matches the previous road's direction, one more opposite-direction
		// block marked last is added.
		if (lastTurn == direction) {
			if (lastTurn == Direction.Left) {
				lastTurn = Direction.Right;
			} else {
				lastTurn = Direction.Left;
			}
			addZigzag(lastTurn, false, true, false);

		}
	}

	/**
	 * @return 添加新的转弯之后的行走方向
	 */
	private Direction addZigzag(Direction d, boolean intercept, boolean last, boolean first) {

		boolean c = false;
		// Keeps x−z inside the band. At x−z ≥ mMax the step is forced to +z (d2 6 becomes 5); at ≤
		// mMin it is forced to +x.
		if (intercept) {
			int d2 = mRoadX - mRoadZ;
			if (d2 >= mMax) {
				mRoadZ += 1;
				d = Direction.Left;
				c = true;
			}
			if (d2 <= mMin) {
				mRoadX += 1;
				d = Direction.Right;
				c = true;
			}
		}
		if (!c) {
			if (d == Direction.Left) {
				mRoadZ += 1;
			} else {
				mRoadX += 1;
			}
		}

		ZigZagRoadUnit road = Pools.obtain(ZigZagRoadUnit.class);
		// Pooled blocks may have been hidden by an earlier drop, so they are made visible again.
		road.setVisible(true);
		mZigzagRoads.add(road);
		setRoadPosition(mRoadX, mRoadZ, road);
		road.setBlockPos(mRoadX, mRoadZ);
		road.setLast(last);
		road.setFirst(first);

		// Returns the direction actually taken, which can be a forced one, so init's lastTurn
		// follows the real path.
		return d;
	}

	/**
	 * 
	 * 记录英雄和世界，并检查指定位置上是否有未掉落的路块
	 *
	 * @return true  表示还有地面能够接住英雄
	 */
	public boolean receiveHero(AbstractWorld world, Hero hero, int x, int z) {
		// Also stores the hero and world, which act and dropRoad later depend on.
		mHero = hero;
		mWorld = world;

		for (ZigZagRoadUnit role : mZigzagRoads) {
			if (role.getBlockX() == x && role.getBlockZ() == z) {
				if (!role.isDropped()) {
					return true;
				}
			}
		}
		return false;
	}

	public int getX() {
		return mRoadX;
	}

	public int getZ() {
		return mRoadZ;
	}

	public int getXZD() {
		return XZD;
	}

	public void addToWorld(AbstractWorld world) {
		mWorld = world;
		for (ZigZagRoadUnit road : mZigzagRoads) {
			world.addBody(road);
		}
	}

	/**
	 * Grid z maps to negative world z at height −1: block (4,3) sits at (4,−1,−3).
	 */
	private void setRoadPosition(int x, int y, Body role) {
		float xx = x;
		float zz = -y;
		role.setPosition(xx, -1, zz);

	}

	@Override
	public void reset() {
		mHero = null;;
		mWorld = null;;
		mHeroOn = false;
		mConsumeTime = StartTime;
		mBegin = false;
	}

	/**
	 * 释放角色内存，溶解角色
	 * 
	 * @return 始终为0
	 */
	public int removeActors(boolean fadeAway) {
		// Always returns 0.
		int rmActors = 0;
		for (ZigZagRoadUnit role : mZigzagRoads) {
			role.remove();
			role.clearActions();
			role.setVisible(true);
			Pools.free(role);
		}
		reset();
		mZigzagRoads.clear();
		return rmActors;
	}

	/**
	 * 掉落一块路
	 * 
	 * @param delay 延迟
	 * */
	public boolean dropOne(float delay) {
		// Drops the earliest standing block with the same fall-and-hide sequence as dropRoad. It
		// does not check begin() or the hero.
		for (int i = 0; i < mZigzagRoads.size; i++) {
			ZigZagRoadUnit roadUnit = mZigzagRoads.get(i);
			if (!roadUnit.isDropped()) {
				roadUnit.setDropped(true);
				if (delay > 0) {
					roadUnit.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(delay),
							Ex3D_ActionFactory.moveBy(0.5f, 0, -5, 0), Ex3D_ActionFactory.visible(false)));
				} else {
					roadUnit.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(0.5f, 0, -5, 0),
							Ex3D_ActionFactory.visible(false)));
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * 
	 * 掉落一块路
	 * 
	 * @param roadUnit 路块
	 * @param delay 延迟
	 * @param fatal 英雄是否会在掉路后死亡
	 * 
	 * @return true    表示英雄随路块掉落
	 * */
	private boolean dropRoad(ZigZagRoadUnit roadUnit, float delay, boolean fatal) {
		// Nothing drops before begin() has been called.
		if (!mBegin) {
			return false;
		}

		//已掉落的肯定不掉落了
		if (roadUnit.isDropped()) {
			return false;
		}

		roadUnit.setDropped(true);
		if (delay > 0) {
			roadUnit.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(delay),
					Ex3D_ActionFactory.moveBy(0.5f, 0, -5, 0), Ex3D_ActionFactory.visible(false)));
		} else {
			roadUnit.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(0.5f, 0, -5, 0),
					Ex3D_ActionFactory.visible(false)));
		}

		if (fatal) {//致命的
			// If the hero's future block is no longer standing, the hero falls with it and the
			// world is told the run failed.
			boolean ret = !receiveHero(mWorld, mHero, mHero.getFutureBlockX(), mHero.getFutureBlockZ());
			if (ret) {
				mHero.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(0.5f, 0, -5, 0),
						Ex3D_ActionFactory.visible(false)));
				mWorld.onFailed();
				Documents.recordDeath("zigzagdrop_outOfTime");
				return true;
			}
		}
		return false;
	}

	public boolean act(float delta, boolean normalDrop) {

		// Returns true early when there is no hero or the hero is not static.
		if (mHero == null) {
			return true;
		}
		if (!mHero.isStatic()) {
			return true;
		}
		if (!mHeroOn) {
			mHeroOn = true;
			return true;
		}

		int s = 0;
		boolean receive = false;
		boolean dropped = false;
		int e = s;
		int fx = mHero.getFutureBlockX();
		int fy = mHero.getFutureBlockZ();

		for (int i = 0; i != mZigzagRoads.size; ++i) {
			ZigZagRoadUnit roadUnit = mZigzagRoads.get(i);

			int x = roadUnit.getBlockX();
			int z = roadUnit.getBlockZ();
			if (x == fx && z == fy) {
				e = i;
				break;
			}
		}

		// Drops all standing blocks more than 4 places before the hero's block. If that block is
		// not found, e becomes −4 and nothing drops here.
		e = e - LastStraightDirectionNumber;

		float delay = 0f;

		if (mDelay > 0) {
			delay = mDelay;
			mDelay = 0;
		}
		for (int i = s; i < e; ++i) {
			ZigZagRoadUnit roadUnit = mZigzagRoads.get(i);
			//已掉落的肯定不掉落了
			if (roadUnit.isDropped()) {
				continue;
			}
			dropped = dropRoad(roadUnit, delay, normalDrop);

			// Catch-up drops are staggered by 0.06 s each, for example delays 0, 0.06, 0.12; every
			// catch-up drop restarts the timer.
			delay = delay + 0.06f;
			mConsumeTime = 0;
		}

		//定时掉落一块路
		mConsumeTime += delta;
		if (mConsumeTime >= DropTimer) {

			mConsumeTime = 0;
			for (int i = 0; i < mZigzagRoads.size; ++i) {
				ZigZagRoadUnit roadUnit = mZigzagRoads.get(i);
				//已掉落的肯定不掉落了
				if (roadUnit.isDropped()) {
					continue;
				}
				// The timed drop takes only the earliest standing block.
				dropped = dropRoad(roadUnit, 0, normalDrop);
				break;
			}
		}

		//如果已经掉出去了，就不需要在监测英雄是否在游戏内了
		if (!dropped) {
			receive = receiveHero(mWorld, mHero, mHero.getFutureBlockX(), mHero.getFutureBlockZ());
		} else {
			receive = true;
		}

		// True means the hero still has ground, or has already fallen and been handled; false
		// means the hero's future block is gone.
		return receive;
	}

	public void begin() {
		mBegin = true;
	}

	public void setDelay(float delay) {
		this.mDelay = delay;
	}

	//获得英雄在该组之字路上经过几块之字路块
	public int getHeroPassZigzagUnitNumber() {
		int s = 0;
		int e = 0;
		int fx = mHero.getFutureBlockX();
		int fy = mHero.getFutureBlockZ();
		boolean begin = false;

		for (int i = 0; i != mZigzagRoads.size; ++i) {
			ZigZagRoadUnit roadUnit = mZigzagRoads.get(i);

			if (!roadUnit.isDropped() && !begin) {
				s = i;
				begin = true;
			}

			int x = roadUnit.getBlockX();
			int z = roadUnit.getBlockZ();
			if (x == fx && z == fy) {
				e = i;
				break;
			}
		}

		return e - s;
	}

	public boolean isBegin() {
		return mBegin;
	}

	public boolean finish() {
		// True only when every block has dropped and finished its actions; also true for an empty
		// road.
		for (ZigZagRoadUnit zigZagRoadUnit : mZigzagRoads) {
			if (!zigZagRoadUnit.isDropped() || zigZagRoadUnit.hasAction()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the earliest standing block in build order, or null if none remain.
	 */
	public ZigZagRoadUnit getLast() {
		ZigZagRoadUnit last = null;
		for (ZigZagRoadUnit zigZagRoadUnit : mZigzagRoads) {
			if (!zigZagRoadUnit.isDropped()) {
				last = zigZagRoadUnit;
				break;
			}
		}
		return last;
	}

	public int getLeft() {
		// Counts the blocks that have not yet been dropped.
		int a = 0;
		for (ZigZagRoadUnit road : mZigzagRoads) {
			if (!road.isDropped()) {
				a++;
			}
		}
		return a;
	}
}
