/*
 * Builds configured Ex3D actions from per-class pools, so short-lived animation steps are reused
 * instead of allocated each time. Every builder goes through action(), which obtains an instance
 * from Pools and records the pool in it. The action returns to that pool when Ex3D_Actor clears
 * its actor after the action finishes or is removed. Leaf builders set movement, rotation, scale,
 * color, alpha, visibility or removal parameters. Sequence, parallel, delay, delegate and forever
 * wrap other actions.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockColor;
import com.solritor.zigzagcrossing.scenes.entity.object.Block;

public class Ex3D_ActionFactory {

	/**
	 * Pools.get keeps one pool per class, so every call for the same type shares it. A returned
	 * action must not be held after its actor finishes with it, since setActor(null) frees it back
	 * and a later obtain may hand it out again.
	 */
	public static <T extends Ex3D_Action> T action (Class<T> type) {
		Pool<T> pool = Pools.get(type);
		T action = pool.obtain();
		action.setPool(pool);
		return action;
	}
	
	/**
	 * Turns about the Y axis by amountInY over duration; unlike the five-argument overload, no
	 * pivot is set.
	 */
	public static Ex3D_Action rotateBy(float duration, float amountInY) {
		Ex3D_RotateByYAction action = action(Ex3D_RotateByYAction.class);
		action.setAmount(amountInY);
		action.setDuration(duration);
		return action;
	}

	/**
	 * The first three values are passed to setPivot; duration and amountInY keep the order of the
	 * shorter overload.
	 */
	public static Ex3D_Action rotateBy(float x, float y, float z,
			float duration, float amountInY) {
		Ex3D_RotateAction action = action(Ex3D_RotateAction.class);
		action.setAmount(amountInY);
		action.setDuration(duration);
		action.setPivot(x, y, z);
		return action;
	}

	/**
	 * Only the target angle is set; the overload below also passes a start angle to setStart.
	 */
	public static Ex3D_Action rotateTo(float duration, float degrees) {
		Ex3D_RotateToAction action = action(Ex3D_RotateToAction.class);
		action.setRotation(degrees);
		action.setDuration(duration);
		return action;
	}
	

	public static Ex3D_Action rotateTo(float duration, float start, float degrees) {
		Ex3D_RotateToAction action = action(Ex3D_RotateToAction.class);
		action.setStart(start);
		action.setRotation(degrees);
		action.setDuration(duration);
		return action;
	}

	/**
	 * The absolute target is handed to setPosition, whereas moveBy below passes an offset to
	 * setAmount.
	 */
	public static Ex3D_Action moveTo(float duration, float x, float y, float z) {
		Ex3D_MoveToAction action = action(Ex3D_MoveToAction.class);
		action.setPosition(x, y, z);
		action.setDuration(duration);
		return action;
	}
	
	public static Ex3D_Action moveBy(float duration, float x, float y, float z) {
		Ex3D_MoveByAction action = action(Ex3D_MoveByAction.class);
		action.setAmount(x, y, z);
		action.setDuration(duration);
		return action;
	}

	/**
	 * Only a Y target is given; X and Z are not passed to the action.
	 */
	public static Ex3D_Action moveToY(float duration, float y) {
		Ex3D_MoveToYAction action = action(Ex3D_MoveToYAction.class);
		action.setY(y);
		action.setDuration(duration);
		return action;
	}

	/**
	 * The given action becomes the delegate's inner action through setAction.
	 */
	static public Ex3D_Action delegate (Ex3D_Action action) {
		Ex3D_DelegateAction delegateAction = action(Ex3D_DelegateAction.class);
		delegateAction.setAction(action);
		return delegateAction;
	}

	/**
	 * Takes no duration argument; target, velocity and gravity all go to setPara.
	 */
	public static Ex3D_Action jumpTo(float x, float y, float z, float velocity, float gravity) {
		Ex3D_JumpToAction action = action(Ex3D_JumpToAction.class);
		action.setPara(x, y, z, velocity, gravity);
		return action;
	}

	/**
	 * Same as the full form, with guaranteeY set to false.
	 */
	public static Ex3D_Action dropTo(float x, float y, float z, float velocity, float gravity, float extraDuration) {
		return dropTo(x, y, z, velocity, gravity, extraDuration, false);
	}
	
	/**
	 * extraDuration goes to setPara with the motion values, and guaranteeY is set separately; the
	 * six-argument overload passes false.
	 */
	public static Ex3D_Action dropTo(float x, float y, float z, float velocity, float gravity, float extraDuration, boolean guaranteeY) {
		Ex3D_DropAction action = action(Ex3D_DropAction.class);
		action.setPara(x, y, z, velocity, gravity, extraDuration);
		action.guaranteeY(guaranteeY);
		return action;
	}

	public static Ex3D_Action visible(boolean isVisible) {
		Ex3D_VisibleAction action = action(Ex3D_VisibleAction.class);
		action.setVisible(isVisible);
		return action;
	}


	/**
	 * Block.TmpVerticesColor is one shared array. It is filled from begin and handed to setStart,
	 * then refilled from end and handed to setEnd, so its content changes between the two calls
	 * and it holds the end colors once this returns.
	 */
	public static Ex3D_Action blockColor(final float duration,Color[] begin,Color[] end) {
		Ex3D_BlockColorAction action = action(Ex3D_BlockColorAction.class);
		action.setDuration(duration);
		Color[] colors = Block.TmpVerticesColor;
		BlockColor.calculateColors(colors, begin);
		action.setStart(colors);
		BlockColor.calculateColors(colors, end);
		action.setEnd(colors);
		return action;
	}
	
	
	/**
	 * The colors are computed when this is called, not when the delay ends; the result is a
	 * sequence of the delay and the color action.
	 */
	public static Ex3D_Action blockColor(final float delay, final float duration,Color[] begin,Color[] end) {
		return sequence(delay(delay),blockColor(duration, begin, end));
	}
	
	

	public static Ex3D_Action removeActor() {
		return Ex3D_ActionFactory.action(Ex3D_RemoveActorAction.class);
	}

	public static Ex3D_Action removeActorAndFree() {
		return Ex3D_ActionFactory.action(Ex3D_RemoveActorAndFree.class);
	}

	/**
	 * Actions are added in argument order; the overloads for one to five actions need no varargs
	 * array.
	 */
	public static Ex3D_SequenceAction sequence(Ex3D_Action action1) {
		Ex3D_SequenceAction action = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		action.addAction(action1);
		return action;
	}

	public static Ex3D_SequenceAction sequence(Ex3D_Action action1, Ex3D_Action action2) {
		Ex3D_SequenceAction action = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		action.addAction(action1);
		action.addAction(action2);
		return action;
	}

	public static Ex3D_SequenceAction sequence(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3) {
		Ex3D_SequenceAction action = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		return action;
	}

	public static Ex3D_SequenceAction sequence(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3, Ex3D_Action action4) {
		Ex3D_SequenceAction action = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		action.addAction(action4);
		return action;
	}

	public static Ex3D_SequenceAction sequence(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3, Ex3D_Action action4, Ex3D_Action action5) {
		Ex3D_SequenceAction action = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		action.addAction(action4);
		action.addAction(action5);
		return action;
	}

	/**
	 * Same pattern as sequence, with the actions added to an Ex3D_ParallelAction in argument
	 * order.
	 */
	public static Ex3D_ParallelAction parallel(Ex3D_Action action1) {
		Ex3D_ParallelAction action = Ex3D_ActionFactory.action(Ex3D_ParallelAction.class);
		action.addAction(action1);
		return action;
	}

	public static Ex3D_ParallelAction parallel(Ex3D_Action action1, Ex3D_Action action2) {
		Ex3D_ParallelAction action = Ex3D_ActionFactory.action(Ex3D_ParallelAction.class);
		action.addAction(action1);
		action.addAction(action2);
		return action;
	}

	public static Ex3D_ParallelAction parallel(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3) {
		Ex3D_ParallelAction action = Ex3D_ActionFactory.action(Ex3D_ParallelAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		return action;
	}

	public static Ex3D_ParallelAction parallel(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3, Ex3D_Action action4) {
		Ex3D_ParallelAction action = Ex3D_ActionFactory.action(Ex3D_ParallelAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		action.addAction(action4);
		return action;
	}

	public static Ex3D_ParallelAction parallel(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3, Ex3D_Action action4, Ex3D_Action action5) {
		Ex3D_ParallelAction action = Ex3D_ActionFactory.action(Ex3D_ParallelAction.class);
		action.addAction(action1);
		action.addAction(action2);
		action.addAction(action3);
		action.addAction(action4);
		action.addAction(action5);
		return action;
	}

	/**
	 * The varargs form accepts only Ex3D_SequenceAction elements; with no arguments it returns an
	 * empty sequence.
	 */
	public static Ex3D_SequenceAction sequence(Ex3D_SequenceAction... action) {
		Ex3D_SequenceAction sequence = Ex3D_ActionFactory.action(Ex3D_SequenceAction.class);
		for(int i = 0,n = action.length;i < n;i++)
			sequence.addAction(action[i]);
		return sequence;
	}

	public static Ex3D_DelayAction delay(float duration) {
		Ex3D_DelayAction action = Ex3D_ActionFactory.action(Ex3D_DelayAction.class);
		action.setDuration(duration);
		return action;
	}

	/**
	 * As delay(duration), with delayedAction set as the action held by the delay.
	 */
	public static Ex3D_DelayAction delay(float duration, Ex3D_Action delayedAction) {
		Ex3D_DelayAction action = Ex3D_ActionFactory.action(Ex3D_DelayAction.class);
		action.setDuration(duration);
		action.setAction(delayedAction);
		return action;
	}

	/**
	 * scaleToY and scaleToX set one axis each; scaleTo below sets all three.
	 */
	public static Ex3D_ScaleYAction scaleToY(float duration,float scaleY) {
		Ex3D_ScaleYAction action = Ex3D_ActionFactory.action(Ex3D_ScaleYAction.class);
		action.setDuration(duration);
		action.setScaleY(scaleY);
		return action;
	}

	public static Ex3D_ScaleXAction scaleToX(float duration,float scaleX) {
		Ex3D_ScaleXAction action = Ex3D_ActionFactory.action(Ex3D_ScaleXAction.class);
		action.setDuration(duration);
		action.setScaleX(scaleX);
		return action;
	}

	public static Ex3D_ScaleAction scaleTo(float duration, float x,
			float y, float z) {
		Ex3D_ScaleAction action = Ex3D_ActionFactory.action(Ex3D_ScaleAction.class);
		action.setDuration(duration);
		action.setScale(x, y, z);
		return action;
	}

	public static Ex3D_RunnableAction runnable(Runnable runnable) {
		Ex3D_RunnableAction action = Ex3D_ActionFactory.action(Ex3D_RunnableAction.class);
		action.setRunnable(runnable);
		return action;
	}

	/**
	 * The repeat count is the FOREVER constant of Ex3D_RepeatAction rather than a number of runs.
	 */
	public static Ex3D_RepeatAction forever(Ex3D_Action repeatedAction) {
		Ex3D_RepeatAction action = Ex3D_ActionFactory.action(Ex3D_RepeatAction.class);
		action.setCount(Ex3D_RepeatAction.FOREVER);
		action.setAction(repeatedAction);
		return action;
	}

	/**
	 * Takes alpha before duration, the reverse of the other builders here. The value becomes the
	 * end alpha, and Ex3D_AlphaAction.begin reads the start from the actor.
	 */
	public static Ex3D_AlphaAction alpha(float alpha, float duration) {
		Ex3D_AlphaAction act = Ex3D_ActionFactory
				.action(Ex3D_AlphaAction.class);
		act.setAlpha(alpha);
		act.setDuration(duration);
		return act;
	}
}
