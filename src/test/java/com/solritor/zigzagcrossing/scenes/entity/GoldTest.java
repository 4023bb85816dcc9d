/*
 * Plays rounds heading for gold blocks until at least one gold has been picked up. It then checks
 * that the stored gold total grew by the round's count and that the HUD shows the same number.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GoldTest {

	@Test
	public void goldPickedUpIsCountedAndKept() throws Exception {
		World world = GameDriver.startRound();
		Callable<Boolean> gold = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameData.GoldNumber > 0;
			}
		};
		int stored = PreferenceHelper.getGold();
		// Up to five rounds are allowed, because the roads are random and a round can end before
		// any gold comes within reach.
		assertTrue(GameDriver.playRoundsUntil(world, Body.BodyType.Gold, gold));
		// The stored total was read before play started, so the difference must equal the gold
		// picked up in the round.
		assertEquals(stored + GameData.GoldNumber, PreferenceHelper.getGold());
		Object hud = GameDriver.field(GameDriver.screenField("mStage"), "mOperationGroup");
		assertEquals(GameData.GoldNumber, GameDriver.<NumberGroup>field(hud, "mGoldNumber").getValue());
	}
}
