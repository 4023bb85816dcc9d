/*
 * Steps a zigzag road one tile at a time and tracks its grid position, direction, segment progress
 * and road type. Each affect() call moves one tile along the current direction, except on the call
 * that completes a segment. On that call the direction flips between Left and Right, a new segment
 * length from 10 to 15 is drawn, setListPos adjusts the position, and a new road type is pushed to
 * the WorldBodyGroupManager singleton. reset() starts a new road at position (0, -1) heading Left.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class RoadGeneratorStrategy {
    private int mRoadNum;
    /**
     * Supplies the road types for the first four segment changes, in the order Lava, Desert,
     * Dungeon, Snow. The constructor fills it once and nothing refills it, not even reset.
     */
    private Array<Road.RoadType> mFirstLoadRoadTypes = new Array<Road.RoadType>();
    public static final int RoadNumThresholdMax = 15;
    private static final int RoadNumThresholdMin = 10;
    private Direction mDirection = Direction.Left;
    /**
     * Current segment length in tiles: 12 at first, redrawn at each segment change.
     */
    private int roadNumThreshold = 12;
    /**
     * Cleared once mRoadNum reaches 5 and never set again, so isJoiningArea is false only through
     * the first five tiles of this instance's first segment.
     */
    private boolean start = true;
    private static final Road.RoadType[] RoadTypes = { Road.RoadType.Forest,
            Road.RoadType.Dungeon, Road.RoadType.Desert, Road.RoadType.Snow,
            Road.RoadType.Lava, };
    public static boolean mFirst = true;

    public RoadGeneratorStrategy() {
        mFirstLoadRoadTypes.add(Road.RoadType.Lava);
        mFirstLoadRoadTypes.add(Road.RoadType.Desert);
        mFirstLoadRoadTypes.add(Road.RoadType.Dungeon);
        mFirstLoadRoadTypes.add(Road.RoadType.Snow);
    }
    public int getRoadX() {
        return mRoadX;
    }

    public int getTotal() {
        return roadNumThreshold;
    }

    public int getRoadLeftNum() {
        return roadNumThreshold - mRoadNum;
    }
    public int getRoadZ() {
        return mRoadZ;
    }
    public void setRoadPosition(int roadX, int roadZ) {
        mRoadX = roadX;
        mRoadZ = roadZ;
    }
    private int mRoadX;
    private int mRoadZ = -1;

    private Road.RoadType mRoadType = Road.RoadType.Forest;
    private boolean mFirstLoad = true;

    public Road.RoadType getRoadType() {
        return mRoadType;
    }

    private boolean mLastRoad = false;
    private boolean mLastThree = false;
    /**
     * mRoadNum counts tiles in the current segment. Example with a threshold of 12: mLastThree
     * turns true at count 9 and mLastRoad at 11. At 12 the segment changes and the count drops to
     * 0, but the flags were computed with 12, so on that call mLastRoad is false and mLastThree
     * stays true.
     */
    private void increment() {
        mLastRoad = false;
        mRoadNum++;
        boolean change = false;
        if (mRoadNum >= 5) {
            start = false;
        }
        mLastRoad = (mRoadNum == roadNumThreshold - 1);
        mLastThree = (mRoadNum >= roadNumThreshold - 3);
        if (mRoadNum >= roadNumThreshold) {
            // MathUtils.random(int, int) includes both ends, so the next segment is 10 to 15 tiles
            // long.
            roadNumThreshold = MathUtils.random(RoadNumThresholdMin, RoadNumThresholdMax);
            Direction newDirection = mDirection == Direction.Left ? Direction.Right : Direction.Left;
            mRoadNum = 0;
            // Runs before mDirection is updated because setListPos needs both the old and the new
            // direction.
            setListPos(mDirection, newDirection);
            mDirection = newDirection;

            Road.RoadType oldRoadType = mRoadType;
            // 仅用于第一次加载地图的时候.
            if (mFirstLoadRoadTypes.size > 0) {
                mRoadType = mFirstLoadRoadTypes.removeIndex(0);
            } else {
                // Rerolls until the type differs from the previous one; MathUtils.random(4) yields
                // 0 to 4, which covers all five types.
                while (oldRoadType == mRoadType) {
                    mRoadType = RoadTypes[MathUtils.random(RoadTypes.length - 1)];
                }
            }
            WorldBodyGroupManager.getInstance().updateRoadType(mRoadType);

            int pathOffset = 0;
            if (mDirection == Direction.Left) {
                mRoadX -= pathOffset;
            } else {
                mRoadZ -= pathOffset;
            }
            change = true;
        }

        // On a segment-change call the position is not stepped, so the change tile keeps the
        // previous tile's coordinates; Left advances Z and Right advances X.
        if (!change) {
            if (mDirection == Direction.Left) {
                mRoadZ++;
            } else if (mDirection == Direction.Right) {
                mRoadX++;
            } else if (mDirection == Direction.Down) {
                mRoadZ--;
            } else if (mDirection == Direction.Up) {
                mRoadX--;
            }
        }
    }

    private int joiningAreaStart = 0;

    /**
     * Moves the position to the start of the next segment for a given old and new direction, using
     * a width of 5, and sets joiningAreaStart to 0 or 2. A change from Left to Right or from Right
     * to Left leaves the coordinates as they are.
     */
    private void setListPos(Direction oldDirection, Direction newDirection) {
        final int width = 5;
        if (oldDirection == Direction.Left) {
            if (newDirection == Direction.Right) {
                joiningAreaStart = 0;
            } else if (newDirection == Direction.Up) {
                mRoadX += width - 1;
                mRoadZ += 1;
                joiningAreaStart = 0;
            } else if (newDirection == oldDirection) {
                mRoadZ++;
            }
        } else if (oldDirection == Direction.Right) {
            if (newDirection == Direction.Left) {
                joiningAreaStart = 0;
            } else if (newDirection == Direction.Down) {
                mRoadX += 1;
                mRoadZ += width - 1;
                joiningAreaStart = 0;
            } else if (newDirection == oldDirection) {
                mRoadX++;
            }
        } else if (oldDirection == Direction.Down) {
            if (newDirection == Direction.Right) {
                mRoadZ -= width;
                joiningAreaStart = 2;
            } else if (newDirection == Direction.Up) {
                mRoadX += width - 1;
                mRoadZ -= width;
                joiningAreaStart = 2;
            } else if (newDirection == oldDirection) {
                mRoadZ--;
            }
        } else if (oldDirection == Direction.Up) {
            if (newDirection == Direction.Left) {
                mRoadX -= width;
                joiningAreaStart = 2;
            } else if (newDirection == Direction.Down) {
                mRoadX -= width;
                mRoadZ += width - 1;
                joiningAreaStart = 2;
            } else if (newDirection == oldDirection) {
                mRoadX--;
            }
        }
    }

    public void affect() {
        increment();
    }

    public Direction direction() {
        return mDirection;
    }

    public boolean isLastRoad() {
        return ((this.mLastRoad));
    }

    public boolean isLastThree() {
        return mLastThree;
    }

    /**
     * Same value as getRoadLeftNum, the tiles left before the segment changes; e.g. 12 - 9 = 3.
     */
    public int getLastIndex() {
        return roadNumThreshold - mRoadNum;
    }

    /**
     * True for counts of -1 (just after reset), 0 and 1.
     */
    public boolean isFirst() {
        return mRoadNum <= 1;
    }

    /**
     * True for counts below 5 once start has been cleared, including -1 right after reset.
     */
    public boolean isJoiningArea() {
        return !start && mRoadNum < 5;
    }

    public int getMovableStart() {
        return joiningAreaStart;
    }

    /**
     * The first call always picks Forest. Later calls draw random types until one has its
     * WorldBodyGroupManager prepared flag set; Forest is always accepted, so the loop can end.
     * mRoadNum becomes -1, so the next affect() makes it 0. roadNumThreshold, mLastThree and start
     * are left as they were, so the segment length carries over.
     */
    public void reset() {
        if (mFirstLoad) {
            mRoadType = Road.RoadType.Forest;
            mFirstLoad = false;
        } else {
            boolean ok = true;
            do {
                mRoadType = RoadTypes[MathUtils.random(RoadTypes.length - 1)];
                ok = false;
                switch (mRoadType) {
                    case Desert:
                        ok = WorldBodyGroupManager.mDesertPrepared;
                        break;
                    case Dungeon:
                        ok = WorldBodyGroupManager.mDungeonPrepared;
                        break;
                    case Forest:
                        ok = true;
                        break;
                    case Lava:
                        ok = WorldBodyGroupManager.mLavaPrepared;
                        break;
                    case Snow:
                        ok = WorldBodyGroupManager.mSnowPrepared;
                        break;
                }
            } while (!ok);
        }
        WorldBodyGroupManager.getInstance().updateRoadType(mRoadType);
        mDirection = Direction.Left;
        mRoadNum = -1;
        mRoadX = 0;
        mRoadZ = -1;
        joiningAreaStart = 0;
        mLastRoad = false;
    }
}
