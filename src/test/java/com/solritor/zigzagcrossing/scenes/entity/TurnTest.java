/*
 * Starts a round and checks the first two taps. The first tap hides the forward tutorial, shows
 * the operation group and moves the hero one block in x without scoring. A tap at x 100 then moves
 * it one block in z and scores one. Finally it plays rounds until the world holds a previous
 * zigzag road and checks that this road is not among the pool's free objects.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TurnTest {

	@Test
	public void theFirstTouchClosesTheTutorialAndEachSideMovesTheHeroABlock() throws Exception {
		final World world = GameDriver.startRound();
		assertEquals("play.ogg", GameDriver.currentMusic());
		Object stage = GameDriver.screenField("mStage");
		Actor teach = GameDriver.field(GameDriver.field(stage, "mTeachGroup"), "mForward");
		Actor hud = GameDriver.field(stage, "mOperationGroup");
		assertTrue(teach.isVisible());
		assertFalse(hud.isVisible());
		Hero hero = GameDriver.field(world, "hero");
		// The hero's future block is recorded before any tap, so each move is checked against the
		// start.
		int x = hero.getFutureBlockX(), z = hero.getFutureBlockZ();

		// Unlike the tap at x 100 below, this tap at x 380 moves the hero in x, not z.
		GameDriver.tap(380, 400);
		// The asserts come after waitForHero, so they read the hero once the tap's move is done.
		GameDriver.waitForHero(world);
		assertFalse(teach.isVisible());
		assertTrue(hud.isVisible());
		assertEquals(x + 1, hero.getFutureBlockX());
		assertEquals(z, hero.getFutureBlockZ());
		assertEquals(0, GameData.Score);

		// Left takes the hero on to the next road, which scores.
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		assertEquals(x + 1, hero.getFutureBlockX());
		assertEquals(z + 1, hero.getFutureBlockZ());
		assertEquals(1, GameData.Score);

		// A zigzag road crossed stays out of the pool while its units drop.
		final boolean[] pooled = new boolean[1];
		assertTrue(GameDriver.playRoundsUntil(world, null, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				ZigZagRoad left = GameDriver.field(world, "mPreZigZagRoad");
				// Returning false while mPreZigZagRoad is unset keeps playRoundsUntil going; its
				// result is asserted true.
				if (left == null)
					return false;
				// contains with identity true compares by reference, so only this very road counts
				// as pooled.
				pooled[0] = GameDriver.<Array<ZigZagRoad>>field(Pools.get(ZigZagRoad.class), "freeObjects").contains(left, true);
				return true;
			}
		}));
		assertFalse(pooled[0]);
	}
}
