package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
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
		// Gold lies where the roads put it: a round may end before any comes in reach.
		int stored = PreferenceHelper.getGold();
		for (int round = 0; round < 5 && !GameDriver.playUntil(world, Body.BodyType.Gold, gold); round++) {
			GameDriver.play(1.5f);
			GameDriver.tap((Actor) GameDriver.field(GameDriver.field(GameDriver.screenField("mStage"), "mGameOver"), "mRetry"));
			stored = PreferenceHelper.getGold();
		}
		assertTrue(GameData.GoldNumber > 0);
		assertEquals(stored + GameData.GoldNumber, PreferenceHelper.getGold());
		Object hud = GameDriver.field(GameDriver.screenField("mStage"), "mOperationGroup");
		assertEquals(GameData.GoldNumber, GameDriver.<NumberGroup>field(hud, "mGoldNumber").getValue());
	}
}
