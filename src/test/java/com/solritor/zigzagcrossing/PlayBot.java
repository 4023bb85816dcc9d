package com.solritor.zigzagcrossing;

import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.solritor.zigzagcrossing.scenes.entity.Road;
import com.solritor.zigzagcrossing.scenes.entity.World;
import com.solritor.zigzagcrossing.scenes.entity.ZigZagRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.ZigZagRoadUnit;

import java.util.EnumSet;

/**
 * Looks at the world as a player looks at the screen and says which side to tap. A tap on the
 * left takes the hero one block on in z, on the right one block on in x. Runs on the game thread.
 */
public class PlayBot {
	private static final EnumSet<Body.BodyType> SAFE = EnumSet.of(Body.BodyType.Forest, Body.BodyType.Dungeon,
			Body.BodyType.Desert, Body.BodyType.SnowRoad, Body.BodyType.LavaRoad, Body.BodyType.Block,
			Body.BodyType.Magic, Body.BodyType.DungeonAntiDote, Body.BodyType.DesertDesertWater,
			Body.BodyType.Gold, Body.BodyType.ForestBog);
	private static final int FAR = 1000;
	private final World mWorld;
	private final Body.BodyType mGoal;

	/** goal: the kind of block to head for, such as gold; null to go on as far as can be seen. */
	public PlayBot(World world, Body.BodyType goal) {
		mWorld = world;
		mGoal = goal;
	}

	/**
	 * The side to tap now: -1 left, 1 right, 0 while the hero is busy or no side is safe. The way
	 * to the nearest goal first, else the longest safe way that can be seen.
	 */
	public int choose() throws Exception {
		Hero hero = GameDriver.field(mWorld, "hero");
		if (!hero.isStatic() || ((Array<?>) GameDriver.field(mWorld, "mTasks")).size > 0)
			return 0;
		int x = hero.getFutureBlockX(), z = hero.getFutureBlockZ();
		if (mGoal != null) {
			int left = distance(x, z + 1, 12), right = distance(x + 1, z, 12);
			if (Math.min(left, right) < FAR)
				return left <= right ? -1 : 1;
		}
		int left = length(x, z + 1, 8), right = length(x + 1, z, 8);
		if (left == 0 && right == 0)
			return 0;
		return left >= right ? -1 : 1;
	}

	/** Blocks to the nearest goal along safe blocks, FAR when none is in sight. */
	private int distance(int x, int z, int depth) throws Exception {
		Body[] bodies = bodiesAt(x, z);
		if (bodies == null)
			return FAR;
		for (Body body : bodies)
			if (body != null && body.isVisible() && body.getType() == mGoal)
				return 0;
		if (depth == 0)
			return FAR;
		return 1 + Math.min(distance(x, z + 1, depth - 1), distance(x + 1, z, depth - 1));
	}

	/** How many safe blocks on the longest way from this one. */
	private int length(int x, int z, int depth) throws Exception {
		if (bodiesAt(x, z) == null)
			return 0;
		return depth == 0 ? 1 : 1 + Math.max(length(x, z + 1, depth - 1), length(x + 1, z, depth - 1));
	}

	/** What stands on a block that is safe to step on; null for no ground or danger. */
	private Body[] bodiesAt(int x, int z) throws Exception {
		ZigZagRoad current = GameDriver.field(mWorld, "mCurrentZigZagRoad");
		Array<ZigZagRoad> zigzags = GameDriver.field(mWorld, "mZigZagRoads");
		for (int i = -1; i < zigzags.size; i++) {
			ZigZagRoad zigzag = i < 0 ? current : zigzags.get(i);
			if (zigzag == null)
				continue;
			Array<ZigZagRoadUnit> units = GameDriver.field(zigzag, "mZigzagRoads");
			for (ZigZagRoadUnit unit : units)
				if (unit.getBlockX() == x && unit.getBlockZ() == z && !unit.isDropped())
					return new Body[] { unit };
		}
		Array<Road> roads = GameDriver.field(mWorld, "mRoads");
		for (Road road : roads) {
			if (road.isHeroOn(x, z)) {
				Body[] bodies = road.getObstacles(x, z);
				if (bodies != null)
					for (Body body : bodies)
						if (body != null && body.isVisible() && !SAFE.contains(body.getType()))
							return null;
				return bodies == null ? new Body[0] : bodies;
			}
		}
		return null;
	}
}
