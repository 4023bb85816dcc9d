package com.solritor.zigzagcrossing;

import com.badlogic.gdx.utils.Array;
import com.solritor.common.math.Vector3i;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.solritor.zigzagcrossing.scenes.entity.Road;
import com.solritor.zigzagcrossing.scenes.entity.Task;
import com.solritor.zigzagcrossing.scenes.entity.World;
import com.solritor.zigzagcrossing.scenes.entity.ZigZagRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.ZigZagRoadUnit;

import java.util.EnumSet;

/**
 * Looks at the world as a player looks at the screen and says which side to tap: the one whose
 * next block is ground without an obstacle, gold first. Runs on the game thread.
 */
public class PlayBot {
	private static final EnumSet<Body.BodyType> SAFE = EnumSet.of(Body.BodyType.Forest, Body.BodyType.Dungeon,
			Body.BodyType.Desert, Body.BodyType.SnowRoad, Body.BodyType.LavaRoad, Body.BodyType.Block,
			Body.BodyType.Magic, Body.BodyType.DungeonAntiDote, Body.BodyType.DesertDesertWater,
			Body.BodyType.ForestBog);
	private final World mWorld;

	public PlayBot(World world) {
		mWorld = world;
	}

	/**
	 * The side a player would tap now: -1 left (one block on in z), 1 right (one block on in x), 0
	 * while the hero is busy or no side is safe. It looks a few blocks ahead, as a player does, and
	 * takes the longest safe way, with the most gold and magic tiles.
	 */
	public int choose() throws Exception {
		Hero hero = GameDriver.field(mWorld, "hero");
		if (!hero.isStatic() || ((Array<?>) GameDriver.field(mWorld, "mTasks")).size > 0)
			return 0;
		int x = hero.getFutureBlockX(), z = hero.getFutureBlockZ();
		int left = best(x, z + 1, 8), right = best(x + 1, z, 8);
		if (left == 0 && right == 0)
			return 0;
		return left >= right ? -1 : 1;
	}

	/** The worth of the best way on from a block: 100 a block walked, 1 a piece of gold. */
	private int best(int x, int z, int depth) throws Exception {
		int here = rate(x, z);
		if (here == 0)
			return 0;
		int worth = 100 + (here == 2 ? 1 : 0);
		if (depth == 0)
			return worth;
		return worth + Math.max(best(x, z + 1, depth - 1), best(x + 1, z, depth - 1));
	}

	/** 0: no ground or danger; 1: ground; 2: gold or a magic tile. */
	private int rate(int x, int z) throws Exception {
		ZigZagRoad current = GameDriver.field(mWorld, "mCurrentZigZagRoad");
		Array<ZigZagRoad> zigzags = GameDriver.field(mWorld, "mZigZagRoads");
		for (int i = -1; i < zigzags.size; i++) {
			ZigZagRoad zigzag = i < 0 ? current : zigzags.get(i);
			if (zigzag == null)
				continue;
			Array<ZigZagRoadUnit> units = GameDriver.field(zigzag, "mZigzagRoads");
			for (ZigZagRoadUnit unit : units)
				if (unit.getBlockX() == x && unit.getBlockZ() == z && !unit.isDropped())
					return 1;
		}
		Array<Road> roads = GameDriver.field(mWorld, "mRoads");
		for (Road road : roads) {
			if (road.isHeroOn(x, z)) {
				Body[] bodies = road.getObstacles(x, z);
				int score = 1;
				if (bodies != null)
					for (Body body : bodies) {
						if (body == null || !body.isVisible())
							continue;
						Body.BodyType type = body.getType();
						if (type == Body.BodyType.Gold || type == Body.BodyType.Magic)
							score = 2;
						else if (!SAFE.contains(type))
							return 0;
					}
				return score;
			}
		}
		return 0;
	}
}
