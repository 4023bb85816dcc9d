/*
 * Counts full-screen ad requests across game overs. One comes from the menu on the way into the
 * round. The first three game overs add none, and the fourth adds one. Each loss is followed by
 * 0.6 s of play before the count is read, and Retry starts the next round.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;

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
		// The menu asked for one on the way in.
		int requests = Platform.getFullScreenRequests();
		assertEquals(1, requests);
		for (int round = 1; round <= 3; round++) {
			Actor gameOver = GameDriver.loseRound(world, 0);
			GameDriver.play(0.6f);
			assertEquals(requests, Platform.getFullScreenRequests());
			GameDriver.tap((Actor) GameDriver.field(gameOver, "mRetry"));
		}
		// The fourth loss, with no Retry after it, is the one that must raise the count.
		GameDriver.loseRound(world, 0);
		GameDriver.play(0.6f);
		assertEquals(requests + 1, Platform.getFullScreenRequests());
	}
}
