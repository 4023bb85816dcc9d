/*
 * A spike that cycles Down, Idle and Up: it sinks one unit over 0.5, rests at the bottom for 0.8,
 * then rises back to the height last given to setPosition. Before each phase step it checks
 * whether a still hero shares its block while the spike counts as up, and if so it fails the run.
 * initState phases each spine against the one initialized before it through the static sLastSpine,
 * so init has to clear that link before a new chain of spines.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class DungeonSpine extends PositionalBody {
	public static final int State_Up = 1;
	public static final int State_Idle = 2;
	public static final int State_Down = 3;

	private final static float IdleTime = 0.8f;
	private final static float MoveTime = 0.5f;
	/**
	 * One full cycle is 0.8 + 2 * 0.5 = 1.8 time units.
	 */
	private final static float CircleTime = IdleTime + 2 * MoveTime;

	private final static float MoveDistance = 1.0f;

	private int mListSerial = 0;//顺序号

	private int mState = State_Down;// 初始状态
	private float mConsumeTime = 0;//本阶段,持续的时间
	private float mOriginalY = 0;

	/**
	 * Shared by every instance; initState reads it and then replaces it.
	 */
	private static DungeonSpine sLastSpine;// 前一个Spine

	/**
	 * After this, the next initState keeps its own Down state with zero time.
	 */
	public static void init() {
		sLastSpine = null;
	}

	@Deprecated
	public DungeonSpine(Model model) {
		super(model);
		setBodyType(BodyType.Spine);
	}

	public void setListSerial(int serial) {
		mListSerial = serial;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// 检测hero 死亡
		if (mHero != null && mHero.isStatic()) {
			int heroBlockX = mHero.getBlockX();
			int heroBlockZ = mHero.getBlockZ();

			int spineBlockX = getBlockX();
			int spineBlockZ = getBlockZ();
			// The fatal frame returns before the phase advances, so the spike stays where it was.
			if (heroBlockX == spineBlockX && heroBlockZ == spineBlockZ && isSpineUp() && mWorld.isPlaying()) {
				mWorld.onFailed();

				Documents.recordDeath("dungeon_spine");

				playHeroExplosion();
				setHeroInvisible(0.1f);

				AudioManagement.playSoundHeroSpike();
				return;
			}
		}

		// Only one phase advances per frame. Each executor resets mConsumeTime to 0, so time past
		// a phase end is not carried over.
		if (mState == State_Down) {
			if (executeMoveDown(delta)) {
				mState = State_Idle;
			}
		} else if (mState == State_Idle) {
			if (executeIdle(delta)) {
				mState = State_Up;
			}
		} else if (mState == State_Up) {
			if (executeMoveUp(delta)) {
				mState = State_Down;
			}
		}
	}

	/**
	 * 执行从下到上的移动
	 *
	 * @param delta
	 * @return true 执行完毕， false 未执行完毕
	 */
	private boolean executeMoveUp(float delta) {
		boolean re = false;
		mConsumeTime += delta;

		float endY = mOriginalY;
		// Rises linearly from the bottom. With mOriginalY 0 and 0.25 consumed, this gives -1 +
		// 0.25 / 0.5 = -0.5, and it clamps at mOriginalY.
		float currentY = mOriginalY - MoveDistance + (mConsumeTime * MoveDistance) / MoveTime;

		if (currentY >= endY) {
			setY(endY);
			re = true;
			mConsumeTime = 0;
		} else {
			setY(currentY);
		}

		return re;
	}

	/**
	 * 执行从上到下的移动
	 *
	 * @param delta
	 * @return true 执行完毕， false 未执行完毕
	 */
	private boolean executeMoveDown(float delta) {
		boolean re = false;
		mConsumeTime += delta;

		float endY = mOriginalY - MoveDistance;
		// With mOriginalY 0 and 0.2 consumed, this gives -0.4; it clamps at -1.
		float currentY = mOriginalY - (mConsumeTime * MoveDistance) / MoveTime;

		if (currentY <= endY) {
			setY(endY);
			re = true;
			mConsumeTime = 0;
		} else {
			setY(currentY);
		}

		return re;
	}

	/**
	 * 执行Idle
	 *
	 * @param delta
	 * @return true 执行完毕， false 未执行完毕
	 */
	private boolean executeIdle(float delta) {
		boolean re = false;
		mConsumeTime += delta;
		if (mConsumeTime >= IdleTime) {
			re = true;
			mConsumeTime = 0;
		}
		return re;
	}

	/**
	 * The spike counts as up for the whole Up phase and during Down while it is at least 0.1 above
	 * the bottom. It is harmless only for the last 0.05 time of its descent and while Idle at the
	 * bottom.
	 */
	private boolean isSpineUp() {
		float downY = mOriginalY - MoveDistance;
		float currentY = getY();
		return mState == State_Up || (mState == State_Down && (currentY - downY) >= 0.1f);
	}

	@Override
	public void setPosition(float x, float y, float z) {
		super.setPosition(x, y, z);

		// The Y given here becomes the top of travel, and the bottom is one unit below it.
		mOriginalY = y;
	}

	/**
	 * Phase is measured from the start of Down: Down 0 to 0.5, Idle to 1.3, Up to 1.8. The
	 * previous spine's phase becomes a total, moves back 0.5 per serial step and wraps above zero,
	 * then maps back to a state and its consumed time.
	 */
	public void initState() {
		if (sLastSpine != null) {
			int lastSerial = sLastSpine.mListSerial;
			if (lastSerial != mListSerial) {
				int serialDelta = mListSerial - lastSerial;

				float lastStateConsumeTime = sLastSpine.mConsumeTime;
				int lastState = sLastSpine.mState;

				float lastAllConsumeTime = 0;//将在此值的基础上前进

				switch (lastState) {
					case State_Up:
						lastAllConsumeTime = IdleTime + MoveTime + lastStateConsumeTime;
						break;

					case State_Idle:
						lastAllConsumeTime = MoveTime + lastStateConsumeTime;
						break;

					case State_Down:
						lastAllConsumeTime += lastStateConsumeTime;
						break;

					default:
						break;
				}

				// For example, a previous spine at serial 2 in Idle with 0.3 consumed gives 0.8.
				// Serial 4 subtracts 1.0 to reach -0.2, which wraps to 1.6, so the state is Up
				// with 0.3 consumed.
				lastAllConsumeTime -= serialDelta * MoveTime;
				while (lastAllConsumeTime <= 0) {
					lastAllConsumeTime += CircleTime;
				}

				if (lastAllConsumeTime <= 0) {
					lastAllConsumeTime = 0;
				}

				float State_Down_Time_End = MoveTime; // Down 阶段的结束时间
				float State_Idle_Time_End = State_Down_Time_End + IdleTime; // Idle 阶段的结束时间
				float State_Up_Time_End = State_Idle_Time_End + MoveTime; // Up 阶段的结束时间

				if (lastAllConsumeTime <= State_Down_Time_End) {
					mConsumeTime = lastAllConsumeTime;
					mState = State_Down;
				} else if (lastAllConsumeTime <= State_Idle_Time_End) {
					mConsumeTime = lastAllConsumeTime - MoveTime;
					mState = State_Idle;
				} else if (lastAllConsumeTime <= State_Up_Time_End) {
					mConsumeTime = lastAllConsumeTime - MoveTime - IdleTime;
					mState = State_Up;
				}
			}
			// 序号相同状态也相同，消耗时间也相同
			else {
				mState = sLastSpine.mState;
				mConsumeTime = sLastSpine.mConsumeTime;
			}
		}

		// This spine becomes the reference for the next call, whether or not it was phased.
		sLastSpine = this;
	}

	public String toString() {
		return "  mListSerial :" + mListSerial + "    mState : " + mState + "  mConsumeTime : " + mConsumeTime;
	}

	@Override
	public void reset() {
		// mOriginalY and sLastSpine are left unchanged here.
		super.reset();

		mState = State_Down;// 初始状态
		mConsumeTime = 0;//本阶段,持续的时间
		mListSerial = 0;//顺序号
	}
}
