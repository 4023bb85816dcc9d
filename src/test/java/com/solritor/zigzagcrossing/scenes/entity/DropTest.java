/*
 * Plays one point, then walks the hero off the road with GameDriver.loseRound. It checks that the
 * hero falls and that the game-over panel shows the score, the record and the new-record mark. It
 * also checks that the record is stored in the game preferences.
 */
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
		// On to the next road, then right until the road ends.
		Actor gameOver = GameDriver.loseRound(world, 1);
		// loseRound returns only once the game-over panel is fully opaque, so by then the round
		// has stopped.
		assertFalse(world.isPlaying());
		// It falls: soon below the road's top.
		GameDriver.play(1f);
		assertTrue(hero.getY() < -1);

		// The score is 1, the panel's record is also 1 and the new-record mark shows, so this
		// score became the record.
		assertEquals(1, GameData.Score);
		assertEquals(1, GameDriver.<NumberGroup>field(gameOver, "mScoreNumber").getValue());
		assertEquals(1, GameDriver.<NumberGroup>field(gameOver, "mRecordNumber").getValue());
		assertTrue(GameDriver.<Actor>field(gameOver, "mNewHighScore").isVisible());
		assertEquals(1, PreferenceHelper.getRecord(PreferenceHelper.getGamePreference()));
	}
}
