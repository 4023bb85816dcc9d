/*
 * Buys heroes on the hero screen. With elves one short, a locked hero's elf button opens the shop,
 * and Back returns; its gold button then buys it and leaves 10 gold. The next locked hero costs
 * more than that 10 gold, so its gold button opens the need-more dialog; it is then bought with
 * exactly its elf price, leaving 0 elves. Hero 19 shows its note instead of the choose button.
 * mChoose must be set before the helpers run, since each one reads it.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.solritor.common.ShopData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.screens.DisplayScreen;
import com.solritor.zigzagcrossing.screens.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HeroPurchaseTest {
	private Object mChoose;

	/**
	 * Sets gold and elves on the game thread through saveGoldAndElve, so each purchase starts from
	 * a known purse.
	 */
	private void setPurse(final int gold, final int elves) throws Exception {
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				PreferenceHelper.saveGoldAndElve(gold, elves, PreferenceHelper.getShopPreference());
				return null;
			}
		});
	}

	/** Swipes on to the next hero that is still locked and returns it. */
	private int nextLockedHero() throws Exception {
		// Swipes at least once, then again while the current hero is unlocked. Roles are 1-based,
		// hence role() - 1.
		do {
			GameDriver.swipe(300, 200);
		} while (ShopData.getInstance().getHeroUnlocked()[role() - 1]);
		return role();
	}

	private int role() throws Exception {
		// The hero screen's current role number, read from mCurrentRole.
		return GameDriver.field(mChoose, "mCurrentRole");
	}

	private void tapPrice(String button) throws Exception {
		GameDriver.tap((Actor) GameDriver.field(GameDriver.field(mChoose, "mHeroPrice"), button));
	}

	@Test
	public void heroesAreBoughtWithGoldOrElvesAndTooFewLeadToTheDialogOrTheShop() throws Exception {
		mChoose = GameDriver.startToHeroScreen();
		Actor chooseButton = GameDriver.field(mChoose, "mChoose");

		int role = nextLockedHero();
		int goldPrice = ShopData.getInstance().getHeroPriceCoin()[role - 1];
		int elvePrice = ShopData.getInstance().getHeroPriceElf()[role - 1];
		// Too few elves: the shop opens; Back returns to the hero screen.
		setPurse(goldPrice + 10, elvePrice - 1);
		tapPrice("mElveBG");
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof ShopScreen);
		GameDriver.key(Input.Keys.BACK);
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof DisplayScreen);

		tapPrice("mGoldBG");
		assertEquals(10, PreferenceHelper.getGold());
		assertTrue(ShopData.getInstance().getHeroUnlocked()[role - 1]);
		assertTrue(chooseButton.isVisible());

		// Too little gold: the dialog that asks for more.
		role = nextLockedHero();
		// The test relies on the 10 gold left being below this hero's gold price, so the dialog
		// shows and no gold is taken.
		tapPrice("mGoldBG");
		Actor needMore = GameDriver.field(mChoose, "mNeedMoreElves");
		assertTrue(needMore.isVisible());
		assertEquals(10, PreferenceHelper.getGold());
		GameDriver.play(0.3f);
		GameDriver.tap(GameDriver.button(GameDriver.<Group>field(needMore, "mContent"), 0));
		assertFalse(needMore.isVisible());

		elvePrice = ShopData.getInstance().getHeroPriceElf()[role - 1];
		// An elf purse exactly equal to the price must buy, leaving 0.
		setPurse(10, elvePrice);
		tapPrice("mElveBG");
		assertEquals(0, PreferenceHelper.getElve());
		assertTrue(ShopData.getInstance().getHeroUnlocked()[role - 1]);
		// heroUnlockedState checks that the unlock reached the saved preferences as well as
		// ShopData.
		assertTrue(PreferenceHelper.heroUnlockedState()[role - 1]);

		// The princess is not sold: her note says how to get her.
		while (role() != 19)
			GameDriver.swipe(300, 100);
		assertTrue(GameDriver.<Actor>field(mChoose, "mPrincessDesc").isVisible());
		assertFalse(chooseButton.isVisible());
	}
}
