/*
 * Uses the hero's poison, antidote and thirst states and the heart countdown in the HUD. Poison
 * and antidote are applied by handing the hero to pooled DungeonPoison and DungeonHeart blocks on
 * the game thread. Desert entry and exit are called directly. The final part plays poisoned rounds
 * to check that the hero lasts about ten seconds, then disappears.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonHeart;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonPoison;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PoisonTest {

	@Test
	public void poisonAndThirstShowTheHeartCountdownTheAntidoteEndsItAndOtherwiseItKills() throws Exception {
		final World world = GameDriver.startRound();
		final Hero hero = GameDriver.field(world, "hero");
		final Actor heart = GameDriver.field(GameDriver.field(GameDriver.screenField("mStage"), "mOperationGroup"), "mLifeLength");
		GameDriver.tap(100, 400);
		GameDriver.waitForHero(world);

		// Stepping on poison, as World hands the hero to the poison block.
		final Callable<Void> poison = new Callable<Void>() {
			@Override
			public Void call() {
				// Pools.obtain gives a DungeonPoison without laying one on the road, and receive
				// applies its effect to the hero as a step onto it would.
				Pools.obtain(DungeonPoison.class).receive(hero, world, null);
				return null;
			}
		};
		GameDriver.onGame(poison);
		assertTrue(hero.isPoisoned());
		assertTrue(heart.isVisible());
		GameDriver.play(2f);
		// The two-argument int check resolves to the double overload with a delta of 1, so after 2
		// s of a 10-unit countdown any value from 7 to 9 passes.
		assertEquals(10 - 2, (int) GameDriver.<Integer>field(heart, "mCurrentUnitNumber"), 1);

		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				Pools.obtain(DungeonHeart.class).receive(hero, world, null);
				return null;
			}
		});
		assertFalse(hero.isPoisoned());
		assertFalse(heart.isVisible());

		// Poisoned again, the hero lives on for ten seconds of play, then explodes.
		// Thirst shows on the same heart, from six, while the hero is in the desert.
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				hero.desertStepIn();
				return null;
			}
		});
		assertTrue(heart.isVisible());
		assertEquals(6, (int) GameDriver.<Integer>field(heart, "mUnitNumber"));
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				hero.desertStepOut();
				return null;
			}
		});
		assertFalse(heart.isVisible());

		// A round may end sooner for another reason; then the next round is poisoned.
		float lived = 0;
		// At most three rounds are tried, and the loop stops once a round has lasted at least 9 s
		// after the poison.
		for (int round = 0; round < 3 && lived < 9; round++) {
			if (round > 0) {
				GameDriver.play(1.5f);
				GameDriver.tap((Actor) GameDriver.field(GameDriver.field(GameDriver.screenField("mStage"), "mGameOver"), "mRetry"));
				GameDriver.tap(100, 400);
				GameDriver.waitForHero(world);
			}
			GameDriver.onGame(poison);
			long poisoned = System.currentTimeMillis();
			// The condition never holds, so playUntil keeps stepping until the round ends or a
			// minute passes. The time that counts is from the poison to the end of the round.
			GameDriver.playUntil(world, null, new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return false;
				}
			});
			lived = (System.currentTimeMillis() - poisoned) / 1000f;
		}
		// Wall-clock seconds from poison to the end of the round must be 10 give or take 1.5.
		assertEquals(10, lived, 1.5f);
		assertFalse(hero.isVisible());
	}
}
