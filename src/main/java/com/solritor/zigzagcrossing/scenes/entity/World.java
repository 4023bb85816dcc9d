/*
 * Runs one round of play: it builds straight roads from a generator strategy, hands the hero over
 * to a zigzag road placed after each closing road, and drops roads and zigzag units behind the
 * hero on a timer. Player input is queued as tasks, and act() carries out at most one per frame
 * while the hero is static. Each move first checks the target block for blockers and items, then
 * turns the hero, then checks for a fall. The camera follows the oldest standing road, or the
 * current zigzag road, with speeds tied to a difficulty coefficient that rises each time a zigzag
 * road is left. onPrepare recycles everything and rebuilds the roads, so it must run before play
 * starts or restarts.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.common.CommonData;
import com.solritor.common.Documents;
import com.solritor.common.math.Vector3i;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.input.PlayUIController;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.Body.BodyType;
import com.solritor.zigzagcrossing.scenes.entity.Road.RoadType;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertSandBoxLid;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertWater;
import com.solritor.zigzagcrossing.scenes.entity.object.Door;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonHeart;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonPoison;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonSpine;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonTrap;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestBog;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestChainSaw;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestTrap;
import com.solritor.zigzagcrossing.scenes.entity.object.GoldEffect;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaMagma;
import com.solritor.zigzagcrossing.scenes.entity.object.Magic;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowIce;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowIceFrozen;
import com.solritor.zigzagcrossing.scenes.entity.object.ZigZagRoadUnit;

public class World extends AbstractWorld {

	public final static float BlockRetracting = 0.7f;// 方块下降效果
	/**
	 * checkDropRoads overwrites this before every comparison, so 2.0 is only a starting value.
	 */
	private float mDropRoadTimer = 2.0f;// 掉落定时器

	/**
	 * Non-null exactly while the hero is on a zigzag road; isOnZigZag() depends on it.
	 */
	private ZigZagRoad mCurrentZigZagRoad;
	/**
	 * The zigzag road just left, kept until all its units have dropped and then freed to the pool.
	 */
	private ZigZagRoad mPreZigZagRoad;

	/**
	 * Direction of the road under the hero when the last turn task ran; executeTask compares it
	 * against the current road.
	 */
	private Direction mOldRoadDirection;

	/**
	 * These flags make adjustCameraToNormalRoad act once per return to normal roads, and moveCam
	 * mark the switch to a zigzag road once.
	 */
	private boolean mSwitchToZigzagRoad = false;
	private boolean mSwitchToNormalRoad = true;

	/**
	 * Speed state for normal roads; the zigzag state below is separate, and both get new
	 * coefficients in updateDifficultyCoefficient.
	 */
	private CameraState mCameraState = new CameraState();
	private CameraState mZigzagCameraState = new CameraState(2.5f, 0.4f, 2f,
			6.0f);

	/**
	 * Live roads, oldest first; index 0 is the earliest road not yet dropped.
	 */
	private Array<Road> mRoads = new Array<Road>();
	/**
	 * Roads whose drop has finished, kept for reuse by obtainRoad.
	 */
	private Array<Road> mRemovedRoads = new Array<Road>();
	/**
	 * Roads still playing their drop; act() moves each to mRemovedRoads once isDropped() holds.
	 */
	private Array<Road> mRemovingRoads = new Array<Road>();
	
	/**
	 * Zigzag roads that are built but not yet entered; one is removed when the hero enters it.
	 */
	private Array<ZigZagRoad> mZigZagRoads = new Array<ZigZagRoad>();

	private HeroExplosion mHeroExplosion = new HeroExplosion();
	private GoldEffect mGoldEffect = Pools.obtain(GoldEffect.class);

	/**
	 * FIFO queue of input tasks, consumed one per frame by executeTask.
	 */
	private Array<Task> mTasks = new Array<Task>();
	private RoadGeneratorStrategy mRoadGeneratorStrategy = new RoadGeneratorStrategy();

	/**
	 * Seconds since the last timed drop; reset when a zigzag road is entered or left.
	 */
	private float mConsumeTime = 0.0f;
	/**
	 * Highest road serial the hero has stepped on; each new maximum adds one point.
	 */
	private int maxRoadSerial = 0;

	private WorldBodyGroupManager mBodyGroupManager;

	/**
	 * Shared frozen-ice body handed to every SnowIce the hero touches.
	 */
	private Body mSnowIceFrozen;

	public World(PlayUIController playUIController) {
		super(playUIController);
		
		// The singleton group manager is given this world before any body is added, so addBody can
		// route bodies into it.
		mBodyGroupManager = WorldBodyGroupManager.getInstance();
		mBodyGroupManager.setWorld(this);

		mHeroExplosion.addToWorld(this);

		addActor(mGoldEffect);
		mGoldEffect.setRotateTo(-45);

		mSnowIceFrozen = Pools.obtain(SnowIceFrozen.class);
		addActor(mSnowIceFrozen);
	}

	/**
	 * Reuses the most recently freed road when one exists, otherwise creates one; the caller must
	 * reset it.
	 */
	private Road obtainRoad() {
		Road ret = null;
		if (mRemovedRoads.size > 0) {
			ret = mRemovedRoads.pop();
		}
		if (ret == null) {
			ret = Road.create();
		}
		return ret;
	}

	/**
	 * Builds one road at the end of mRoads. affect() advances the generator before its flags,
	 * type, direction and position are read. Because the road is already appended, its predecessor
	 * is at size - 2. When the generator marks the road as last, a pooled zigzag road is attached
	 * after it and the generator's position moves just past that zigzag road.
	 */
	private void createRoad() {
		Road road = obtainRoad();
		road.reset();
		mRoads.add(road);
		mRoadGeneratorStrategy.affect();
		road.setLast(mRoadGeneratorStrategy.isLastRoad());
		road.setFirst(mRoadGeneratorStrategy.isFirst());
		road.setRoadType(mRoadGeneratorStrategy.getRoadType());

		Direction direction = mRoadGeneratorStrategy.direction();
		road.setDirection(direction);
		road.setRoadPosition(mRoadGeneratorStrategy.getRoadX(),
				mRoadGeneratorStrategy.getRoadZ());

		road.initRowData();
		boolean isLastThree = mRoadGeneratorStrategy.isLastThree();
		if (road.isFirst() == false) {
			// The first road has no predecessor, so its path is initialised directly instead of
			// from a previous road.
			Road preRoad = mRoads.get(mRoads.size - 2);// 前一条路
			road.setPreRoad(preRoad);
			road.init();
			road.initOnPathFromPre(preRoad.getMovableBlockStart(),
					preRoad.getValidPathWidth(),
					mRoadGeneratorStrategy.getLastIndex());
		} else {
			road.setPreRoad(null);
			road.init();
			road.initOnPath(0, 1, false);
		}
		road.setSerial();
		road.initOutOfPath(isLastThree);
		road.setBodyPosition();
		road.addToWorld(this);
		
		if (road.isLast()) {
			ZigZagRoad zzRoad = Pools.obtain(ZigZagRoad.class);
			zzRoad.init(road);
			zzRoad.addToWorld(this);
			mZigZagRoads.add(zzRoad);
			// After a Left road the next road starts one block further on x past the zigzag end;
			// for other directions it starts one block further on z.
			if (direction == Direction.Left) {
				mRoadGeneratorStrategy.setRoadPosition(zzRoad.mRoadX + 1,
						zzRoad.mRoadZ);
			} else {
				mRoadGeneratorStrategy.setRoadPosition(zzRoad.mRoadX,
						zzRoad.mRoadZ + 1);
			}
			// Clearing the static first flag makes later roads continue from a predecessor rather
			// than start fresh.
			RoadGeneratorStrategy.mFirst = false;
		}
	}

	@Override
	public void adjustCamera() {
		// Resets the smoothing camera to its starting look-at and relative position before moving
		// it there.
		Vector3 startPos = CommonData.CameraRelativePositionModel8;
		mSmoothCamera.init(1, 50, CommonData.CameraLookAtModel8, startPos);
		mSmoothCamera.reset();
		moveCameraTo(startPos.x, startPos.y, startPos.z, true, 1f);
	}

	/**
	 * Runs after a successful turn. If the target block enters a pending zigzag road, the hero is
	 * handed over there. Otherwise a block on no live road fails the round with a drop sound, and
	 * any other block plays the jump sound.
	 */
	private void checkHeroDropAfterAction(int futureBlockX, int futureBlockZ) {
		boolean inZigZag = checkHeroOnZigZagRoad(futureBlockX, futureBlockZ);
		if (inZigZag == false) {
			boolean heroOnRoad = isHeroOnRoad(futureBlockX, futureBlockZ);
			if (heroOnRoad == false) {
				onFailed();
				hero.drop();
				Documents.recordDeath("drop");
				AudioManagement.playSoundHeroDrop(hero.getRole());
			} else {
				AudioManagement.playSoundHeroJump();
			}
		}
	}

	/**
	 * The first pending zigzag road that accepts the hero becomes current. It is removed from the
	 * list so it is not offered again, and the drop timer restarts.
	 */
	private boolean checkHeroOnZigZagRoad(int futureBlockX, int futureBlockZ) {
		boolean inZigzag = true;

		for (ZigZagRoad zzRoad : mZigZagRoads) {
			if (zzRoad.receiveHero(this, hero, futureBlockX, futureBlockZ)) {
				mCurrentZigZagRoad = zzRoad;
				hero.desertStepOut();
				mConsumeTime = 0.0f;
				mZigZagRoads.removeValue(mCurrentZigZagRoad, true);
				return inZigzag;
			}
		}
		inZigzag = false;
		return inZigzag;
	}

	/**
	 * Linear scan of live roads; false when mRoads is empty.
	 */
	private boolean isHeroOnRoad(int futureBlockX, int futureBlockZ) {
		boolean inRoad = false;
		for (Road r : mRoads) {
			if (r.isHeroOn(futureBlockX, futureBlockZ)) {
				inRoad = true;
				break;
			}
		}

		return inRoad;
	}

	/**
	 * Dropping roads have already left mRoads, so standing on one counts as dropped.
	 */
	private boolean checkHeroDroppedOnRoad() {
		boolean dropped = false;
		dropped = !isHeroOnRoad(hero.getFutureBlockX(), hero.getFutureBlockZ());
		return dropped;
	}

	/**
	 * Tolerates null so onPrepare can pass the current and previous zigzag roads unchecked.
	 */
	private void recycleZigZagRoad(ZigZagRoad actor) {
		if (actor != null) {
			actor.removeActors(true);
			Pools.free(actor);
		}
	}

	@Override
	public void onExit() {
		ForestChainSaw.init();
	}

	/**
	 * Resets the hero first, then returns every road from both the removing and live lists to the
	 * reuse list and frees the zigzag roads. The camera is reset, the roads are rebuilt, and the
	 * timers, camera speed and difficulty are restored to their starting values.
	 */
	@Override
	public void onPrepare() {
		hero.setPlayUIController(mPlayUIController);
		hero.setPosition(0, 0, 0);
		hero.recovery(1, -10);
		hero.setDirection(Direction.Left);

		hero.setExplosion(mHeroExplosion);

		hero.validateDirection();
		hero.setVisible(true);

		mSnowIceFrozen.setVisible(false);
		mGoldEffect.setVisible(false);
		mOldRoadDirection = Direction.Left;

		ForestChainSaw.init();
		DungeonSpine.init();
		Road.resetSerial();

		super.onPrepare();

		for (Road road : mRemovingRoads) {
			road.removeActors();
			mRemovedRoads.add(road);
		}

		for (Road road : mRoads) {
			road.removeActors();
			mRemovedRoads.add(road);
		}

		for (ZigZagRoad zzRoad : mZigZagRoads) {
			// These two are freed just below, so skipping them here keeps a road from going to the
			// pool twice.
			if (zzRoad != mCurrentZigZagRoad && zzRoad != mPreZigZagRoad) {
				recycleZigZagRoad(zzRoad);
			}
		}

		recycleZigZagRoad(mCurrentZigZagRoad);
		recycleZigZagRoad(mPreZigZagRoad);
		mCurrentZigZagRoad = null;
		mPreZigZagRoad = null;

		mZigZagRoads.clear();
		mRemovingRoads.clear();

		mRoads.clear();

		mBodyGroupManager.clear();

		adjustCamera();

		mTasks.clear();

		initRoads();

		moveCam(0, true);
		// Starting from the first road's serial means the starting road scores nothing and each
		// later road scores once.
		maxRoadSerial = mRoads.get(0).getSerial();
		mCurrentZigZagRoad = null;
		mConsumeTime = 0;
		mDropRoadTimer = 2.0f;
		mCameraState.reset();

		switchToBG(1, true);

		GameData.resetDifficultyCoefficient();
		// Applies the reset coefficient to the drop timer and camera states without incrementing
		// it.
		updateDifficultyCoefficient(false);
		mSwitchToZigzagRoad = false;
	}

	/**
	 * When update is true the coefficient is incremented first, then the current GameData values
	 * are copied into the static zigzag drop timer and both camera states.
	 */
	private void updateDifficultyCoefficient(boolean update) {
		if (update) {
			GameData.incrementDifficultyCoefficient();
		}
		ZigZagRoad.DropTimer = GameData.DropZigzagRoadTimer;
		mCameraState.setCoefficient(GameData.MaxNormalRoadCameraSpeed,
				GameData.MinNormalRoadCameraSpeed, 4f, -1f);
		mZigzagCameraState.setCoefficient(GameData.MaxZigzagCameraSpeed,
				GameData.MinZigzagCameraSpeed, 2f, 6.0f);
	}

	@Override
	public void onFailed() {
		super.onFailed();
		hero.desertStepOut();
		// Leaves desert state and cures poison so that neither carries into the next round.
		hero.takeAntidote(); // onFailed后解毒
	}

	@Override
	public void onResume() {
		super.onResume();
		ForestChainSaw.resume();
	}

	@Override
	public void onRestart() {
		super.onResume();
		onPrepare();
	}

	private int randomBG() {
		// MathUtils.random(int, int) includes both ends, so the result is 1 to 5.
		int index = MathUtils.random(1, 5);

		return index;
	}

	/**
	 * Creates the generator's full count of roads, then places the hero at the first road's z.
	 */
	private void initRoads() {
		mRoadGeneratorStrategy.reset();
		int nTotal = mRoadGeneratorStrategy.getTotal();

		for (int i = 0; i != nTotal; ++i) {
			createRoad();
		}
		Road road = mRoads.get(0);
		hero.recovery(0, road.getZ());
		hero.updatePos();
	}

	/**
	 * Bodies the group manager does not accept are added directly as actors; null is ignored.
	 */
	@Override
	public void addBody(Body body) {
		if (body != null) {
			if (mBodyGroupManager.add(body) == false) {
				addActor(body);
			}
		}
	}

	/**
	 * Per playing frame: move the camera, create roads, run one task, then check for a fall.
	 * Finished drops are recycled and roads are dropped even when not playing. checkDropRoads
	 * pauses once the current zigzag road has begun.
	 */
	@Override
	public void act(float delta) {
		if (isPaused() == false) {
			super.act(delta);

			if (isPlaying()) {

				moveCam(delta, false);
				checkCreateRoads();

				executeTask();

				// Computed once per frame against live roads. On a normal road a fall only fails
				// the round once the hero is static, so a move still in the air is not punished.
				boolean dropped = checkHeroDroppedOnRoad();
				if (isOnZigZag() == false) {
					if (dropped) {
						if (hero.isStatic()) {
							onFailed();
							heroFall();
							Documents.recordDeath("drop_outOfTime");
						}
					}
				} else {
					// Returns whether the hero is still on the zigzag road.
					boolean inZZRoad = mCurrentZigZagRoad.act(delta, dropped);
					// The hero has left the zigzag road onto the next normal road. It becomes
					// mPreZigZagRoad so its remaining units can still be dropped, and goes back to
					// the pool once they all have (checkDropRoads). The landing
					// block is then processed as a normal move, and the rest of this frame is
					// skipped.
					if (dropped == false && inZZRoad == false) {
						mPreZigZagRoad = mCurrentZigZagRoad;
						updateDifficultyCoefficient(true);
						mConsumeTime = 0;
						switchToBG(randomBG(), false);
						mCurrentZigZagRoad = null;
						hero.updatePos();
						hero.desertStepOut(); // 飞远后回到普通路上
						processHeroAction(hero.getFutureBlockX(),
								hero.getFutureBlockZ());
						return;
					} else if (dropped && inZZRoad == false) {
						if (hero.isStatic()) {
							heroFall();
							onFailed();
							Documents.recordDeath("zigzagdrop");
							AudioManagement.playSoundHeroDrop(hero.getRole());
						}
					}
				}
			}

			// The i-- after removeIndex keeps the scan on the element that shifted into slot i.
			for (int i = 0; i != mRemovingRoads.size; ++i) {
				Road road = mRemovingRoads.get(i);
				if (road.isDropped()) {
					road.removeActors();
					mRemovedRoads.add(road);
					mRemovingRoads.removeIndex(i--);
				}
			}

			// begin() is triggered from checkDropRoads once mRoads is empty.
			if (mCurrentZigZagRoad == null || !mCurrentZigZagRoad.isBegin()) {
				checkDropRoads(delta);
			}

		}
	}

	/**
	 * Runs only while the hero is static, so each move finishes before the next. On a zigzag road
	 * a task is just a turn worth one point. On normal roads the target block is checked for
	 * obstacles first. A blocked move clears the whole queue, a failed turn triggers the
	 * explosion, and a successful turn is followed by the fall check.
	 */
	private void executeTask() {
		if (hero.isStatic()) {
			if (mTasks.size > 0) {
				Task task = mTasks.removeIndex(0);
				if (isOnZigZag()) {
					hero.turn(task);
					AudioManagement.playSoundHeroJump();
					addScore(1);
				} else {
					int oldBlockX = hero.getBlockX();
					int oldBlockZ = hero.getBlockZ();

					Direction roadDir = getRoadDirection(oldBlockX, oldBlockZ);

					// 没转向，直走一步
					if (task == Task.moveForward) {
						// Example: on a Left road, with Left recorded at the last turn,
						// moveForward becomes turnLeft. If the road direction differs or the hero
						// is on no road, the task stays moveForward.
						if (roadDir != null && mOldRoadDirection == roadDir) {
							switch (roadDir) {
							case Down:
								task = Task.turnDown;
								break;
							case Up:
								task = Task.turnUp;
								break;
							case Left:
								task = Task.turnLeft;
								break;
							case Right:
								task = Task.turnRight;
								break;
							default:
								break;
							}
						}
					} else {
						// The road direction is recorded only on turn tasks, which is what lets a
						// later forward move follow it.
						if (mOldRoadDirection != roadDir) {
							mOldRoadDirection = roadDir;
						}
					}
					Vector3i futurePos = hero.getBlockPosAfter(task);
					if (processHeroAction(futurePos.x, futurePos.z)) {
						boolean succeeded = hero.turn(task);
						if (succeeded == false) {
							mHeroExplosion.begin(hero.getRole(),
									hero.getPosition());
							hero.setVisible(false);
							onFailed();
						} else {
							checkHeroDropAfterAction(futurePos.x, futurePos.z);
						}
					} else {
						// 检测到障碍，清除操作队列
						mTasks.clear();
						// Undoes the squash applied in onPress.
						hero.setScaleY(1);
					}
				}
			}
		}
	}

	/**
	 * Only Left and Right have an offset; other directions return null.
	 */
	private Vector3 getCameraStartPos(Direction dir) {
		Vector3 vRet = null;
		switch (dir) {
		case Left:
			vRet = CommonData.CameraRelativePositionModel8_Left;
			break;
		case Right:
			vRet = CommonData.CameraRelativePositionModel8_Right;
			break;
		default:
			break;
		}
		return vRet;
	}

	/**
	 * Aims the camera at the oldest live road plus a per-direction offset. The road's z is negated
	 * to match the camera's z sense.
	 */
	private void adjustCameraToNormalRoad(boolean now) {
		Road rd = null;
		if (mRoads.size > 0) {
			rd = mRoads.get(0);
		}
		// This runs once per switch back to normal roads, unless now forces it. now moves the
		// camera at once instead of over AdjustCameraTime.
		if (now || (mSwitchToNormalRoad == false && rd != null)) {
			mSwitchToNormalRoad = true;
			mSwitchToZigzagRoad = false;
			Direction dir = rd.getDirection();
			float x = rd.getX(), z = -rd.getZ();
			Vector3 center = getCameraStartPos(dir);
			x += center.x;
			z += center.z;
			if (center != null) {
				if (now) {
					moveCameraTo(x, center.y, z, true, 0, true);
				} else {
					moveCameraTo(x, center.y, z, false, GameData.AdjustCameraTime, true);
				}
			}
		}
	}

	/**
	 * On normal roads the camera slides along the oldest standing road: along negative z for Left,
	 * along positive x otherwise. If it lags more than 9 units it accelerates by the lag minus 7,
	 * so a lag of 12 adds 5. On a zigzag road the first unit only sets the switch flags for that
	 * frame.
	 */
	private void moveCam(float delta, boolean grow) {

		if (isOnZigZag() == false) {

			adjustCameraToNormalRoad(grow);

			// 相机沿道路方向按当前速度移动，落后英雄太多时加速
			Road lr = getLast();
			if (lr != null) {
				float xd, zd;

				float f = mCameraState.update(delta);
				Vector3 cameraPos = mSmoothCamera.getPosition();
				Vector3 heroPos = hero.getPosition();

				if (lr.getDirection() == Direction.Left) {
					cameraTransform(0, 0, -delta * f);
					zd = cameraPos.z - heroPos.z;
					if (zd > 9) {
						mCameraState.accelerate(zd - 7);
					}
				} else {
					cameraTransform(delta * f, 0, 0);

					xd = cameraPos.x - heroPos.x;
					if (xd < -9) {
						mCameraState.accelerate(-xd - 7);
					}
				}
			}
		} else {
			ZigZagRoadUnit lrc = mCurrentZigZagRoad.getLast();
			// The camera stays put once the zigzag road's last unit is reached.
			if (lrc != null && lrc.isLast() == false) {
				if (lrc.isFirst() && mSmoothCamera.isMoving() == false
						&& mSwitchToZigzagRoad == false) {
					mSwitchToZigzagRoad = true;
					mSwitchToNormalRoad = false;
				} else {
					int unitBlockX = lrc.getBlockX();
					int unitBlockZ = lrc.getBlockZ();
					float xzd = mCurrentZigZagRoad.getXZD();
					// Target from the unit's block: with block x 3, block z 5 and xzd 0, x = 4 and
					// z = -4.
					float x = (unitBlockX + unitBlockZ + xzd) / 2;
					float z = -(unitBlockX + unitBlockZ - xzd) / 2;

					Vector3 curPos = mSmoothCamera.getRelativePosition();
					float curX = curPos.x;
					float curZ = curPos.z;
					float xd = curX - x;
					float zd = curZ - z;

					float d = xd * xd + zd * zd;
					d = (float) Math.sqrt(d);
					mZigzagCameraState.accelerate(d);
					float speed = mZigzagCameraState.update(delta);

					float t = delta * speed;
					float fv = zd / xd;
					// ux and uz equal t times xd/d and zd/d, so the camera moves distance t
					// straight toward the target; speed grows with the distance d.
					float ud = t * xd / d;
					float ux = ud, uz = ud * fv;
					cameraTransform(-ux, 0, -uz);
				}
			}
		}
	}

	/**
	 * r becomes the index of the road under the hero, or the road count if none. Live roads beyond
	 * three behind the hero are dropped with a 0.1 s stagger; with the hero at index 6, drop is 3
	 * and the loop removes two roads. z is the number of units left on the previous zigzag road.
	 */
	private boolean checkDropRoads(float delta) {
		if (isPlaying()) {
			int l = 0;
			int r = l;
			for (Road road : mRoads) {
				if (road.isHeroOn(hero))
					break;
				++r;
			}

			int z = 0;
			if (mPreZigZagRoad != null) {
				z = mPreZigZagRoad.getLeft();
				if (mPreZigZagRoad.finish()) {
					mPreZigZagRoad.removeActors(true);
					Pools.free(mPreZigZagRoad);
					mPreZigZagRoad = null;
				}
			}

			int passed = r;
			r -= 3;

			int drop = r - l;

			drop = drop <= 0 ? 0 : drop;

			float delay = 0;
			// More than three units left: drop them down to three and return early, skipping road
			// drops and the timer this frame.
			if (z > 3) {
				while (z > 3) {
					--z;
					mPreZigZagRoad.dropOne(delay);
					delay += 0.1f;
				}
				return false;
			} else {
				// Example: passed 2 and z 3 give r 5, so one unit drops and two remain.
				r = passed + z;
				while (r > 4 && z > 0) {
					--r;
					--z;
					mPreZigZagRoad.dropOne(delay);
					delay += 0.1f;
				}
			}

			if (drop > 1) {
				while (drop > 1) {
					--drop;
					if (mRoads.size > 0) {
						Road road = mRoads.removeIndex(0);
						dropRoad(road, delay);
						delay += 0.1f;
					}
				}
			}

			if (mCurrentZigZagRoad != null) {
				mCurrentZigZagRoad.setDelay(delta);
			}

			mConsumeTime += delta;

			// The drop interval depends on whether the hero is on a zigzag road; on expiry, one
			// previous-zigzag unit drops if any remain, otherwise the oldest road.
			if (mCurrentZigZagRoad != null) {
				mDropRoadTimer = ZigZagRoad.DropTimer;
			} else {
				mDropRoadTimer = GameData.DropNormalRoadTimer;
			}
			if (mConsumeTime >= mDropRoadTimer) {
				mConsumeTime = 0f;
				if (z > 0) {
					mPreZigZagRoad.dropOne(0);
				} else if (mRoads.size > 0) {
					Road first = mRoads.first();
					dropRoad(first, 0);
				}
			}

			if (mRoads.size == 0 && mCurrentZigZagRoad != null) {
				mCurrentZigZagRoad.begin();
			}
		}
		return false;
	}

	/**
	 * Starts the drop with the given delay and moves the road from the live list to the removing
	 * list.
	 */
	private void dropRoad(Road road, float delay) {
		road.drop(delay);
		mRoads.removeValue(road, true);
		mRemovingRoads.add(road);
	}

	private void heroFall() {
		// Queues a move and then hides the hero.
		hero.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(
				0.3f, 0, -5, 0), Ex3D_ActionFactory.visible(false)));
	}

	/**
	 * Only while on a zigzag road and short of the total live road count. Once 30 or fewer units
	 * remain, a road is created when the generator has exactly one road left, or when its roads
	 * left equal half the units left. For example, 20 units left and 10 roads left creates a road.
	 */
	private void checkCreateRoads() {
		if (mRoads.size < mRoadGeneratorStrategy.getTotal()) {
			if (isOnZigZag()) {
				int left = mCurrentZigZagRoad.getLeft();
				int roadLeftNum = mRoadGeneratorStrategy.getRoadLeftNum();
				if (left <= 30) {
					if (roadLeftNum == 1) {
						createRoad();
					} else {
						if (roadLeftNum == left / 2) {
							createRoad();
						}
					}
				}
			}
		}
	}

	@Override
	public void onTurn() {

	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void onPause() {
		super.onPause();
		ForestChainSaw.pause();
	}

	

	/**
	 * Returns null when the block holds no bodies.
	 */
	private Body[] getObstacles(Road road, int futureBlockX, int futureBlockZ) {
		return road.getObstacles(futureBlockX, futureBlockZ);
	}

	/**
	 * Returns the earliest live road not yet dropping, or null.
	 */
	private Road getLast() {
		for (Road road : mRoads) {
			if (road.isDrop() == false) {
				return road;
			}
		}
		return null;
	}

	private Road getNextRoad(int futureBlockX, int futureBlockZ) {
		for (Road road : mRoads) {
			if (road.isHeroOn(futureBlockX, futureBlockZ)) {
				return road;
			}
		}
		return null;
	}

	/**
	 * Returns false only when a blocking body is on the target block. A target on no road returns
	 * true, so the caller turns the hero and the fall check handles it. Desert state follows the
	 * road type before any bodies are handled.
	 */
	private boolean processHeroAction(int futureBlockX, int futureBlockZ) {
		
		Road road = getNextRoad(futureBlockX, futureBlockZ);
		if (road != null) {
			if (road.getRoadType() == RoadType.Desert) {
				hero.desertStepIn();
			} else {
				hero.desertStepOut();
			}
			Body[] nextBodies = getObstacles(road, futureBlockX, futureBlockZ);
			
			if (nextBodies == null) {
				return true;
			}

			for (Body body : nextBodies) {
				BodyType type = null;
				if (body != null) {
					type = body.getType();
				}

				// A blocker returns at once, so bodies later in the array are not handled.
				if (type == BodyType.ForestTree || type == BodyType.DungeonFireStation
						|| type == BodyType.DesertPyramid || type == BodyType.DesertCactus
						|| type == BodyType.SnowTree || type == BodyType.Cage
						|| type == BodyType.DoorSide) {
					return false;
				}

				// A null entry has a null type, so it matches no handler below and is passed over.
				if (body == null || type == BodyType.SandBoxLid || type == BodyType.Spine
						|| type == BodyType.Gold || type == BodyType.ForestChainSaw
						|| type == BodyType.ForestTrap || type == BodyType.ForestBog
						|| type == BodyType.DungeonTrap
						|| type == BodyType.DungeonAntiDote || type == BodyType.DungeonPoison
						|| type == BodyType.DesertDesertWater || type == BodyType.SnowFloating
						|| type == BodyType.SnowIce || type == BodyType.LavaMagma|| type == BodyType.LavaFloating
						|| type == BodyType.Magic
						|| type == BodyType.Door) {

					if (type == BodyType.ForestBog) {
						ForestBog bog = (ForestBog) body;
						bog.receive(hero, this, null);
					} else if (type == BodyType.SandBoxLid) {
						DesertSandBoxLid sandBoxLid = (DesertSandBoxLid) body;
						sandBoxLid.receive(hero, this, null);
					} else if (type == BodyType.Spine) {
						DungeonSpine spine = (DungeonSpine) body;
						spine.receive(hero, this, mHeroExplosion);
					}else if (type == BodyType.Gold) {
						// Gold counts only while visible, and it is hidden by an action, so it is
						// not counted on later steps.
						if (body.isVisible()) {
							AudioManagement.playSoundGetItem();
							body.addAction(Ex3D_ActionFactory.visible(false));
							addGold(1);
							mGoldEffect.setPosition(body.getPosition());
							mGoldEffect.clearActions();
							mGoldEffect.addAction(Ex3D_ActionFactory.sequence(
									Ex3D_ActionFactory.visible(true),
									Ex3D_ActionFactory.delay(0.2f),
									Ex3D_ActionFactory.visible(false)));
						}
					} else if (type == BodyType.ForestChainSaw) {
						ForestChainSaw chainSaw = (ForestChainSaw) body;
						chainSaw.receive(hero, this, mHeroExplosion);
								
					} else if (type == BodyType.ForestTrap) {
						ForestTrap forestTrap = (ForestTrap) body;
						forestTrap.receive(hero, this, mHeroExplosion);
					} else if (type == BodyType.DungeonTrap) {
						DungeonTrap dungeonTrap = (DungeonTrap) body;
						dungeonTrap.receive(hero, this, null);
					} else if (type == BodyType.DungeonPoison) {
						DungeonPoison dungeonPoison = (DungeonPoison) body;
						dungeonPoison.receive(hero, this, null);
					} else if (type == BodyType.DungeonAntiDote) {
						DungeonHeart dungeonAntidote = (DungeonHeart) body;
						dungeonAntidote.receive(hero, this, null);
					} else if (type == BodyType.DesertDesertWater) {
						DesertWater desertWater = (DesertWater) body;
						desertWater.receive(hero, this, null);
					} else if (type == BodyType.SnowFloating) {
						SnowFloating snowFloating = (SnowFloating) body;
						snowFloating.receive(hero, this, null);
					} else if (type == BodyType.SnowIce) {
						SnowIce snowIce = (SnowIce) body;
						snowIce.setShowIceFrozen(mSnowIceFrozen);
						snowIce.receive(hero, this, null);
					} else if (type == BodyType.LavaMagma) {
						LavaMagma lavaMagma = (LavaMagma) body;
						lavaMagma.receive(hero, this, mHeroExplosion);
					} else if (type == BodyType.LavaFloating) {
						LavaFloating lavaFloating = (LavaFloating) body;
						lavaFloating.receive(hero, this, mHeroExplosion);
					} else if (type == BodyType.Magic) {
						Magic magic = (Magic) body;
						magic.receive(hero, this, null);
						magic.setCamera(mSmoothCamera);
						// Magic cancels any queued moves.
						mTasks.clear();
					} else if (type == BodyType.Door) {
						Door door = (Door) body;
						door.receive(hero, this, null);
					}
				}

			}
			int roadSerial = road.getSerial();
			// Points are awarded only for a serial above the previous maximum, so going back onto
			// an earlier road scores nothing.
			if (maxRoadSerial < roadSerial) {
				maxRoadSerial = roadSerial;
				addScore(1);
			}
		}
		return true;
	}

	private void addTask(Task task) {
		// Input is dropped while paused, not ready, or frozen; both branches queue the same way.
		if (isPaused() == false && ready() && hero.isFrozen() == false) {
			if (isOnZigZag()) {
				mTasks.add(task);
			} else {
				mTasks.add(task);
			}
		}
	}

	private boolean isOnZigZag() {
		return mCurrentZigZagRoad != null;
	}

	@Override
	public void onPress() {
		if (isPaused() == false && ready()) {
			// Squashes the hero while pressed; executeTask restores the scale when a move is
			// blocked.
			hero.setScaleY(0.8f);
		}
	}

	@Override
	public void onMoveLeft() {
		addTask(Task.turnLeft);
	}

	@Override
	public void onMoveRight() {
		addTask(Task.turnRight);
	}

	/**
	 * Null when the block is on no live road.
	 */
	private Direction getRoadDirection(int mapX, int mapZ) {
		for (Road road : mRoads) {
			if (road.isHeroOn(mapX, mapZ)) {
				return road.getDirection();
			}
		}
		return null;
	}

	@Override
	public SmoothingCamera createCamera() {
		return new SmoothPerspectiveCamera();
	}
}
