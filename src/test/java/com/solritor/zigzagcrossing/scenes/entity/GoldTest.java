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
		int stored = PreferenceHelper.getGold();
		GameDriver.tap(100, 400);
		assertTrue(GameDriver.playUntil(world, Body.BodyType.Gold, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameData.GoldNumber > 0;
			}
		}));
		assertEquals(stored + GameData.GoldNumber, PreferenceHelper.getGold());
		Object hud = GameDriver.field(GameDriver.screenField("mStage"), "mOperationGroup");
		assertEquals(GameData.GoldNumber, GameDriver.<NumberGroup>field(hud, "mGoldNumber").getValue());
	}
}
