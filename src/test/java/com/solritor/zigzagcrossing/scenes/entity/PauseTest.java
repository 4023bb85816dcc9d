/*
 * Starts a round and steps once. It then pauses with the HUD button and checks that a tap does not
 * move the hero, and that Resume brings play back. The Back key is then checked twice: the first
 * press pauses and the next resumes.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseStopsTheRoundUntilResumeAndBackDoesTheSame() throws Exception {
		World world = GameDriver.startRound();
		final Hero hero = GameDriver.field(world, "hero");
		Object stage = GameDriver.screenField("mStage");
		Actor pauseGroup = GameDriver.field(stage, "mPauseGroup");
		// A left tap moves one block on in z. The round is given time to settle before the pause
		// button is tapped.
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		GameDriver.play(0.3f);

		GameDriver.tap((Actor) GameDriver.field(GameDriver.field(stage, "mOperationGroup"), "mPause"));
		assertTrue(pauseGroup.isVisible());
		assertTrue(world.isPaused());
		int z = hero.getFutureBlockZ();
		// This is a move tap while paused. The future z block must stay the same after half a
		// second.
		GameDriver.tap(100, 300);
		GameDriver.play(0.5f);
		assertEquals(z, hero.getFutureBlockZ());

		GameDriver.tap((Actor) GameDriver.field(pauseGroup, "mResume"));
		assertFalse(pauseGroup.isVisible());
		assertFalse(world.isPaused());
		// A step again, to whichever side is clear: what the road holds next is random.
		final int steps = hero.getFutureBlockX() + hero.getFutureBlockZ();
		assertTrue(GameDriver.playUntil(world, null, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return hero.getFutureBlockX() + hero.getFutureBlockZ() > steps;
			}
		}));
		// PlayBot waits for the hero to stand still before choosing again, so playUntil stops
		// after exactly one step.
		assertEquals(steps + 1, hero.getFutureBlockX() + hero.getFutureBlockZ());

		// The first Back of the round pauses it, the next resumes it.
		GameDriver.key(Input.Keys.BACK);
		assertTrue(world.isPaused());
		GameDriver.key(Input.Keys.BACK);
		assertFalse(world.isPaused());
		assertTrue(world.isPlaying());
	}
}
