/*
 * Checks the unlock rules by saving heroes straight into the shop preferences and watching the
 * menu's limited-offer button and the unlocked list. Heroes 2 to 16 leave the offer in place, 17
 * removes it, and 18 also unlocks index 18.
 */
package com.solritor.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

	/**
	 * Both bounds are inclusive. The writes run inside GameDriver.onGame.
	 */
	private static void unlock(final int first, final int last) throws Exception {
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				for (int role = first; role <= last; role++)
					PreferenceHelper.saveHeroUnlocked(role, true, PreferenceHelper.getShopPreference());
				return null;
			}
		});
	}

	@Test
	public void thePrincessComesFreeWithTheLastHeroAndTheOfferGoes() throws Exception {
		GameDriver.startToMenu();
		// Reached by field name through GameDriver.
		final Actor offerButton = GameDriver.field(GameDriver.screenField("mMenuStage"), "mLimitedTimeOfferButton");
		assertTrue(offerButton.isVisible());
		unlock(2, 16);
		// Removal is checked with getStage, which returns null once the actor has left its stage.
		assertTrue(offerButton.getStage() != null);
		// With the last hero of the offer's groups, the offer goes.
		unlock(17, 17);
		assertNull(offerButton.getStage());
		assertFalse(ShopData.getInstance().getHeroUnlocked()[18]);
		// The princess comes free with the last hero for sale.
		unlock(18, 18);
		assertTrue(ShopData.getInstance().getHeroUnlocked()[18]);
		// The in-memory list and the saved state both hold the princess.
		assertTrue(PreferenceHelper.heroUnlockedState()[18]);
	}

	@Test
	public void aHeroUnlockedBeforeTheListIsFirstReadIsKept() {
		ShopData shopData = new ShopData();
		// On a fresh ShopData, hero 2 appears at index 1 of getHeroUnlocked.
		shopData.updateHeroUnlockedState(2, true);
		assertTrue(shopData.getHeroUnlocked()[1]);
	}
}
