/*
 * Drives the hero's moves on the block grid as a queue of tasks, run one at a time through a small
 * state machine. Each act() call starts the queue head if nothing is running. The matching execute
 * method runs only when the state is ready and the hero has no actions; it updates the logical
 * block index at once, picks a state and attaches an animation wrapped by delegate(). When that
 * animation finishes, the wrapper calls end() on the current state, which either chains a forward
 * hop or calls ready() to dequeue the task. A future block position advances by each task's
 * increment as the task starts, and recordLastState and recovery snapshot and restore the hero's
 * block and direction.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.solritor.common.math.Vector3i;
import com.solritor.graphics.Physics;
import com.solritor.zigzagcrossing.scene3D.Ex3D_Action;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scene3D.Ex3D_DelegateAction;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ScaleYAction;
import com.solritor.zigzagcrossing.scene3D.Ex3D_SequenceAction;
import com.solritor.zigzagcrossing.scenes.entity.object.Block;

public class HeroMove {

	protected Hero hero;
	/**
	 * Pending tasks in FIFO order; the running task stays in the queue as its head until ready()
	 * removes it.
	 */
	protected Array<Task> mTasks;

	/**
	 * Task whose motion drop(int) replays as the fall: the last queued task when drop() is called,
	 * or a direct turn chosen by dropDirectly.
	 */
	protected Task mLastTask;

	/**
	 * 当前执行的任务
	 */
	protected Task mCurrentTask;


	/**
	 * 掉落速度
	 */
	public final static float dropVelocity = 10, jumpOneStepVelocity = 8, jumpTwoStepsVelocity = 30;

	/**
	 * Holds one of the state objects built in initState; only mReadyState lets a new task start,
	 * and HeroDelegateAction calls end() on whichever state is current when an animation finishes.
	 */
	protected AbState mCurrentState;
	protected AbState mJumpState, mMoveForwardState, mTurnLeftState, mTurnRightState, mReadyState;

	private AbState mDropState;

	/**
	 * Duration passed to rotateTo by getRotationAction, which can change it; see there.
	 */
	protected float turnTime = 0.06f;

	/**
	 * State for queued turns: when its rotation ends it starts the forward hop instead of
	 * returning to ready.
	 */
	protected AbState mTurnMoveState;
	/**
	 * One result vector shared by all HeroMove instances; getBlockPosIncrementAfter and
	 * getBlockPosAfter return it directly, so a caller must read its values before the next call
	 * overwrites them.
	 */
	private static final Vector3i Tmp = new Vector3i();
	/**
	 * 本次移动后的方块位置(block position 本质是由方块给的坐标)
	 */
	private int futureBlockX, futureBlockZ;
	/**
	 * Snapshot written by recordLastState and restored by recovery().
	 */
	private Direction mLastDirection;
	private int mLastBlockX;
	private int mLastBlockZ;

	public HeroMove(Hero hero) {
		this.hero = hero;
		mTasks = new Array<Task>();
		mCurrentTask = null;
		initState();
	}

	/**
	 * Rolls back to the snapshot: hero block and direction, a future position equal to it, ready
	 * state, no current or last task and an empty queue. Hero actions are not cleared, so isReady
	 * stays false until they are gone.
	 */
	public void recovery() {
		hero.setBlockPos(mLastBlockX, mLastBlockZ);
		hero.setDirection(mLastDirection);
		futureBlockX = mLastBlockX;
		futureBlockZ = mLastBlockZ;
		mCurrentState = mReadyState;
		mCurrentTask = null;
		mLastTask = null;
		mTasks.clear();
	}

	/**
	 * Queues a turn that rotates and then hops one block; like the other queue methods, it always
	 * returns true.
	 */
	public boolean turnLeft() {
		return addTask(Task.turnLeft);
	}

	public boolean turnRight() {
		return addTask(Task.turnRight);
	}

	public boolean turnDown() {
		return addTask(Task.turnDown);
	}

	public boolean turnUp() {
		return addTask(Task.turnUp);
	}

	/**
	 * Same reset as recovery(), but places the hero at the given block and keeps its current
	 * direction.
	 */
	public void recovery(int newBlockX, int newBlockZ) {
		hero.setBlockPos(newBlockX, newBlockZ);
		futureBlockX = newBlockX;
		futureBlockZ = newBlockZ;
		mCurrentState = mReadyState;
		mCurrentTask = null;
		mLastTask = null;
		mTasks.clear();
	}

	/**
	 * 记录最后一个状态，方便恢复。
	 */
	public void recordLastState() {
		// Called as a move begins, before the block index changes, so the snapshot is the block
		// the move left.
		mLastBlockX = hero.getBlockX();
		mLastBlockZ = hero.getBlockZ();
		mLastDirection = hero.getDirection();
	}

	/**
	 * Builds one instance of each used state, all bound to this HeroMove; states are compared by
	 * identity, as in isReady.
	 */
	private void initState() {
		mReadyState = new ReadyState(this);
		mTurnMoveState = new TurnMoveState(this);
		mJumpState = new JumpState(this);
		mMoveForwardState = new MoveForwardState(this);
		mDropState = new DropState(this);
		mCurrentState = mReadyState;
		mTurnRightState = new TurnRightState(this);
		mTurnLeftState = new TurnLeftState(this);
	}


	/**
	 * A move may start only when the state machine is ready and the hero has no action attached;
	 * execute methods that fail this check do nothing.
	 */
	protected boolean isReady() {
		return mCurrentState != null && mCurrentState == mReadyState && !hero.hasAction();
	}

	public void act( float delta ) {
		executeNextTask();
	}

	/**
	 * Peeks at the head without removing it; the task leaves the queue only in ready(), and the
	 * mCurrentTask check stops a second task from starting while one runs. The future position is
	 * advanced before executeTask, using the direction the hero has before the task turns it.
	 */
	private void executeNextTask() {
		if ( mCurrentTask == null && mTasks.size > 0 ) {
			mCurrentTask = mTasks.first();
			calculateFutureBlockPos(mCurrentTask);
			executeTask(mCurrentTask);
		}
	}

	public boolean isStatic() {
		return isReady();
	}

	/**
	 * Changes only the logical block index; the world position follows through the animation the
	 * caller attaches.
	 */
	public void incrementBlockZ( int increment ) {
		int oldBlockZ = hero.getBlockZ();
		hero.setBlockZ(oldBlockZ + increment);
	}

	public void incrementBlockX( int increment ) {
		int oldBlockX = hero.getBlockX();
		hero.setBlockX(oldBlockX + increment);
	}

	public boolean addTask( Task task ) {
		mTasks.add(task);
		return true;
	}

	public boolean moveForward() {
		return addTask(Task.moveForward);
	}

	public void clearTasks() {
		mTasks.clear();
	}

	public boolean turn() {
		return false;
	}

	/**
	 * @return whether task is not same with last task.<br>
	 */
	public boolean isNotSameWithLastTask( Task task ) {
		// The queue's last element is the most recently added task; an empty queue has none.
		Task lastTask = mTasks.size > 0 ? mTasks.peek() : null;
		// True only when the queue ends with one of the five listed moves and that move differs
		// from task. For example, a queue ending in moveForward with task turnLeft gives true; an
		// empty queue, or one ending in jump, gives false.
		return lastTask != null && lastTask != task
			&& (lastTask == Task.turnLeft || lastTask == Task.turnRight || lastTask == Task.moveForward
				|| lastTask == Task.turnDown || lastTask == Task.turnUp);
	}

	/**
	 * Replaces all pending work with a single drop task. Clearing the hero's actions means the
	 * running delegate never calls end(), so mCurrentTask is nulled here to let the next act()
	 * start the drop. The last queued task is kept so the fall continues that task's motion.
	 */
	public boolean drop() {
		mLastTask = null;
		if ( mTasks.size > 0 ) {
			mLastTask = mTasks.peek();
		}
		mTasks.clear();
		mCurrentTask = null;
		mTasks.add(Task.drop);
		hero.clearActions();
		return false;

	}

	/**
	 * Same reset as drop(), but the fall replays a direct turn: Left gives turnLeftDirect and
	 * every other direction gives turnRightDirect.
	 */
	public boolean dropDirectly( final Direction direction ) {
		mLastTask = null;
		if ( direction == Direction.Left ) {
			mLastTask = Task.turnLeftDirect;
		} else {
			mLastTask = Task.turnRightDirect;
		}
		mTasks.clear();
		mCurrentTask = null;
		mTasks.add(Task.drop);
		hero.clearActions();
		return false;
	}

	public boolean jump() {
		return addTask(Task.jump);
	}

	public void press() {

	}

	/**
	 * Builds the fall from mLastTask. By step: 3 gives velocity 10 and extra 2, 6 gives velocity
	 * 15 and extra 2, and any other step gives velocity 10 and extra 5; gravity is always 20.
	 * executeDrop passes 6, so a dropped turnLeft falls toward z minus Block.getZ(6) at velocity
	 * 15. With no last task, no action is added.
	 */
	private void drop( int step ) {
		float velocity = dropVelocity;
		float extra = 5;
		float gravity = 20;
		if ( step == 3 ) {
			velocity = dropVelocity;
			extra = 2;
		} else if ( step == 6 ) {
			velocity = 15;
			extra = 2;
		}
		if ( mLastTask != null ) {
			Direction direction = hero.getDirection();
			switch ( mLastTask ) {
			// Turn cases first rotate from the current heading to the turn's heading, then fall
			// along that new heading, using the same per-direction offsets as the forward case.
			case turnLeftDirect:
			case turnLeft:
				Ex3D_Action rotationAction1 = getRotationAction(Direction.Left);
				Ex3D_Action action1 = Ex3D_ActionFactory.dropTo(hero.getX(), hero.getY(), hero.getZ()
					- Block.getZ(step), velocity, gravity, extra);
				hero.addAction(delegate(Ex3D_ActionFactory.sequence(rotationAction1, action1)));
				break;
			case turnRightDirect:
			case turnRight:
				Ex3D_Action rotationAction2 = getRotationAction(Direction.Right);
				Ex3D_Action action2 = Ex3D_ActionFactory.dropTo(hero.getX() + Block.getX(step), hero.getY(),
					hero.getZ(), velocity, gravity, extra);
				hero.addAction(delegate(Ex3D_ActionFactory.sequence(rotationAction2, action2)));
				break;
			case turnDown:
				Ex3D_Action rotationAction3 = getRotationAction(Direction.Down);
				Ex3D_Action action3 = Ex3D_ActionFactory.dropTo(hero.getX(), hero.getY(),
					hero.getZ() + Block.getZ(step), velocity, gravity, extra);
				hero.addAction(delegate(Ex3D_ActionFactory.sequence(rotationAction3, action3)));
				break;
			case turnUp:
				Ex3D_Action rotationAction4 = getRotationAction(Direction.Up);
				Ex3D_Action action4 = Ex3D_ActionFactory.dropTo(hero.getX() - Block.getX(step), hero.getY(),
					hero.getZ(), velocity, gravity, extra);
				hero.addAction(delegate(Ex3D_ActionFactory.sequence(rotationAction4, action4)));
				break;
			// A forward move falls along the current heading without rotating; the two diagonal
			// headings use a fixed offset instead of step.
			case moveForward:
				Ex3D_Action action;
				if ( direction == Direction.Left ) {
					action = Ex3D_ActionFactory.dropTo(hero.getX(), hero.getY(), hero.getZ() - Block.getZ(step),
						velocity, gravity, extra);
				} else if ( direction == Direction.Right ) {
					action = Ex3D_ActionFactory.dropTo(hero.getX() + Block.getX(step), hero.getY(), hero.getZ(),
						velocity, gravity, extra);
				} else if ( direction == Direction.Down ) {
					action = Ex3D_ActionFactory.dropTo(hero.getX(), hero.getY(), hero.getZ() + Block.getZ(step),
						velocity, gravity, extra);
				} else if ( direction == Direction.DownUp ) {
					action = Ex3D_ActionFactory.dropTo(hero.getX() - Block.getX(5f), hero.getY(), hero.getZ()
						+ Block.BLOCKCROSSLENGTH1 * 4, velocity, gravity, extra);
				} else if ( direction == Direction.RightDown ) {
					action = Ex3D_ActionFactory.dropTo(hero.getX() + Block.getX(5f), hero.getY(), hero.getZ()
						+ Block.BLOCKCROSSLENGTH1 * 4, velocity, gravity, extra);
				} else {
					action = Ex3D_ActionFactory.dropTo(hero.getX() - Block.getX(step), hero.getY(), hero.getZ(),
						velocity, gravity, extra);
				}

				hero.addAction(delegate(action));
				break;
			default:

				break;
			}
		}

	}

	/**
	 * Starts the one-block hop without checking isReady, then enters MoveForwardState so the hop's
	 * end() calls ready(). Callers have already moved the block index, so the axis not travelled
	 * is placed from that index, and the travelled axis moves one block from the current world
	 * position. For example, facing Left, the target x comes from getBlockX and z falls by
	 * Block.getZ(1). Only Left, Right, Down and Up build a hop, and each runs the squash sequence
	 * in parallel at velocity 30.
	 */
	public boolean moveForwardAnyWay() {
		float velocity = jumpTwoStepsVelocity;
		Direction direction = hero.getDirection();
		Ex3D_Action jumpToAction = null;

		float dScale = 0.06f;
		if ( direction == Direction.Left ) {
			jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
				Ex3D_ActionFactory.jumpTo(Block.getX(hero.getBlockX()), hero.getY(), hero.getZ()
					- Block.getZ(1f), velocity, Physics.gravity));

		} else if ( direction == Direction.Right ) {
			jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
				Ex3D_ActionFactory.jumpTo(hero.getX() + Block.getX(1f), hero.getY(),
					-Block.getZ(hero.getBlockZ()), velocity, Physics.gravity));

		} else if ( direction == Direction.Down ) {
			jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
				Ex3D_ActionFactory.jumpTo(Block.getX(hero.getBlockX()), hero.getY(), hero.getZ()
					- Block.getZ(-1f), velocity, Physics.gravity));

		} else if ( direction == Direction.Up ) {
			jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
				Ex3D_ActionFactory.jumpTo(hero.getX() + Block.getX(-1f), hero.getY(),
					-Block.getZ(hero.getBlockZ()), velocity, Physics.gravity));

		}
		hero.addAction(delegate(jumpToAction));
		mCurrentState = mMoveForwardState;
		return true;
	}

	/**
	 * Wraps an action so that its finish calls end() on the current state; every animation this
	 * class attaches to the hero goes through here, which is how state changes follow animations.
	 */
	public HeroDelegateAction delegate( Ex3D_Action action ) {
		HeroDelegateAction delegateAction = Ex3D_ActionFactory.action(HeroDelegateAction.class);
		delegateAction.mHeroBehavior = this;
		delegateAction.setAction(action);
		return delegateAction;
	}

	/**
	 * drop is the only task whose method skips the isReady check; tasks without a case here, such
	 * as turnDownUp, start nothing.
	 */
	private void executeTask( Task task ) {
		switch ( task ) {
		case turnLeftDirect:
			executeTurnLeftDirectly();
			break;
		case turnLeft:
			executeTurnLeft();
			break;
		case turnRightDirect:
			executeTurnRightDirectly();
			break;
		case turnRight:
			executeTurnRight();
			break;
		case turnDown:
			executeTurnDown();
			break;
		case turnUp:
			executeTurnUp();
			break;
		case moveForward:
			executeMoveForward();
			break;
		case drop:
			executeDrop();
			break;
		case jump:
			executeJump();
			break;
		default:
			break;
		}
	}

	/**
	 * Adds the task's increment to the running future position; executeNextTask calls this once as
	 * each task starts.
	 */
	public void calculateFutureBlockPos( Task task ) {
		getBlockPosIncrementAfter(task);
		futureBlockX += Tmp.x;
		futureBlockZ += Tmp.z;
	}

	/**
	 * caculate next pos after task.
	 */
	public Vector3i getBlockPosAfter( Task task ) {
		// Returns the shared Tmp holding future position plus one increment, leaving the future
		// position itself unchanged. For example, future (3,5) with moveForward while facing Right
		// gives (4,5).
		Vector3i tmp = getBlockPosIncrementAfter(task);
		tmp.x += futureBlockX;
		tmp.z += futureBlockZ;
		return tmp;
	}

	private static void resetTmp() {
		Tmp.x = 0;
		Tmp.y = 0;
		Tmp.z = 0;
	}

	/**
	 * Increment by task and current heading. The four turns ignore the heading: turnLeft is +1 z,
	 * turnRight +1 x, turnDown -1 z and turnUp -1 x. moveForward follows the heading. jump gives
	 * two blocks for Left and Right, one diagonal step for DownUp and RightDown, and zero for any
	 * other heading. Unlisted tasks give (0,0).
	 */
	public Vector3i getBlockPosIncrementAfter( Task task ) {
		resetTmp();
		int incrementX = 0;
		int incrementZ = 0;
		Direction old = hero.getDirection();
		switch ( task ) {
		case turnLeft:
			if ( old == Direction.Left ) {
				incrementZ = 1;
			} else if ( old == Direction.Right ) {
				incrementZ = 1;
			} else if ( old == Direction.Up ) {
				incrementZ = 1;
			} else {
				incrementZ = 1;
			}
			break;
		case turnRight:
			if ( old == Direction.Left ) {
				incrementX = 1;
			} else if ( old == Direction.Right ) {
				incrementX = 1;
			} else if ( old == Direction.Up ) {
				incrementX = 1;
			} else {
				incrementX = 1;
			}
			break;
		case turnDown:
			if ( old == Direction.Left ) {
				incrementZ = -1;
			} else if ( old == Direction.Right ) {
				incrementZ = -1;
			} else if ( old == Direction.Up ) {
				incrementZ = -1;
			} else {
				incrementZ = -1;
			}
			break;

		case turnUp:
			if ( old == Direction.Left ) {
				incrementX = -1;
			} else if ( old == Direction.Right ) {
				incrementX = -1;
			} else if ( old == Direction.Up ) {
				incrementX = -1;
			} else {
				incrementX = -1;
			}
			break;

		case moveForward:
			if ( old == Direction.Left ) {
				incrementZ = 1;
			} else if ( old == Direction.Right ) {
				incrementX = 1;
			} else if ( old == Direction.Up ) {
				incrementX = -1;
			} else if ( old == Direction.Down ) {
				incrementZ = -1;
			} else if ( old == Direction.DownUp ) {
				incrementX = -1;
				incrementZ = 1;
			} else if ( old == Direction.RightDown ) {
				incrementX = 1;
				incrementZ = 1;
			} else {
				incrementZ = -1;
			}
			break;

		case turnDownUp:
			incrementX = -1;
			incrementZ = 1;
			break;
		case turnRightDown:
			incrementX = 1;
			incrementZ = 1;
			break;
		case jump:
			if ( old == Direction.Left ) {
				incrementZ = 2;
			} else if ( old == Direction.Right ) {
				incrementX = 2;
			} else if ( old == Direction.DownUp ) {
				incrementX = -1;
				incrementZ = 1;
			} else if ( old == Direction.RightDown ) {
				incrementX = 1;
				incrementZ = 1;
			}
			break;
		default:
			break;

		}
		Tmp.x = incrementX;
		Tmp.z = incrementZ;
		return Tmp;
	}

	public int getFutureBlockZ() {
		return futureBlockZ;
	}

	public int getFutureBlockX() {
		return futureBlockX;
	}

	public void setFutureBlockZ( int futureZ ) {
		futureBlockZ = futureZ;
	}

	public void setFutureBlockX( int futureX ) {
		futureBlockX = futureX;
	}

	/**
	 * Snapshots the block the fall starts from, builds the fall with step 6, and enters DropState,
	 * whose end() returns to ready.
	 */
	public void executeDrop() {
		recordLastState();
		drop(6);
		mCurrentState = mDropState;

	}

	/**
	 * Two-block jump at velocity 30 with the squash sequence in parallel; the block index moves by
	 * 2 at once while the animation plays. The two diagonal headings use dropTo with an extra of
	 * 0.15 instead of jumpTo.
	 */
	public void executeJump() {
		if ( isReady() ) {
			recordLastState();

			mCurrentState = mJumpState;
			float velocity = jumpTwoStepsVelocity;

			Direction direction = hero.getDirection();
			float dScale = 0.06f;
			Vector3 heroPos = hero.getPosition();
			float heroX = heroPos.x;
			float heroY = heroPos.y;
			float heroZ = heroPos.z;
			if ( direction == Direction.Left ) {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory
					.parallel(obtainScaleYAction(dScale),
						Ex3D_ActionFactory.jumpTo(heroX, heroY, heroZ - Block.getZ(2f), velocity, Physics.gravity));

				hero.addAction(delegate(jumpToAction));
				incrementBlockZ(2);
			} else if ( direction == Direction.Right ) {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
					Ex3D_ActionFactory.jumpTo(Block.getX(2f) + heroX, heroY, heroZ, velocity, Physics.gravity));

				hero.addAction(delegate(jumpToAction));
				incrementBlockX(2);
			} else if ( direction == Direction.Down ) {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
					Ex3D_ActionFactory.jumpTo(heroX, heroY, Block.getZ(2f) + heroZ, velocity, Physics.gravity));

				hero.addAction(delegate(jumpToAction));
				incrementBlockZ(-2);
			} else if ( direction == Direction.DownUp ) {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
					Ex3D_ActionFactory.dropTo(heroX - Block.getX(0.707f), heroY, Block.getZ(0.707f)
						+ heroZ, velocity, Physics.gravity, 0.15f));

				hero.addAction(delegate(jumpToAction));
				incrementBlockZ(-2);
			} else if ( direction == Direction.RightDown ) {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory.parallel(obtainScaleYAction(dScale),
					Ex3D_ActionFactory.dropTo(Block.getX(0.707f) + heroX, heroY, Block.getZ(0.707f)
						+ heroZ, velocity, Physics.gravity, 0.15f));
				hero.addAction(delegate(jumpToAction));
				incrementBlockZ(-2);
			} else {
				Ex3D_Action jumpToAction = Ex3D_ActionFactory
					.parallel(obtainScaleYAction(dScale),
						Ex3D_ActionFactory.jumpTo(heroX - Block.getX(2f), heroY, heroZ, velocity, Physics.gravity));

				hero.addAction(delegate(jumpToAction));
				incrementBlockX(-2);
			}

		}

	}

	/**
	 * Rotates to Left, moves the block index one step along z, and enters TurnMoveState so the hop
	 * starts when the rotation finishes. The direction is set only after getRotationAction has
	 * read the old one.
	 */
	public void executeTurnLeft() {
		if ( isReady() ) {
			recordLastState();

			mCurrentState = mTurnMoveState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Left);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Left);
			incrementBlockZ(1);
		}

	}
	/**
	 * Enters TurnLeftState, whose end() goes straight to ready, so the hero rotates and its block
	 * index changes without a hop animation.
	 */
	public void executeTurnLeftDirectly() {
		if ( isReady() ) {
			recordLastState();
			mCurrentState = mTurnLeftState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Left);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Left);
			incrementBlockZ(1);
		}

	}
	/**
	 * Right-hand counterpart of executeTurnLeftDirectly: it rotates only and moves the index one
	 * step along x.
	 */
	public void executeTurnRightDirectly() {
		if ( isReady() ) {
			recordLastState();
			mCurrentState = mTurnRightState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Right);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Right);
			incrementBlockX(1);
		}

	}

	/**
	 * Same rotate-then-hop sequence as executeTurnLeft, along +x.
	 */
	public void executeTurnRight() {
		if ( isReady() ) {
			mCurrentState = mTurnMoveState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Right);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Right);
			incrementBlockX(1);
		}

	}

	public void executeTurnUp() {
		if ( isReady() ) {
			recordLastState();
			mCurrentState = mTurnMoveState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Up);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Up);
			incrementBlockX(-1);
		}

	}

	public void executeTurnDown() {
		if ( isReady() ) {
			recordLastState();


			mCurrentState = mTurnMoveState;
			Ex3D_Action rotateByAction = getRotationAction(hero.getDirection(), Direction.Down);
			hero.addAction(delegate(rotateByAction));
			hero.setDirection(Direction.Down);
			incrementBlockZ(-1);
		}

	}

	/**
	 * Maps each heading to a yaw in degrees (Left 0, Right -90, Down -180, Up 90 or -270) and
	 * picks start and end so no turn in the table spans more than 180 degrees. For example, Down
	 * to Up goes from -180 to -270. Pairs not listed keep the defaults 0 to -90.
	 */
	public Ex3D_Action getRotationAction( Direction from, Direction to ) {
		float start = 0, end = -90;
		boolean has =false;
		if(from==to){
			has = true;
		}
		switch ( from ) {
		case Down:
			start = -180;
			if ( to == Direction.Down ) {
				end = -180;
			} else if ( to == Direction.Left ) {
				end = 0;
			} else if ( to == Direction.Right ) {
				end = -90;
			} else {
				end = -270;
			}
			break;
		case Left:
			start = 0;
			if ( to == Direction.Down ) {
				end = -180;
			} else if ( to == Direction.Left ) {
				end = 0;
			} else if ( to == Direction.Right ) {
				end = -90;
			} else {
				end = 90;
			}
			break;
		case Right:
			start = -90;
			if ( to == Direction.Down ) {
				end = -180;
			} else if ( to == Direction.Left ) {
				end = 0;
			} else if ( to == Direction.Right ) {
				end = -90;
			} else {
				end = -270;
			}
			break;
		case Up:
			if ( to == Direction.Down ) {
				start = -270;
				end = -180;
			} else if ( to == Direction.Left ) {
				start = 90;
				end = 0;
			} else if ( to == Direction.Right ) {
				start = 90;
				end = -90;
			} else {
				start = 90;
				end = 90;
			}
			break;
		case DownUp:
			if ( to == Direction.RightDown ) {
				start = 135;
				end = 225;
			}else if ( to == Direction.UpLeft ) {
				start = 135;
				end = 90;
			}
			break;
		case RightDown:
			if ( to == Direction.DownUp ) {
				start = 225;
				end = 135;
			}else if ( to == Direction.LeftRight) {
				start = -135;
				end = -45;
			}
			break;
		default:
			break;
		}
		// turnTime is a field, so once a call with differing headings zeroes it, every later
		// rotation, same-heading ones included, also runs with duration 0.
		if(!has){
			turnTime = 0;
		}
		return Ex3D_ActionFactory.rotateTo(turnTime, start, end);
	}

	/**
	 * Rotates from the hero's current heading; drop(int) calls this before the direction is
	 * changed.
	 */
	private Ex3D_Action getRotationAction( Direction to ) {
		return getRotationAction(hero.getDirection(), to);
	}

	/**
	 * Moves the block index one step for the four cardinal headings before the hop is built;
	 * diagonal headings leave the index unchanged.
	 */
	private void executeMoveForward() {
		if ( isReady() ) {
			recordLastState();

			Direction direction = hero.getDirection();
			switch ( direction ) {
			case Down:
				incrementBlockZ(-1);
				break;
			case Left:
				incrementBlockZ(1);
				break;
			case Right:
				incrementBlockX(1);
				break;
			case Up:
				incrementBlockX(-1);
				break;
			default:
				break;
			}

			moveForwardAnyWay();
		}

	}

	/**
	 * end() does nothing, so an animation finishing while ready leaves the queue untouched.
	 */
	public static class ReadyState extends AbState {
		public ReadyState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {}

		@Override
		public String toString() {
			return "ReadyState";
		}

	}

	public static class TurnLeftState extends AbState {
		public TurnLeftState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "TurnLeftState";
		}
	}

	public static class TurnRightState extends AbState {
		public TurnRightState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "TurnRightState";
		}
	}

	public static class TurnUpState extends AbState {
		public TurnUpState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "TurnUpState";
		}
	}

	public static class TurnDownState extends AbState {
		public TurnDownState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "TurnDownState";
		}
	}

	/**
	 * 跳跃状态。
	 */
	public static class JumpState extends AbState {
		public JumpState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "JumpState";
		}

	}

	/**
	 * end() chains the forward hop, which switches the current state to MoveForwardState so that
	 * the next finished animation calls ready().
	 */
	public static class TurnMoveState extends AbState {
		public TurnMoveState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.moveForwardAnyWay();
		}

		@Override
		public String toString() {
			return "TurnMoveState";
		}
	}

	/**
	 * Squash and stretch over duration: y scale goes to 0.7 for a quarter of it, to 1.3 for half,
	 * then back to 1 for the last quarter. With 0.06, that is 0.015, 0.03 and 0.015.
	 */
	private Ex3D_Action obtainScaleYAction( float duration ) {
		float half = duration / 4;
		Ex3D_ScaleYAction action1 = Ex3D_ActionFactory.scaleToY(half, 0.7f);
		Ex3D_ScaleYAction action2 = Ex3D_ActionFactory.scaleToY(half * 2, 1.3f);
		Ex3D_ScaleYAction action3 = Ex3D_ActionFactory.scaleToY(half, 1f);
		return Ex3D_ActionFactory.sequence(action1, action2, action3);
	}

	/**
	 * Ends the running task and returns to ready; most states call this from end().
	 */
	public void ready() {
		if ( mCurrentTask != null ) {
			// The running task is always the queue head taken in executeNextTask. Removing it by
			// identity drops that first occurrence and starts the next queued task on the
			// following act().
			mTasks.removeValue(mCurrentTask, true);
		}
		mCurrentTask = null;
		mCurrentState = mReadyState;

		// Resets the vertical scale to 1 as each task ends.
		hero.setScaleY(1);
	}

	public static class HeroDelegateAction extends Ex3D_DelegateAction {
		public HeroMove mHeroBehavior;

		@Override
		protected boolean delegate( float delta ) {
			boolean finish = action.act(delta);
			// The end() that runs belongs to the state current at this moment, not necessarily the
			// one that started the action.
			if ( finish ) {
				mHeroBehavior.mCurrentState.end();
			}
			return finish;
		}
	}


	public abstract static class AbState {
		HeroMove mHeroMove;
		private boolean mStart;

		public AbState(HeroMove behavior) {
			mHeroMove = behavior;
		}

		/**
		 * Marks the state as started on its first act() call; the flag is never cleared.
		 */
		public void act() {
			if ( !mStart ) {
				mStart = true;

			}
		}

		public void begin() {

		}

		public void end() {

		}


	}

	/**
	 * Final state of both a plain forward move and a turn's hop; end() finishes the task.
	 */
	public static class MoveForwardState extends AbState {
		public MoveForwardState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "MoveForwardState";
		}

	}

	/**
	 * end() returns to ready when the fall finishes, which removes the drop task from the queue.
	 */
	public static class DropState extends AbState {
		public DropState( HeroMove behavior ) {
			super(behavior);
		}

		@Override
		public void end() {
			mHeroMove.ready();
		}

		@Override
		public String toString() {
			return "DropState";
		}
	}

}
