/*
 * Holds lookup tables, per road type, of body types and probability rows for placing bodies on and
 * off the path. Calling setRoadType, or any getter that takes a road type, runs setData, which
 * points the instance fields at the static tables chosen for that type. The no-argument getters
 * then return whatever the last such call selected. Every getter reads the same instance fields,
 * so a call for one road type changes what later no-argument calls see. The arrays handed out are
 * the static tables themselves, not copies, so writing into one alters it for every instance.
 */
package com.solritor.zigzagcrossing.scenes.entity;

public class ObstacleGeneratorStrategy {
    /**
     * Set by setData to a row of sOnPathBodyTypes; null until a road type is first set.
     */
    private Body.BodyType[] mOnPathBonusBodyTypes = null;
    private Body.BodyType[] mOutOfPathBodyTypes = null;
    private Body.BodyType[] mDecorateOnPathBodyTypes = null;
    private Body.BodyType[] mDecorateOutOfPathBodyTypes = null;
    /**
     * setData gives these two fields the same decorate tables for every road type.
     */
    private float[][] mDecorateOnPathProbability = null;
    private float[][] mDecorateOutOfPathProbability = null;
    /**
     * These two fields depend on the road type; setData shows which static table each type gets.
     */
    private float[][] mOnPathProbability = null;
    private float[][] mOutOfPathProbability = null;
    /**
     * Null until setRoadType runs; setData switches on it.
     */
    private Road.RoadType mRoadType;

    /**
     * Passing null makes the enum switch in setData throw NullPointerException.
     */
    public void setRoadType(Road.RoadType roadType) {
        mRoadType = roadType;
        setData();
    }

    /**
     * One row per road type, in the index order setData uses: Forest 0, Dungeon 1, Desert 2, Snow
     * 3, Lava 4. Each row has four entries, and a type can fill more than one slot, e.g. Dungeon
     * in slots 0 and 1 of row 1.
     */
    private static final Body.BodyType[][] sOnPathBodyTypes = {
            /** Forest **/
            { Body.BodyType.Magic, Body.BodyType.Forest,
                    Body.BodyType.ForestChainSaw, Body.BodyType.ForestBog },
            /** Dungeon **/
            { Body.BodyType.Dungeon, Body.BodyType.Dungeon,
                    Body.BodyType.Spine, Body.BodyType.DungeonPoison },
            /** Desert **/
            { Body.BodyType.Magic, Body.BodyType.Desert,
                    Body.BodyType.Desert, Body.BodyType.DesertDesertWater },
            /** snow **/
            { Body.BodyType.Magic, Body.BodyType.SnowRoad,
                    Body.BodyType.SnowRoad, Body.BodyType.SnowWater },
            /** lava **/
            { Body.BodyType.Magic, Body.BodyType.LavaRoad,
                    Body.BodyType.LavaWater, Body.BodyType.LavaWater }, };

    /**
     * Same road-type order as sOnPathBodyTypes, with five entries per row; the Lava row holds
     * LavaMagma in all five slots.
     */
    private static final Body.BodyType[][] sOutOfPathTypes = {
            /** Forest **/
            { Body.BodyType.ForestTree, Body.BodyType.ForestTree,
                    Body.BodyType.ForestTree, Body.BodyType.ForestTrap,
                    Body.BodyType.ForestTree },
            /** Dungeon **/
            { Body.BodyType.DungeonFireStation,
                    Body.BodyType.DungeonFireStation,
                    Body.BodyType.DungeonTrap, Body.BodyType.DungeonTrap,
                    Body.BodyType.DungeonFireStation },
            /** Desert **/
            { Body.BodyType.DesertCactus, Body.BodyType.DesertCactus,
                    Body.BodyType.SandBox, Body.BodyType.SandBox,
                    Body.BodyType.DesertCactus },
            /** snow **/
            { Body.BodyType.SnowIce, Body.BodyType.SnowTree,
                    Body.BodyType.SnowTree, Body.BodyType.SnowIce,
                    Body.BodyType.SnowIce },
            /** lava **/
            { Body.BodyType.LavaMagma, Body.BodyType.LavaMagma,
                    Body.BodyType.LavaMagma, Body.BodyType.LavaMagma,
                    Body.BodyType.LavaMagma }, };

    /**
     * Every row rises from 0.0 to 1.0, and this one table serves every road type.
     */
    private static final float[][] sDecorateOnPathProbability = {
            { 0.0f, 1.0f, 1.0f, 1.0f },
            { 0.0f, 0.8f, 1.0f, 1.0f },
            { 0.0f, 0.7f, 0.9f, 1.0f, 1.0f },
            { 0.0f, 0.6f, 0.8f, 1.0f, 1.0f },
            { 0.0f, 0.6f, 0.8f, 1.0f, 1.0f },
            { 0.0f, 0.6f, 0.8f, 1.0f, 1.0f },
            { 0.0f, 0.6f, 0.8f, 1.0f, 1.0f },
            { 0.0f, 0.6f, 0.8f, 1.0f, 1.0f } };

    /**
     * Row 0 is 0.0 in four slots and then 1.0; the remaining eight rows repeat one pattern.
     */
    private static final float[][] sDecorateOutOfPathProbability = {
            { 0.0f, 0.0f, 0.0f, 0.0f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f },
            { 0.0f, 0.3f, 0.8f, 0.85f, 1.0f } };

    /**
     * On-path rows for Snow and Lava; row 0 reaches 1.0 at its third entry, row 1 climbs through
     * 0.7 and 0.9, and rows 2 to 7 through 0.6 and 0.8.
     */
    private static final float[][] sOnPathProbability = {
            { 0.0f, 0.1f, 1.0f, 1.0f, 1.0f },
            { 0.0f, 0.1f, 0.7f, 0.9f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.8f, 1.0f } };

