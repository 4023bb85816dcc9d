/*
 * Opens the shop from the hero screen's elf add button and checks that it offers six packs.
 * Tapping pack 2 while billing answers unpaid grants nothing. After setAnswerPaid(true), the same
 * tap adds that pack's elves, turns on ad-free, logs a pay event with its price and leaves no ad
 * ready. The shop's back button then returns to the hero screen.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.billing.Billing;
import com.flurry.android.FlurryAgent;
import com.solritor.common.ShopData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.screens.DisplayScreen;
import com.solritor.zigzagcrossing.screens.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void aPackIsGrantedOnlyWhenBillingSaysPaidAndBackReturnsToTheHeroScreen() throws Exception {
		GameDriver.tap((Actor) GameDriver.field(GameDriver.field(GameDriver.startToHeroScreen(), "mElve"), "mAdd"));
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof ShopScreen);
		Actor[] packs = GameDriver.field(GameDriver.screenField("mShopStage"), "mPurchaseButton");
		assertEquals(6, packs.length);
		int elves = PreferenceHelper.getElve();

		// The store answers unpaid: nothing is granted.
		GameDriver.tap(packs[2]);
		GameDriver.play(0.3f);
		assertEquals(elves, PreferenceHelper.getElve());
		assertFalse(PreferenceHelper.isAdfree());

		// From here purchase calls the goods' onPurchaseSuccess.
		Billing.setAnswerPaid(true);
		GameDriver.tap(packs[2]);
		GameDriver.play(0.3f);
		// getPurchasedElves is expected to follow the packs' order, so index 2 is the amount for
		// packs[2].
		assertEquals(elves + ShopData.getInstance().getPurchasedElves()[2], PreferenceHelper.getElve());
		assertTrue(PreferenceHelper.isAdfree());
		// FlurryAgent.onEvent logs the event id and its parameters under its tag, so the last
		// entry must be this purchase's pay event.
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(FlurryAgent.TAG);
		assertEquals("pay {payDollors=9.99$}", events.get(events.size() - 1).msg);
		assertFalse(ZigzagCrossingGame.getInstance().adReady());

		GameDriver.tap((Actor) GameDriver.field(GameDriver.screenField("mShopStage"), "mBack"));
		assertTrue(ZigzagCrossingGame.getInstance().getScreen() instanceof DisplayScreen);
	}
}
