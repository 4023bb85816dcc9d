/*
 * Goes to the hero screen and swipes to browse the heroes. A hero further along shows its price
 * and hides Choose. Swiping back to role 1 brings Choose back, and tapping it starts a round with
 * that hero.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.screens.GameSceneScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HeroChoiceTest {

	@Test
	public void browsingShowsALockedHeroWithItsPriceAndChooseStartsARoundWithTheHeroShown() throws Exception {
		Object choose = GameDriver.startToHeroScreen();
		Actor chooseButton = GameDriver.field(choose, "mChoose");
		assertTrue(chooseButton.isVisible());

		// A leftward swipe from x 400 to 200 moves to a later hero. The test expects it to be one
		// that cannot be chosen yet, since Choose hides and the price shows.
		GameDriver.swipe(400, 200);
		int browsed = GameDriver.field(choose, "mCurrentRole");
		assertTrue(browsed > 1);
		assertFalse(chooseButton.isVisible());
		assertTrue(GameDriver.<Actor>field(choose, "mHeroPrice").isVisible());

		// A rightward swipe over a wider span, 100 to 460, goes back to role 1.
		GameDriver.swipe(100, 460);
		assertEquals(1, (int) GameDriver.<Integer>field(choose, "mCurrentRole"));
		GameDriver.tap(chooseButton);
		GameDriver.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ZigzagCrossingGame.getInstance().getScreen() instanceof GameSceneScreen;
			}
		});
		Hero hero = GameDriver.field(GameDriver.screenField("mWorld"), "hero");
		// The round's hero carries the role that was shown when Choose was tapped.
		assertEquals(1, hero.getRole());
	}
}
