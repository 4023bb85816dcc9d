/*
 * Opens the limited-time offer from the menu and checks its countdown, purchase and expiry. With
 * too few elves the buy button opens the shop. With 40 elves it takes the group's elf price and
 * unlocks every role of the group, and the try dialog's first button then goes to the hero screen.
 * After the start time is set 1.5 s ahead and 2.5 s are played, the offer and its button must have
 * left the stage.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solritor.common.ShopData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.screens.DisplayScreen;
import com.solritor.zigzagcrossing.screens.MenuScreen;
import com.solritor.zigzagcrossing.screens.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LimitedTimeOfferTest {

	@Test
	public void theOfferSellsAHeroGroupForElvesUntilItsTimeRunsOut() throws Exception {
		GameDriver.startToMenu();
		Object menu = GameDriver.screenField("mMenuStage");
		Actor button = GameDriver.field(menu, "mLimitedTimeOfferButton");
		final Actor offer = GameDriver.field(menu, "mLimitedTimeOffer");
		assertTrue(button.isVisible());
		GameDriver.tap(button);
		assertTrue(offer.isVisible());
		// The first run's offer ends two days on.
		String left = GameDriver.<Label>field(offer, "mTime").getText().toString();
		// Two days is 48 hours, and moments after the start the hours read 47. The text is passed
		// as the message, so a failure shows it.
		assertTrue(left, left.startsWith("TIME LEFT:47."));

		// Too few elves: the shop.
		Actor buy = GameDriver.field(offer, "mPurchaseButton");
		GameDriver.tap(buy);
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof ShopScreen);
		GameDriver.key(Input.Keys.BACK);
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof MenuScreen);

		// The 40 elves must cover the group's price; the remainder is checked against
		// getLimitedTimeOfferGroupElve.
		PreferenceHelper.addElve(40);
		// mGroupId on the buy button picks the hero group this offer sells.
		int group = GameDriver.field(buy, "mGroupId");
		GameDriver.tap(buy);
		assertEquals(40 - ShopData.getLimitedTimeOfferGroupElve(group), PreferenceHelper.getElve());
		// Roles are 1-based, so role r is at index r - 1 of getHeroUnlocked.
		for (int role : ShopData.getInstance().getGroupRoles(group))
			assertTrue(ShopData.getInstance().getHeroUnlocked()[role - 1]);
		Actor tryDialog = GameDriver.field(offer, "mLimitedTimeOfferTry");
		assertTrue(tryDialog.isVisible());
		GameDriver.tap(GameDriver.button(GameDriver.<Group>field(tryDialog, "mContent"), 0));
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof DisplayScreen);
		assertFalse(offer.isVisible());

		// When its time runs out the offer goes, with its button.
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				ZigzagCrossingGame.getInstance().showMenuScreen();
				((LimitedTimeOffer) offer).setStartTime(System.currentTimeMillis() + 1500);
				return null;
			}
		});
		GameDriver.tap(button);
		GameDriver.play(2.5f);
		// A null stage means the actor was removed from the stage, not just hidden.
		assertNull(offer.getStage());
		assertNull(button.getStage());
	}
}
