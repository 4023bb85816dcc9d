package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseStopsTheRoundUntilResumeAndBackDoesTheSame() throws Exception {
		World world = GameDriver.startRound();
		Hero hero = GameDriver.field(world, "hero");
		Object stage = GameDriver.screenField("mStage");
		Actor pauseGroup = GameDriver.field(stage, "mPauseGroup");
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		GameDriver.play(0.3f);

		GameDriver.tap((Actor) GameDriver.field(GameDriver.field(stage, "mOperationGroup"), "mPause"));
		assertTrue(pauseGroup.isVisible());
		assertTrue(world.isPaused());
		int z = hero.getFutureBlockZ();
		GameDriver.tap(100, 300);
		GameDriver.play(0.5f);
		assertEquals(z, hero.getFutureBlockZ());

		GameDriver.tap((Actor) GameDriver.field(pauseGroup, "mResume"));
		assertFalse(pauseGroup.isVisible());
		assertFalse(world.isPaused());
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		assertEquals(z + 1, hero.getFutureBlockZ());

		// The full-screen ad from the start is closed first, as the player would, then Back pauses.
		Platform.closeFullScreen();
		GameDriver.key(Input.Keys.BACK);
		assertTrue(world.isPaused());
		GameDriver.key(Input.Keys.BACK);
		assertFalse(world.isPaused());
		assertTrue(world.isPlaying());
	}
}
