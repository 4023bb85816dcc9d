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
public class TurnTest {

	@Test
	public void theFirstTouchClosesTheTutorialAndEachSideMovesTheHeroABlock() throws Exception {
		World world = GameDriver.startRound();
		assertEquals("play.ogg", GameDriver.currentMusic());
		Object stage = GameDriver.screenField("mStage");
		Actor teach = GameDriver.field(GameDriver.field(stage, "mTeachGroup"), "mForward");
		Actor hud = GameDriver.field(stage, "mOperationGroup");
		assertTrue(teach.isVisible());
		assertFalse(hud.isVisible());
		Hero hero = GameDriver.field(world, "hero");
		int x = hero.getFutureBlockX(), z = hero.getFutureBlockZ();

		GameDriver.tap(380, 400);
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
	}
}
