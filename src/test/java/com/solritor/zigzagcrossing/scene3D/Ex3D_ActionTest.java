/*
 * Checks the 3D action system. Each test builds actions with Ex3D_ActionFactory and adds them to
 * an actor made from an empty Model. It then advances time by calling act with fixed deltas and
 * checks position, scale and whether any action is left. The deltas are picked so that each check
 * lands on an exact fraction of a timed move.
 */
package com.solritor.zigzagcrossing.scene3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.Model;

import org.junit.Test;

public class Ex3D_ActionTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test starts with a fresh
	 * actor that has no actions.
	 */
	private Ex3D_Actor mActor = new Ex3D_Actor(new Model());

	@Test
	public void sequenceOfDelayAndMoveEndsWhereAndWhenItShould() {
		mActor.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(0.5f),
				Ex3D_ActionFactory.moveTo(1f, 10f, 0f, -4f)));
		mActor.act(0.5f);
		assertEquals(0f, mActor.getX(), 1e-4f);
		// The first 0.5 s was spent by the delay, so this step is halfway through the 1 s move: x
		// goes 0 to 10, giving 5, and z goes 0 to -4, giving -2.
		mActor.act(0.5f);
		assertEquals(5f, mActor.getX(), 1e-4f);
		assertEquals(-2f, mActor.getZ(), 1e-4f);
		assertTrue(mActor.hasAction());
		mActor.act(0.5f);
		assertEquals(10f, mActor.getX(), 1e-4f);
		assertEquals(-4f, mActor.getZ(), 1e-4f);
		assertFalse(mActor.hasAction());
	}

	@Test
	public void delayHandsTheRestOfTheDeltaToItsAction() {
		mActor.addAction(Ex3D_ActionFactory.delay(0.25f, Ex3D_ActionFactory.moveBy(1f, 0f, 8f, 0f)));
		// The delay takes 0.25 of the 0.75 s and passes the remaining 0.5 s to the 1 s moveBy of 8
		// in y, giving 4.
		mActor.act(0.75f);
		assertEquals(4f, mActor.getY(), 1e-4f);
	}

	@Test
	public void parallelEndsWhenItsLastChildDoes() {
		final int[] runs = new int[1];
		mActor.addAction(Ex3D_ActionFactory.parallel(Ex3D_ActionFactory.moveToY(1f, 3f),
				Ex3D_ActionFactory.delay(2f, Ex3D_ActionFactory.runnable(new Runnable() {
					@Override
					public void run() {
						runs[0]++;
					}
				}))));
		// After 1 s the moveToY has finished, but the 2 s delay around the runnable has not, so
		// the parallel action is still attached.
		mActor.act(1f);
		assertEquals(3f, mActor.getY(), 1e-4f);
		assertTrue(mActor.hasAction());
		mActor.act(1f);
		assertEquals(1, runs[0]);
		assertFalse(mActor.hasAction());
	}

	@Test
	public void repeatRestartsItsActionUntilTheCount() {
		Ex3D_RepeatAction repeat = Ex3D_ActionFactory.action(Ex3D_RepeatAction.class);
		repeat.setCount(3);
		repeat.setAction(Ex3D_ActionFactory.moveBy(1f, 1f, 0f, 0f));
		mActor.addAction(repeat);
		// Each 1 s act completes one 1 s moveBy of 1 in x, and the repeat restarts it, so three
		// acts give x = 3 and use up the count.
		for (int i = 0; i < 3; i++)
			mActor.act(1f);
		assertEquals(3f, mActor.getX(), 1e-4f);
		assertFalse(mActor.hasAction());
	}

	@Test
	public void anActionThatRemovesAnEarlierOneAndEndsLeavesTheNextOneRunning() {
		final Ex3D_Action first = Ex3D_ActionFactory.moveBy(1f, 1f, 0f, 0f);
		Ex3D_Action next = Ex3D_ActionFactory.moveBy(1f, 0f, 1f, 0f);
		mActor.addAction(first);
		mActor.addAction(Ex3D_ActionFactory.runnable(new Runnable() {
			@Override
			public void run() {
				mActor.removeAction(first);
			}
		}));
		mActor.addAction(next);
		// The runnable removes the first action and finishes in the same act, and the half second
		// still moves next by 0.5 in y. This shows that next was neither skipped nor removed.
		mActor.act(0.5f);
		assertEquals(1, mActor.getActions().size);
		assertTrue(mActor.getActions().first() == next);
		assertEquals(0.5f, mActor.getY(), 1e-4f);
	}

	@Test
	public void turningToAnAngleKeepsTheScale() {
		// Scale is set twice so that the check after the rotation sees the latest value, 3, and
		// not the first.
		mActor.setScaleXYZ(2f);
		mActor.setScaleXYZ(3f);
		mActor.setRotateTo(90f);
		assertEquals(3f, mActor.getScaleX(), 1e-4f);
		assertEquals(3f, mActor.getScaleY(), 1e-4f);
	}
}
