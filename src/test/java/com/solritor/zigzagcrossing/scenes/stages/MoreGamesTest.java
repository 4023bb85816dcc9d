/*
 * Taps the menu's More Games button, then checks that it makes exactly one more-games request and
 * saves that the button was clicked.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	@Test
	public void moreGoesToMoreGamesAndIsRemembered() throws Exception {
		GameDriver.startToMenu();
		GameDriver.tap((Actor) GameDriver.field(GameDriver.screenField("mMenuStage"), "mMoreGameButton"));
		GameDriver.play(0.2f);
		// Platform counts each showMoreGames call, so one tap must give exactly one after the 0.2
		// s of play.
		assertEquals(1, Platform.getMoreGamesRequests());
		// The first-time badge is shown no more.
		assertTrue(PreferenceHelper.isClickMoreGame());
	}
}
