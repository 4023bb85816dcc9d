/*
 * Loses a round at score 1, taps Retry on the game-over panel and checks the new round. The panel
 * is hidden, the tutorial's forward hint shows, the score is 0 and the hero is visible again on
 * its starting block. The test then checks that a left tap still moves the hero.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryTest {

	@Test
	public void retryAfterGameOverStartsANewRoundWithTheTutorial() throws Exception {
		World world = GameDriver.startRound();
		Hero hero = GameDriver.field(world, "hero");
		// The starting block is recorded before any move, so it can be compared after Retry.
		int x = hero.getFutureBlockX(), z = hero.getFutureBlockZ();
		Actor gameOver = GameDriver.loseRound(world, 1);
		Object stage = GameDriver.screenField("mStage");

		GameDriver.tap((Actor) GameDriver.field(gameOver, "mRetry"));
		GameDriver.play(0.5f);
		assertFalse(gameOver.isVisible());
		// The forward hint of the tutorial group is shown again at the start of the new round.
		assertTrue(GameDriver.<Actor>field(GameDriver.field(stage, "mTeachGroup"), "mForward").isVisible());
		assertEquals(0, GameData.Score);
		assertEquals(x, hero.getFutureBlockX());
		assertEquals(z, hero.getFutureBlockZ());
		assertTrue(hero.isVisible());

		// The new round plays.
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		assertTrue(world.isPlaying());
		// A left tap adds one to z, as in the first round, which shows that input reaches the new
		// round.
		assertEquals(z + 1, hero.getFutureBlockZ());
	}
}
