/*
 * Plays one round to game over and reads the logged Flurry events. It expects exactly a score
 * event and a death event whose reason is one of the DEATHREASON constants of Documents, found by
 * reflection.
 */
package com.solritor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.scenes.entity.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void aRoundPlayedToGameOverSendsItsDeathAndScoreToFlurry() throws Exception {
		GameDriver.loseRound(GameDriver.startRound(), 10);
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(FlurryAgent.TAG);
		assertEquals(2, events.size());
		// The score goes in tens. Most deaths fail the round, and so send its score, before they
		// send their reason; thirst sends it first.
		String score = "game {score=" + GameData.Score / 10 + "}";
		// A score of 235 gives {score=23}. The score message may come first or second, so its
		// index is found and the other message is taken as the death.
		int scoreAt = events.get(0).msg.equals(score) ? 0 : 1;
		assertEquals(score, events.get(scoreAt).msg);
		String death = events.get(1 - scoreAt).msg;
		boolean knownReason = false;
		// getFields lists public fields and get(null) reads static ones, so each reason constant
		// must be public and static to be matched.
		for (Field field : Documents.class.getFields())
			if (field.getName().startsWith("DEATHREASON"))
				knownReason |= death.equals("death {deathReason=" + field.get(null) + "}");
		assertTrue(death, knownReason);
	}
}
