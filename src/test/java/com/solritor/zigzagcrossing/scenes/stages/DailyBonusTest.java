/*
 * Drives the daily bonus opened from the menu. The first shot is free: a miss pays 30 gold, and a
 * hit on the balloon at index 0, 1 or 2 pays 100, 70 or 50 gold through its gift box and dialog.
 * After that shot only the replay panel is offered. Its button 1 closes the bonus, and its button
 * 0 costs four elves, or opens the shop when there are too few. shoot reads the group in mBonus,
 * so the test sets mBonus before the first call.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.screens.ShopScreen;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {
	/**
	 * The daily bonus group taken from the menu stage, set by the test before shoot runs.
	 */
	private Object mBonus;

	/**
	 * Fires when a player aims to hit (the right balloon has risen to the arrow) or to miss (every
	 * balloon is well below it), and collects what the shot pays; returns true for a hit.
	 */
	private boolean shoot(final boolean aim) throws Exception {
		final Actor[] balloons = GameDriver.field(mBonus, "mBalloons");
		// Waits until the balloons suit the aim: for a hit, the balloon at index 2 at y 570 or
		// higher; for a miss, all three below y 380. The positions are read inside onGame.
		GameDriver.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return GameDriver.onGame(new Callable<Boolean>() {
					@Override
					public Boolean call() {
						if (aim)
							return balloons[2].getY() >= 570;
						return balloons[0].getY() < 380 && balloons[1].getY() < 380 && balloons[2].getY() < 380;
					}
				});
			}
		});
		GameDriver.tap((Actor) GameDriver.field(mBonus, "mReleaseArrowBtn"));
		// The arrow is given 0.6 s of play before the balloons are checked.
		GameDriver.play(0.6f);
		// Gold is read after the shot and before any payout, so each branch checks only what is
		// added.
		int gold = PreferenceHelper.getGold();
		Actor[] gifts = GameDriver.field(mBonus, "mGiftbox");
		// A balloon no longer visible counts as hit. The first one found by index decides the
		// payout, so index 1 pays 70.
		for (int i = 0; i < balloons.length; i++) {
			if (!balloons[i].isVisible()) {
				GameDriver.play(1f);
				GameDriver.tap(gifts[i]);
				final Object dialog = GameDriver.field(mBonus, "mBonusDialog");
				GameDriver.waitFor(new Callable<Boolean>() {
					@Override
					public Boolean call() {
						// The number is read only once the dialog is fully shown at scale 1.
						return ((Actor) dialog).isVisible() && ((Actor) dialog).getScaleX() == 1;
					}
				});
				int paid = GameDriver.<NumberGroup>field(dialog, "mBonusNumber").getValue();
				assertEquals(i == 0 ? 100 : i == 1 ? 70 : 50, paid);
				GameDriver.tap((Actor) GameDriver.field(dialog, "mOkButton"));
				assertEquals(gold + paid, PreferenceHelper.getGold());
				return true;
			}
		}
		// No hidden balloon means a miss: the no-reward panel must show, and its OK pays 30 gold.
		Object noReward = GameDriver.field(mBonus, "mNoReward");
		assertTrue(((Actor) noReward).isVisible());
		GameDriver.tap((Actor) GameDriver.field(noReward, "mOkButton"));
		assertEquals(gold + 30, PreferenceHelper.getGold());
		return false;
	}

	@Test
	public void theFreeDailyShotPaysItsGiftOrTheConsolationAndAReplayCostsFourElves() throws Exception {
		GameDriver.startToMenu();
		// A positive server time must be in place before the bonus is opened.
		assertTrue(GameData.ServerTime > 0);
		Object menu = GameDriver.screenField("mMenuStage");
		GameDriver.tap((Actor) GameDriver.field(menu, "mDailyBonusButton"));
		mBonus = GameDriver.field(menu, "mDailyBonusGroup");
		Actor replay = GameDriver.field(mBonus, "mRePlay");
		assertTrue(((Actor) mBonus).isVisible());
		assertFalse(replay.isVisible());

		assertFalse(shoot(false));
		// Once a day: the next round is offered only as a paid replay.
		assertTrue(replay.isVisible());
		// Button 1 of the replay panel closes the bonus without any charge.
		GameDriver.tap(GameDriver.button((Group) replay, 1));
		assertFalse(((Actor) mBonus).isVisible());
		GameDriver.tap((Actor) GameDriver.field(menu, "mDailyBonusButton"));
		assertTrue(replay.isVisible());

		// Too few elves: the shop.
		GameDriver.tap(GameDriver.button((Group) replay, 0));
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof ShopScreen);
		GameDriver.key(Input.Keys.BACK);
		// 40 elves cover the four the replay costs, so 36 must remain.
		PreferenceHelper.addElve(40);

		GameDriver.tap(GameDriver.button((Group) replay, 0));
		assertEquals(40 - 4, PreferenceHelper.getElve());
		assertFalse(replay.isVisible());
		// The paid replay hides the panel and gives a new shot, which this time aims to hit.
		assertTrue(shoot(true));

		// A gift tapped in the next round, with no arrow fired, pays nothing.
		GameDriver.tap(GameDriver.button((Group) replay, 0));
		// Each gift box is tapped while no arrow has been fired in this round.
		for (Actor gift : GameDriver.<Actor[]>field(mBonus, "mGiftbox"))
			GameDriver.tap(gift);
		// 1.5 s is longer than the 1 s shoot waits before tapping a gift, so a dialog would have
		// had time to show.
		GameDriver.play(1.5f);
		assertFalse(GameDriver.<Actor>field(mBonus, "mBonusDialog").isVisible());
	}
}
