package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.scenes.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverAdTest {

	@Test
	public void everyFourthGameOverShowsTheFullScreenAd() throws Exception {
		World world = GameDriver.startRound();
		Platform.closeFullScreen();
		for (int round = 1; round <= 3; round++) {
			Actor gameOver = GameDriver.loseRound(world, 0);
			GameDriver.play(0.6f);
			assertFalse(Platform.isFullScreenShowing());
			GameDriver.tap((Actor) GameDriver.field(gameOver, "mRetry"));
		}
		GameDriver.loseRound(world, 0);
		GameDriver.play(0.6f);
		assertTrue(Platform.isFullScreenShowing());
	}
}
