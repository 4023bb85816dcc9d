package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DropTest {

	@Test
	public void steppingOffTheRoadDropsTheHeroAndShowsTheScoreAndTheNewRecord() throws Exception {
		World world = GameDriver.startRound();
		Hero hero = GameDriver.field(world, "hero");
		// Left once, onto the next road, then right until the road ends.
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);
		for (int i = 0; i < 6 && world.isPlaying(); i++) {
			GameDriver.tap(380, 400);
			GameDriver.play(0.4f);
		}
		assertFalse(world.isPlaying());
		GameDriver.play(1.5f);
		// It fell: below the road's top.
		assertTrue(hero.getY() < -1);

		Object gameOver = GameDriver.field(GameDriver.screenField("mStage"), "mGameOver");
		assertTrue(((Actor) gameOver).isVisible());
		assertEquals(1, GameData.Score);
		assertEquals(1, GameDriver.<NumberGroup>field(gameOver, "mScoreNumber").getValue());
		assertEquals(1, GameDriver.<NumberGroup>field(gameOver, "mRecordNumber").getValue());
		assertTrue(GameDriver.<Actor>field(gameOver, "mNewHighScore").isVisible());
		assertEquals(1, PreferenceHelper.getRecord(PreferenceHelper.getGamePreference()));
	}
}