    /**
     * Forest on-path rows: nine rows, one more than the shared table, and all rows after row 0 are
     * identical.
     */
    private static final float[][] sOnPathProbability_Forest = {
            { 0.0f, 0.2f, 1.0f, 1.0f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.46f, 1.0f } };

    /**
     * Forest off-path rows: row 0 has five entries and the other eight rows have six.
     */
    private static final float[][] sOutOfPathProbability_Forest = {
            { 0.0f, 0.0f, 0.0f, 0.0f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f },
            { 0.0f, 0.03f, 0.3f, 0.8f, 0.86f, 1.0f } };

    /**
     * Off-path rows for Desert, Snow and Lava; row 0 has five entries and later rows have six.
     */
    private static final float[][] sOutOfPathProbability = {
            { 0.0f, 0.0f, 0.0f, 0.0f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.55f, 0.85f, 1.0f } };

    /**
     * Dungeon on-path rows; rows 6 and 7 differ from rows 1 to 5 only in their third entry, 0.5
     * and 0.8.
     */
    private static final float[][] sOnPathProbability_Dungeon = {
            { 0.0f, 0.2f, 1.0f, 1.0f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.4f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.5f, 0.55f, 1.0f },
            { 0.0f, 0.2f, 0.8f, 0.55f, 1.0f } };

    /**
     * Desert on-path rows: the shared on-path table with 0.95 in place of the fourth value from
     * row 1 on.
     */
    private static final float[][] sOnPathProbability_Desert = {
            { 0.0f, 0.1f, 1.0f, 1.0f, 1.0f },
            { 0.0f, 0.1f, 0.7f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f },
            { 0.0f, 0.1f, 0.6f, 0.95f, 1.0f } };

    /**
     * Dungeon off-path rows: all eight rows hold the same six values.
     */
    private static final float[][] sOutOfPathProbability_Dungeon = {
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f },
            { 0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 1.0f } };

    /**
     * Maps mRoadType to a row index into the body-type tables and picks the two path-probability
     * tables. Example: Desert sets index 2, its own on-path rows and the shared off-path rows. For
     * a road type with no case here, index stays 0, giving Forest's body types, and the two
     * path-probability fields keep whatever an earlier call set, or null if none has.
     */
    private void setData() {
        int index = 0;
        switch (mRoadType) {
            case Forest:
                index = 0;
                mOnPathProbability = sOnPathProbability_Forest;
                mOutOfPathProbability = sOutOfPathProbability_Forest;
                break;
            case Dungeon:
                index = 1;
                mOnPathProbability = sOnPathProbability_Dungeon;
                mOutOfPathProbability = sOutOfPathProbability_Dungeon;
                break;
            case Desert:
                index = 2;
                mOnPathProbability = sOnPathProbability_Desert;
                mOutOfPathProbability = sOutOfPathProbability;
                break;
            case Snow:
                mOnPathProbability = sOnPathProbability;
                mOutOfPathProbability = sOutOfPathProbability;
                index = 3;
                break;
            case Lava:
                index = 4;
                mOnPathProbability = sOnPathProbability;
                mOutOfPathProbability = sOutOfPathProbability;
                break;

            default:
                break;
        }
        // The decorate tables are the same for every road type, so they are set outside the
        // switch.
        mDecorateOnPathProbability = sDecorateOnPathProbability;
        mDecorateOutOfPathProbability = sDecorateOutOfPathProbability;
        // These fields alias rows of the static tables rather than copying them.
        mOnPathBonusBodyTypes = sOnPathBodyTypes[index];
        mOutOfPathBodyTypes = sOutOfPathTypes[index];
    }

    /**
     * Each getter that takes a road type re-runs setRoadType before reading, so it overwrites
     * every selected field as a side effect.
     */
    public Body.BodyType[] getOnPathBodyTypes(Road.RoadType roadType) {
        setRoadType(roadType);
        return mOnPathBonusBodyTypes;
    }

    public Body.BodyType[] getOutPathBodyTypes(Road.RoadType roadType) {
        setRoadType(roadType);
        return mOutOfPathBodyTypes;
    }

    public Body.BodyType[] getDecorateOnPathBodyTypes(Road.RoadType roadType) {
        setRoadType(roadType);
        return mDecorateOnPathBodyTypes;
    }

    public Body.BodyType[] getDecorateOutPathBodyTypes(Road.RoadType roadType) {
        setRoadType(roadType);
        return mDecorateOutOfPathBodyTypes;
    }

    public float[][] getOnPathBodyTypeProbability(Road.RoadType roadType) {
        setRoadType(roadType);
        return mOnPathProbability;
    }

    public float[][] getOutPathBodyTypeProbability(Road.RoadType roadType) {
        setRoadType(roadType);
        return mOutOfPathProbability;
    }

    public float[][] getDecorateOnPathBodyTypeProbability(Road.RoadType roadType) {
        setRoadType(roadType);
        return mDecorateOnPathProbability;
    }

    public float[][] getDecorateOutPathBodyTypeProbability(Road.RoadType roadType) {
        setRoadType(roadType);
        return mDecorateOutOfPathProbability;
    }

    /**
     * Returns what the last setRoadType call picked, or null if none has run yet.
     */
    public Body.BodyType[] getOnPathBodyTypes() {
        return mOnPathBonusBodyTypes;
    }

    public Body.BodyType[] getOutPathBodyTypes() {
        return mOutOfPathBodyTypes;
    }

    public float[][] getOnPathBodyTypeProbability() {
        return mOnPathProbability;
    }

    public float[][] getOutPathBodyTypeProbability() {
        return mOutOfPathProbability;
    }
}
