package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ElvesTest {

	@Test
	public void aMagicTileFreesAnElfAndTheNextWaitsFiveMinutes() throws Exception {
		World world = GameDriver.startRound();
		// The first run's clock starts five minutes back, so a magic tile is laid at once.
		assertTrue(GameData.gameCircleTime >= 300);
		int stored = PreferenceHelper.getElve();
		GameDriver.tap(100, 400);
		assertTrue(GameDriver.playRoundsUntil(world, Body.BodyType.Magic, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameData.ElvesNumber > 0;
			}
		}));
		assertEquals(stored + 1, PreferenceHelper.getElve());
		// The clock starts again from the stored time of this elf.
		GameDriver.play(0.2f);
		assertTrue(GameData.gameCircleTime < 5);
		assertEquals(PreferenceHelper.getGameElveTime(), (long) GameDriver.field(ZigzagCrossingGame.getInstance(), "mGameElveTime"));
	}
}
