/*
 * Starts a round so the road types exist, then drives a fresh RoadGeneratorStrategy inside the
 * Callable handed to GameDriver.onGame, calling affect once per road. The first segment must be
 * twelve Forest roads heading Left at z 0 to 11. Each later segment must change both land and
 * direction from the one before. The first four later lands are fixed in order, and every segment
 * is 10 to 15 roads long.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RoadGenerationTest {

	@Test
	public void theLandsComeInTheirFirstOrderThenChangeEverySegmentWithTheDirection() throws Exception {
		// The road types are laid into the world of a round.
		GameDriver.startRound();
		GameDriver.onGame(new Callable<Void>() {
			@Override
			public Void call() {
				RoadGeneratorStrategy roads = new RoadGeneratorStrategy();
				// reset puts the generator at the start of its sequence, so the first affect below
				// yields the road at z 0.
				roads.reset();
				// The first segment: twelve forest roads, one row on in z each.
				for (int i = 0; i < 12; i++) {
					roads.affect();
					assertEquals(Road.RoadType.Forest, roads.getRoadType());
					assertEquals(Direction.Left, roads.direction());
					assertEquals(i, roads.getRoadZ());
				}
				Road.RoadType[] firstOrder = { Road.RoadType.Lava, Road.RoadType.Desert, Road.RoadType.Dungeon,
						Road.RoadType.Snow, null, null, null };
				for (Road.RoadType expected : firstOrder) {
					Road.RoadType before = roads.getRoadType();
					Direction direction = roads.direction();
					roads.affect();
					if (expected != null)
						assertEquals(expected, roads.getRoadType());
					assertNotEquals(before, roads.getRoadType());
					assertNotEquals(direction, roads.direction());
					// Each later segment is 10 to 15 roads long.
					int length = roads.getTotal();
					assertTrue(length >= 10 && length <= 15);
					for (int i = 1; i < length; i++)
						roads.affect();
				}
				return null;
			}
		});
	}
}
