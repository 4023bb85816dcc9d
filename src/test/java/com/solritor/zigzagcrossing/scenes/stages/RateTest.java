/*
 * Loses rounds, each with a score one above the stored record, until three new records are set, in
 * at most ten rounds. No rate prompt may exist on the earlier game overs. On the third record it
 * shows, and after 0.3 s its backdrop alpha is 0.8. Its first button hides it and starts a view
 * intent for the game's store page.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.entity.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	@Test
	public void theThirdNewRecordAsksForARatingAndYesOpensTheStorePage() throws Exception {
		World world = GameDriver.startRound();
		// Each round beats the record by one; the prompt waits for the third new record.
		Actor gameOver = null;
		// rounds caps the loop at ten, so it ends even if fewer records are counted.
		for (int records = 0, rounds = 0; records < 3 && rounds < 10; rounds++) {
			if (gameOver != null) {
				// mRate must still be null on each earlier game over.
				assertNull(GameDriver.field(gameOver, "mRate"));
				GameDriver.tap((Actor) GameDriver.field(gameOver, "mRetry"));
			}
			int record = PreferenceHelper.getRecord(PreferenceHelper.getGamePreference());
			gameOver = GameDriver.loseRound(world, record + 1);
			// A round counts only if the stored record rose.
			if (PreferenceHelper.getRecord(PreferenceHelper.getGamePreference()) > record)
				records++;
		}
		Group rate = GameDriver.field(gameOver, "mRate");
		assertTrue(rate.isVisible());

		GameDriver.play(0.3f);
		// The backdrop dims what is behind the prompt, and does not black it out.
		assertEquals(0.8f, GameDriver.<Actor>field(rate, "mBG").getColor().a, 0.001f);
		GameDriver.tap(GameDriver.button(GameDriver.<Group>field(rate, "mContent"), 0));
		assertFalse(rate.isVisible());
		// Robolectric keeps the activities started through this Activity; the next one must be the
		// store intent that Yes started.
		Intent store = shadowOf((Activity) ZigzagCrossingGame.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.solritor.zigzagcrossing", store.getData().toString());
	}
}
