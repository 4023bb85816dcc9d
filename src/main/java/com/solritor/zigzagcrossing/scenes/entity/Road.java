/*
 * Builds and manages one straight row of the zigzag track: a grid of five columns, each holding
 * stacked pooled bodies (ground on layer 0, objects above), themed as forest, dungeon, desert,
 * snow or lava. A row gets a type, direction and block position; initRowData then sets its width
 * and the probability rows for its distance band, and initOnPath, initOutOfPath or the decoration
 * methods fill the grid through addBody and create. setBodyPosition turns grid slots into world
 * coordinates and collects the bodies into a flat list that addToWorld, drop, isDropped and
 * removeActors work on. Neighbouring rows pass magic, chain-saw and lava-water state forward
 * through setPreRoad and init. All rows share a static serial counter, one scratch vector and one
 * obstacle strategy.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.common.math.ProbabilityUtils;
import com.solritor.common.math.Vector2i;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scene3D.objloader.CommonGenerator;
import com.solritor.zigzagcrossing.scenes.entity.Body.BodyType;
import com.solritor.zigzagcrossing.scenes.entity.object.Cage;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertCactus;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertSandBoxLid;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertWater;
import com.solritor.zigzagcrossing.scenes.entity.object.Door;
import com.solritor.zigzagcrossing.scenes.entity.object.DoorSide;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonFireStation;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonHeart;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonPoison;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonSpine;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonSpineFence;
import com.solritor.zigzagcrossing.scenes.entity.object.DungeonTrap;
import com.solritor.zigzagcrossing.scenes.entity.object.Elves;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestBog;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestChainSaw;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestChainSawOrbital;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestTrap;
import com.solritor.zigzagcrossing.scenes.entity.object.ForestTree;
import com.solritor.zigzagcrossing.scenes.entity.object.GenericLand;
import com.solritor.zigzagcrossing.scenes.entity.object.Gold;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaBaffle;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaMagma;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaWater;
import com.solritor.zigzagcrossing.scenes.entity.object.Magic;
import com.solritor.zigzagcrossing.scenes.entity.object.PositionalBody;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowBaffle;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowIce;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowTree;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowWater;

/**
 * Instances are reused: reset and removeActors clear the grid and row flags but keep type,
 * direction, position, serial and the first flag, so those must be set again before a row is
 * refilled.
 */
public class Road {

    /**
     * Sets the span of the window that initOutOfPath fills with obstacles: columns
     * mMovableBlockStart - 1 through mMovableBlockStart + Road1Capacity - 3, so a start of 1 gives
     * columns 0 to 3.
     */
    public static final int Road1Capacity = 5;
    /**
     * Base height of a row. setBodyPosition puts ground at this plus 4 (-1) and other bodies at
     * this plus 5 (0), and drop moves every body down by this amount, 5 units.
     */
    private static final int NormalRoadRealY = -5;
    /**
     * Height of decoration rows, three units below normal, so their ground sits at -4;
     * addBonusBody treats any height below NormalRoadRealY as a decoration row and adds no gold
     * there.
     */
    private static final int DecorateRoadRealY = -8;
    /**
     * Each theme's row is five columns wide, matching the five columns of mAllBodies, and its
     * valid path is two columns, so initOnPathFromPre can shift the path start by at most 5 - 2 =
     * 3.
     */
    private static final int PathWidthForest = 5;
    private static final int ValidPathForest = 2;
    private static final int PathWidthDungeon = 5;
    private static final int ValidPathDungeon = 2;
    private static final int PathWidthDesert = 5;
    private static final int ValidPathDesert = 2;
    private static final int PathWidthSnow = 5;
    private static final int ValidPathSnow = 2;
    private static final int PathWidthLava = 5;
    private static final int ValidPathLava = 2;
    /**
     * Shared scratch vector returned by getWorldPos; every call overwrites it, so a caller must
     * read x and y before the next call on any row.
     */
    private static final Vector2i Tmp = new Vector2i();
    /**
     * Once a row has inherited or placed this many chain saws, randOnPath takes the restricted
     * branch that bans them.
     */
    private static final int MaxChainSaw = 3;
    /**
     * Global counter raised by setSerial; each row copies the new value, so the first row after
     * resetSerial gets 1.
     */
    public static int Serial = 0;
    /**
     * One strategy shared by all rows supplies the type lists and the per-band probability rows.
     */
    private static final ObstacleGeneratorStrategy sObstacleGeneratorStrategy = new ObstacleGeneratorStrategy();
    /**
     * Rows at Z 5 or below get no gold bonus from addBonusBody.
     */
    private static final int StartBonusZ = 5;
    /**
     * Lower bounds of distance bands by row Z. initRowData finds the band holding mRoadZ, e.g. Z
     * 12 falls in [10, 15) and picks row 2 of each probability table; Z 45 or above, or below 0,
     * picks row 7, so each table is indexed up to row 7.
     */
    public static final int[] sStartRow = {0, 3, 10, 15, 20, 25, 35, 45};
    /**
     * Only gold can appear as an on-path bonus.
     */
    private static final BodyType[] OnPathBonusBodyTypes = {BodyType.Gold};
    /**
     * Flat list of every placed body, filled by setBodyPosition in column then layer order;
     * addToWorld, isDropped, reset and removeActors read it, while the grid is used for generation
     * and block lookups.
     */
    private Array<Body> mBodies = new Array<Body>();
    private int mRoadX;
    private int mRoadZ;
    private float mRealY = NormalRoadRealY;
    private RoadType mRoadType = RoadType.Forest;
    private Direction mDirection = Direction.Left;
    /**
     * This row's copy of Serial, taken in setSerial and handed to spines in initSpine.
     */
    private int mSerial = 0;
    /**
     * Columns this row uses, set from the road type by setPathWidth in initRowData; it stays 0
     * until then, so the fill loops over it do nothing.
     */
    int mPathWidth;
    /**
     * A last row gets an antidote or desert water in its final column in initOnPath, and dungeon
     * door rows get an antidote on the middle column.
     */
    private boolean mLast;
    /**
     * Read through isFirst by randOnPath, which narrows the choices, and by getObstacles, which
     * then answers with the middle column of a full row.
     */
    private boolean mFirst;
    /**
     * Previous row, read by init and canCreateLavaWater; reset clears the link.
     */
    private Road mPreRoad;
    private int mValidPathWidth;
    /**
     * Column where the two-column valid path starts, set by initOnPathFromPre; it also places the
     * out-of-path obstacle window.
     */
    private int mMovableBlockStart;
    /**
     * Set when this row adds magic or, in init, when the previous row had it; init copies it
     * forward to later rows until reset clears it.
     */
    private boolean mHasMagic = false;
    /**
     * Chain saws placed so far along the chain of rows; init copies the previous row's count and
     * addBody adds one for each chain saw.
     */
    private int mChainSawNumber = 0;
    /**
     * Set by drop, read by isDrop, cleared by reset.
     */
    private boolean mDrop = false;

    /**
     * Set when addBody adds a Magic type to this row; it bans further magic in initOutOfPath and
     * randOnPath and blocks lava water on this row.
     */
    private boolean mRandMagic;
    /**
     * Set by addLavaWater; the next row's canCreateLavaWater reads it, so randOnPath's lava branch
     * will not pick lava water right after a lava-water row.
     */
    private boolean mHasLavaWater;


    /**
     * Each call allocates a new row rather than taking one from a pool.
     */
    public static Road create() {
        return new Road();
    }

    /**
     * Static lookup of a theme's column count without needing a row; every theme gives 5 here.
     */
    public static int getPathWidth(RoadType type) {
        int pathWidth = 0;
        switch (type) {
            case Desert:
                pathWidth = PathWidthDesert;
                break;
            case Dungeon:
                pathWidth = PathWidthDungeon;
                break;
            case Forest:
                pathWidth = PathWidthForest;
                break;
            case Lava:
                pathWidth = PathWidthLava;
                break;
            case Snow:
                pathWidth = PathWidthSnow;
                break;
        }
        return pathWidth;
    }

    /**
     * Generation grid indexed [column][layer]: column is the offset along the row (0 to 4), layer
     * 0 is the ground piece, layer 1 an object on it and layer 2 a further piece such as a spine
     * fence or baffle. This class fills layers 0 to 2, and null slots are skipped when placing and
     * dropping.
     */
    private Body[][] mAllBodies = new Body[5][4];

    /**
     * Weight rows for decoration rows, set for the current band by initRowData.
     */
    private float[] mDecorateOnPathProbability;
    private float[] mDecorateOutOfPathProbability;

    /**
     * Sets the column count and the valid path width together from mRoadType; it must run before
     * any fill method, since those loop up to mPathWidth.
     */
    private void setPathWidth() {
        switch (mRoadType) {
            case Desert:
                mPathWidth = PathWidthDesert;
                mValidPathWidth = ValidPathDesert;
                break;
            case Dungeon:
                mPathWidth = PathWidthDungeon;
                mValidPathWidth = ValidPathDungeon;
                break;
            case Forest:
                mPathWidth = PathWidthForest;
                mValidPathWidth = ValidPathForest;
                break;
            case Lava:
                mPathWidth = PathWidthLava;
                mValidPathWidth = ValidPathLava;
                break;
            case Snow:
                mPathWidth = PathWidthSnow;
                mValidPathWidth = ValidPathSnow;
                break;
        }
    }

    /**
     * Takes a pooled body of the class for bodyType (Pools.obtain reuses a freed instance or makes
     * a new one), applies direction-based rotation and block position where the type needs them,
     * then stamps the type and makes it visible. Types without a case here, such as the plain land
     * types, give null, which is why ground pieces come from createLand instead. pos is the shared
     * scratch vector, computed once for this call's offset.
     */
    private Body create(BodyType bodyType, int offset) {
        CommonGenerator.init();
        Body body = null;
        Vector2i pos = getWorldPos(offset);
        switch (bodyType) {
            case ForestChainSawOrbital:
                body = Pools.obtain(ForestChainSawOrbital.class);
                adjustBodyRotation(body);
                break;
            case Forest:
                body = Pools.obtain(GenericLand.class);
                break;
            case ForestBog:
                body = Pools.obtain(ForestBog.class);
                break;
            case DropBlock:
                body = Pools.obtain(GenericLand.class);
                break;
            case TrapBlock:
                body = Pools.obtain(GenericLand.class);
                break;
            case Dungeon:
                body = Pools.obtain(DungeonRoad.class);
                break;
            case ForestTree:
                body = Pools.obtain(ForestTree.class);
                break;
            case Spine:
                body = Pools.obtain(DungeonSpine.class);
                break;
            case SpineFence:
                body = Pools.obtain(DungeonSpineFence.class);
                break;
            // Traps keep their own block coordinates from the column offset, e.g. offset 2 on a
            // Left row at X 10, Z 4 gives block (12, 4).
            case ForestTrap: {
                ForestTrap trap = Pools.obtain(ForestTrap.class);
                trap.setBlockX(pos.x);
                trap.setBlockZ(pos.y);
                body = trap;
                break;
            }

            // The chain saw is anchored at the row origin, not at the given offset, and faces
            // along the row: 0 degrees on Left or Down rows, 90 on Up or Right rows.
            case ForestChainSaw: {
                ForestChainSaw forestChainSaw = Pools.obtain(ForestChainSaw.class);
                body = forestChainSaw;

                forestChainSaw.setDirection(mDirection);
                forestChainSaw.setBlockX(mRoadX);
                forestChainSaw.setBlockZ(mRoadZ);
                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    body.setRotateTo(0);
                } else {
                    body.setRotateTo(90);
                }
            }
            break;

            case SandBoxLid:
                body = Pools.obtain(DesertSandBoxLid.class);
                break;
            case Gold:
                body = Pools.obtain(Gold.class);
                break;

            case DungeonFireStation:
                body = Pools.obtain(DungeonFireStation.class);
                break;

            case DungeonPoison: {
                DungeonPoison dungeonPoison = Pools.obtain(DungeonPoison.class);
                dungeonPoison.setBlockPos(pos.x, pos.y);
                body = dungeonPoison;
            }
            break;
            case DungeonAntiDote: {
                DungeonHeart dungeonAntidote = Pools.obtain(DungeonHeart.class);
                dungeonAntidote.setBlockPos(pos.x, pos.y);
                body = dungeonAntidote;
            }
            break;
            case DungeonTrap: {
                DungeonTrap dungeonTrap = Pools.obtain(DungeonTrap.class);
                dungeonTrap.setBlockPos(pos.x, pos.y);
                body = dungeonTrap;
            }
            break;

            case DesertDesertWater: {
                DesertWater desertWater = Pools.obtain(DesertWater.class);
                body = desertWater;
            }
            break;

            case DesertCactus: {
                DesertCactus desertCactus = Pools.obtain(DesertCactus.class);
                body = desertCactus;
            }
            break;

            case SnowIce: {
                SnowIce snowIce = Pools.obtain(SnowIce.class);
                body = snowIce;
                snowIce.setBlockPos(pos);
            }
            break;

            case SnowTree:
                SnowTree snowTree = Pools.obtain(SnowTree.class);
                body = snowTree;
                break;
            case SnowWater: {
                SnowWater snowWater = Pools.obtain(SnowWater.class);
                body = snowWater;
            }
            break;

            // Baffles turn the opposite way from floating pieces and chain saws: 90 degrees on
            // Left or Down rows, 0 otherwise.
            case SnowBaffle_Start:
            case SnowBaffle_End: {
                SnowBaffle baffle = Pools.obtain(SnowBaffle.class);
                body = baffle;
                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    body.setRotateTo(90);
                } else {
                    body.setRotateTo(0);
                }
            }
            break;

            case LavaBaffle_Start:
            case LavaBaffle_End: {
                LavaBaffle baffle = Pools.obtain(LavaBaffle.class);
                body = baffle;
                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    body.setRotateTo(90);
                } else {
                    body.setRotateTo(0);
                }
            }
            break;

            // The floating piece spans mPathWidth - 1 = 4 blocks, takes the row direction and
            // starts at the row origin rather than at the offset.
            case SnowFloating: {
                SnowFloating floating = Pools.obtain(SnowFloating.class);
                body = floating;
                floating.setWidth(mPathWidth - 1);
                floating.setDirection(mDirection);
                floating.setBlockPos(mRoadX, mRoadZ);
                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    floating.setRotateTo(0);
                } else {
                    floating.setRotateTo(90);
                }
            }
            break;

            case LavaFloating: {
                LavaFloating floating = Pools.obtain(LavaFloating.class);
                body = floating;
                floating.setWidth(mPathWidth - 1);
                floating.setDirection(mDirection);
                floating.setBlockPos(mRoadX, mRoadZ);
                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    floating.setRotateTo(0);
                } else {
                    floating.setRotateTo(90);
                }
            }
            break;

            case LavaMagma: {
                LavaMagma lavaMagma = Pools.obtain(LavaMagma.class);
                lavaMagma.setBlockPos(pos);
                body = lavaMagma;
            }
            break;

            case LavaWater: {
                LavaWater lavaWater = Pools.obtain(LavaWater.class);
                body = lavaWater;
            }
            break;

            case Cage: {
                Cage cage = Pools.obtain(Cage.class);
                cage.setBlockPos(pos);
                body = cage;
            }
            break;

            case Magic: {
                Magic magic = Pools.obtain(Magic.class);
                magic.setBlockPos(pos);
                body = magic;
            }
            break;

            case Elves: {
                Elves elves = Pools.obtain(Elves.class);
                body = elves;
            }
            break;
            case Door: {
                Door door = Pools.obtain(Door.class);
                door.setDirection(mDirection);
                door.setBlockPos(pos);
                body = door;

                if (mDirection == Direction.Left || mDirection == Direction.Down) {
                    body.setRotateTo(0);
                } else {
                    body.setRotateTo(90);
                }


            }
            break;

            case DoorSide:
                body = Pools.obtain(DoorSide.class);
                body.setVisible(false);
                break;

        }
        // A null body means the type had no case above; it is returned as is and the caller stores
        // null.
        if (body != null) {
            body.setBodyType(bodyType);
            // A door side keeps the hidden state its case gave it.
            if (bodyType != BodyType.DoorSide) {
                body.setVisible(true);
            }
        }

        return body;
    }

    public static void resetSerial() {
        Serial = 0;
    }

    /**
     * Raises the shared counter and keeps the result, so rows are numbered in call order;
     * initSpine reads mSerial, so this should run before filling if spines are to carry this row's
     * number.
     */
    public void setSerial() {
        Serial++;
        this.mSerial = Serial;
    }

    public int getSerial() {
        return mSerial;
    }


    public void setDirection(Direction direction) {
        this.mDirection = direction;
    }

    public void setRoadType(RoadType roadType) {
        this.mRoadType = roadType;
    }

    public void setLast(boolean last) {
        this.mLast = last;
    }


    @Override
    public String toString() {
        return "Serial: " + mSerial +
                "\tpathWidth: " + mPathWidth +
                "\tRoadX  " + mRoadX +
                "\tRoadZ  " + mRoadZ;
    }

    public boolean isLast() {
        return mLast;
    }

    public void setFirst(boolean first) {
        this.mFirst = first;
    }

    public boolean isFirst() {
        return mFirst;
    }

    public void setPreRoad(Road preRoad) {
        mPreRoad = preRoad;
    }


    /**
     * Carries state from the previous row so that magic and the chain-saw cap apply across rows.
     * Needs setPreRoad first; with no previous row nothing changes. It only raises values: a
     * previous count of 0 or a previous row without magic leaves this row's fields as they are.
     */
    public void init() {
        if (mPreRoad != null) {
            if (mPreRoad.mHasMagic) {
                mHasMagic = true;
            }
            if (mPreRoad.mChainSawNumber > 0) {
                mChainSawNumber = mPreRoad.mChainSawNumber;
            }
        }
    }

    /**
     * Needs a column before index and a gameCircleTime above Magic.EveryTime (300). Then the
     * cage, the princess and a land piece go into column index - 1, and the magic into column
     * index.
     * Otherwise the column is just land.
     */
    private void addMagic(int index) {

        if (index >= 1 && GameData.gameCircleTime > Magic.EveryTime) {

            // Column index - 1 gets three layers: the cage on the ground slot, the princess above
            // it and land on layer 2; whatever was in those slots is replaced.
            int i = index - 1;
            Cage cage = (Cage) create(BodyType.Cage, i);
            Elves princess = (Elves) create(BodyType.Elves, i);
            mAllBodies[i][0] = cage;
            mAllBodies[i][1] = princess;
            mAllBodies[i][2] = createLand();

            // The magic body keeps links to the cage and princess created just above.
            Magic magic = (Magic) create(BodyType.Magic, index);
            mAllBodies[index][0] = magic;
            magic.setCage(cage);
            magic.setPrincess(princess);
            mHasMagic = true;
        } else {
            mAllBodies[index][0] = createLand();
        }

    }

    public Direction getDirection() {
        return mDirection;
    }

    public RoadType getRoadType() {
        return mRoadType;
    }


    /**
     * Same rule as the chain saw: 0 degrees for rows along X (Left, Down), 90 for rows along Z
     * (Up, Right).
     */
    private void adjustBodyRotation(Body block) {
        if (mDirection == Direction.Left || mDirection == Direction.Down) {
            block.setRotateTo(0);
        } else {
            block.setRotateTo(90);
        }
    }

    /**
     * Maps mRoadType to its plain land type; Lava gives LavaRoad and Snow gives SnowRoad, which
     * initOutOfPath passes to addBody so isMainRoad treats them as plain ground.
     */
    private BodyType getLandType(RoadType type) {
        BodyType landType = null;
        switch (mRoadType) {
            case Desert:
                landType = BodyType.Desert;
                break;
            case Dungeon:
                landType = BodyType.Dungeon;
                break;
            case Forest:
                landType = BodyType.Forest;
                break;
            case Lava:
                landType = BodyType.LavaRoad;
                break;
            case Snow:
                landType = BodyType.SnowRoad;
                break;

        }
        return landType;
    }

    /**
     * Takes a pooled ground piece for the theme and stamps its land type directly, bypassing
     * create; every plain ground slot in the grid comes from here.
     */
    private Body createLand() {
        Body body = null;
        switch (mRoadType) {
            case Desert:
                body = Pools.obtain(DesertRoad.class);
                body.setBodyType(BodyType.Desert);
                break;
            case Dungeon:
                body = Pools.obtain(DungeonRoad.class);
                body.setBodyType(BodyType.Dungeon);
                break;
            case Forest:
                body = Pools.obtain(GenericLand.class);
                body.setBodyType(BodyType.Forest);
                break;
            case Lava:
                body = Pools.obtain(LavaRoad.class);
                body.setBodyType(BodyType.LavaRoad);
                break;
            case Snow:
                body = Pools.obtain(SnowRoad.class);
                body.setBodyType(BodyType.SnowRoad);
                break;
        }
        body.setVisible(true);
        return body;
    }

    /**
     * Starts the falling animation: each body moves down 5 units over 0.3 s and then hides.
     * Columns fall one after another, each non-empty column starting 0.1 s after the previous one,
     * e.g. with delay 0 and columns 0, 1 and 3 filled they start at 0, 0.1 and 0.2 s; empty
     * columns add no wait. It walks the grid, not mBodies, checking all five columns and four
     * layers.
     */
    public void drop(float delay) {
        mDrop = true;
        int len = mAllBodies.length;
        for (int i = 0; i != len; i++) {
            Body[] bodyCol = mAllBodies[i];
            int colLen = bodyCol.length;
            boolean hasBody = false;
            for (int j = 0; j != colLen; j++) {
                Body body = bodyCol[j];
                if (body != null) {
                    hasBody = true;
                    float time = 0.3f;
                    // A zero or negative delay skips the delay wrapper and starts the move at
                    // once.
                    if (delay > 0) {
                        body.addAction(Ex3D_ActionFactory.delay(delay, Ex3D_ActionFactory.sequence(Ex3D_ActionFactory
                                        .moveBy(time, 0, NormalRoadRealY, 0),
                                Ex3D_ActionFactory.visible(false)))
                        );
                    } else {
                        body.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory
                                        .moveBy(time, 0, NormalRoadRealY, 0),
                                Ex3D_ActionFactory.visible(false))
                        );
                    }
                }
            }
            if (hasBody) {
                delay += 0.1f;
            }
        }
    }

    /**
     * Clears running actions, empties the grid, and restores the start offset, height and magic,
     * chain-saw and lava-water state.
     */
    public void reset() {
        // Only actions are cleared here; the bodies stay in mBodies and are not returned to their
        // pools, which removeActors does.
        for (Body body : mBodies) {
            if (body == null) {
                continue;
            }

            if (body instanceof Elves) {
            }

            body.clearActions();
        }

        // Nulls every slot so the next fill sees empty columns.
        for (int i = 0; i != mAllBodies.length; i++) {
            Body[] bodyCol = mAllBodies[i];
            for (int j = 0; j != bodyCol.length; j++) {
                bodyCol[j] = null;
            }
        }

        // Row type, direction, position, serial, path width and the first flag are kept.
        mMovableBlockStart = 0;
        mLast = false;
        mRandMagic = false;
        mPreRoad = null;
        mRealY = NormalRoadRealY;
        mDrop = false;
        mChainSawNumber = 0;
        mHasMagic = false;
        mHasLavaWater = false;
    }

    public boolean isDrop() {
        return mDrop;
    }

    /**
     * True once no listed body still runs an action, which after drop means every fall has
     * finished; an empty list counts as dropped.
     */
    public boolean isDropped() {
        for (Body body : mBodies) {
            if (body == null) {
                continue;
            }
            if (body.hasAction()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds every body collected by setBodyPosition; before that call the list is empty and nothing
     * is added.
     */
    public void addToWorld(AbstractWorld world) {
        for (Body body : mBodies) {
            world.addBody(body);
        }
    }

    /**
     * Detaches each body, returns each non-null one to its pool, then resets row state and empties
     * the list. reset runs while the list still holds the freed bodies, so their actions are
     * cleared too, and the row can be filled again afterwards.
     */
    public void removeActors() {

        for (Body body : mBodies) {
            body.remove();
        }

        for (int i = 0; i != mBodies.size; i++) {
            Body actor = mBodies.get(i);
            if (actor == null) {
                continue;
            }

            Pools.free(actor);
        }
        reset();
        mBodies.clear();
    }

    public int getX() {
        return mRoadX;
    }

    public int getZ() {
        return mRoadZ;
    }

    public int getMovableBlockStart() {
        return mMovableBlockStart;
    }

    public int getValidPathWidth() {
        return mValidPathWidth;
    }

    /**
     * Weight row for the current band, set by initRowData; the random pickers below use it, so
     * initRowData must run before any fill.
     */
    private float[] mOutOfPathProbability;


    /**
     * Draws an index from the weight row with ProbabilityUtils.randIndex and looks it up in this
     * theme's out-of-path type list, so the list needs an entry for each weight.
     */
    private BodyType randOutOfPathObstacle() {
        int obsID = ProbabilityUtils.randIndex(mOutOfPathProbability);
        return sObstacleGeneratorStrategy.getOutPathBodyTypes(mRoadType)[obsID];
    }

    private float[] mOnPathProbability;

    /**
     * Same lookup for on-path types, used by every on-path picker below.
     */
    private BodyType randOnPathObstacle() {
        int obsId = ProbabilityUtils.randIndex(mOnPathProbability);
        return sObstacleGeneratorStrategy.getOnPathBodyTypes(mRoadType)[obsId];
    }

    /**
     * Decoration picks use their own weight rows and type lists, read only by initDecorateRoad.
     */
    private BodyType randDecorateOnPathObstacle() {
        int obsId = ProbabilityUtils.randIndex(mDecorateOnPathProbability);
        return sObstacleGeneratorStrategy.getDecorateOnPathBodyTypes(mRoadType)[obsId];
    }

    private BodyType randDecorateOutOfPathObstacle() {
        int obsId = ProbabilityUtils.randIndex(mDecorateOutOfPathProbability);
        return sObstacleGeneratorStrategy.getDecorateOutPathBodyTypes(mRoadType)[obsId];
    }


    /**
     * Rerolls until the type is none of the banned ones. The probability table must give some
     * allowed type weight, or this loop never returns; the same holds for the randOnPathWithout
     * and randOutOfPathWithout variants below.
     */
    private BodyType randOnPathObstacleInJoiningArea() {
        BodyType out;
        out = randOnPathObstacle();
        while (out == BodyType.ForestChainSaw ||
                out == BodyType.SnowWater ||
                out == BodyType.LavaWater ||
                out == BodyType.Magic) {
            out = randOnPathObstacle();
        }
        return out;
    }


    /**
     * Rerolls until the pick differs from the one banned type.
     */
    private BodyType randOnPathWithout(BodyType banType) {
        BodyType out = randOnPathObstacle();
        while (out == banType) {
            out = randOnPathObstacle();
        }
        return out;
    }

    private BodyType randOnPathWithout(BodyType banType1, BodyType banType2) {
        BodyType out = randOnPathObstacle();
        while (out == banType1 || out == banType2) {
            out = randOnPathObstacle();
        }
        return out;
    }

    private BodyType randOnPathWithout(BodyType banType1, BodyType banType2, BodyType banType3, BodyType banType4) {
        BodyType out = randOnPathObstacle();
        while (out == banType1 || out == banType2 || out == banType3 || out == banType4) {
            out = randOnPathObstacle();
        }
        return out;
    }

    private BodyType randOutOfPathWithout(BodyType banType) {
        BodyType out = randOutOfPathObstacle();
        while (out == banType) {
            out = randOutOfPathObstacle();
        }
        return out;
    }

    /**
     * MathUtils.random() lies in [0, 1), so 90% of calls give null and 10% give gold.
     */
    private BodyType randOnPathBonus() {
        float rand = MathUtils.random();
        if (rand < 0.9) {
            return null;
        }

        return OnPathBonusBodyTypes[0];
    }

    /**
     * Lava water is refused when the previous row has it or this row has rolled magic; with no
     * previous row only the magic flag matters.
     */
    private boolean canCreateLavaWater() {
        boolean can = true;
        if ((mPreRoad != null && mPreRoad.mHasLavaWater) || mRandMagic) {
            can = false;
        }
        return can;
    }

    /**
     * Fills empty ground slots from start to end inclusive with on-path picks, leaving columns
     * that already hold ground untouched. It stops once an addBody call has taken over the whole
     * row, e.g. with water, a chain saw or a door.
     */
    public void initOnPath(int start, int end, boolean joiningArea) {
        // E.g. start 3 and end 6 on a five-column row clamp end to 4.
        if (end >= mPathWidth) {
            end = mPathWidth - 1;
        }
        boolean rowFilled = false;
        // The last row's final column is filled first, so the loop below skips it.
        if (mLast) {
            if (mRoadType == RoadType.Dungeon) {
                Body[] bodyCol = mAllBodies[mAllBodies.length - 1];
                addBody(BodyType.DungeonAntiDote, bodyCol, mAllBodies.length - 1);
            } else if (mRoadType == RoadType.Desert) {
                Body[] bodyCol = mAllBodies[mAllBodies.length - 1];
                addBody(BodyType.DesertDesertWater, bodyCol, mAllBodies.length - 1);
            }
        }

        for (int i = start; i <= end; i++) {
            Body[] bodyCol = mAllBodies[i];
            if (bodyCol[0] == null) {

                // A row-wide type from an earlier column already owns every column, so nothing
                // more is placed.
                if (rowFilled) {
                    return;
                }
                BodyType bodyType = randOnPath(i, start, joiningArea);

                // Snow water replaces every column, so it is kept only while the grid is still
                // empty; if any column already has ground it becomes plain snow road.
                if (bodyType == BodyType.SnowWater) {
                    for (int ii = 0; ii < mAllBodies.length; ii++) {
                        Body bodyColInner[] = mAllBodies[ii];
                        if (bodyColInner[0] != null) {
                            bodyType = BodyType.SnowRoad;
                        }
                    }
                }

                rowFilled = addBody(bodyType, bodyCol, i);
            }
        }
    }

    /**
     * Fills every still-empty ground column once the path is in place. Columns in the window
     * around mMovableBlockStart get out-of-path obstacles and the rest plain land; e.g. a start of
     * 0 gives obstacles in columns 0 to 2 and land in 3 and 4. Rows already covered by water or
     * chain-saw orbitals are skipped entirely. isLastThree, desert rows and rows that rolled magic
     * leave magic out of the picks.
     */
    public void initOutOfPath(boolean isLastThree) {

        boolean full = rowFull();
        if (!full) {
            for (int i = 0; i != mPathWidth; i++) {
                Body[] bodyCol = mAllBodies[i];
                if (bodyCol[0] == null) {
                    BodyType bodyType = null;
                    // With Road1Capacity 5 the window runs from start - 1 to start + 2, four
                    // columns.
                    if (i >= mMovableBlockStart - 1 && i <= mMovableBlockStart + Road1Capacity - 3) {
                        if (mRandMagic || isLastThree || mRoadType == RoadType.Desert) {
                            bodyType = randOutOfPathWithout(BodyType.Magic);
                        } else {
                            bodyType = randOutOfPathObstacle();
                        }
                    } else {
                        bodyType = getLandType(mRoadType);
                    }


                    addBody(bodyType, bodyCol, i);
                }
            }
        }
    }


    /**
     * Places this row's valid path relative to the previous row's start: either the same start or
     * one column further, capped at mPathWidth - valid width (3). A coin flip decides, but when
     * lastIndex + preMovableBlockStartZ is 4 or less the step is forced. E.g. a previous start of
     * 1 with lastIndex 2 sums to 3, so the start becomes 2 and columns 2 and 3 are filled; a
     * previous start of 3 that steps would give 4, capped to 3.
     */
    public void initOnPathFromPre(int preMovableBlockStartZ, int preMovableCols, int lastIndex) {
        int movableBlockCols = getValidPathWidth();
        int maxOffSet = mPathWidth - movableBlockCols;
        if (maxOffSet == 0) {
            mMovableBlockStart = 0;
        } else if (maxOffSet > 0) {
            boolean stepOne = MathUtils.randomBoolean();
            if (lastIndex + preMovableBlockStartZ <= 4) {
                stepOne = true;
            }
            if (stepOne) {
                mMovableBlockStart = preMovableBlockStartZ + 1;
                if (mMovableBlockStart >= maxOffSet) {
                    mMovableBlockStart = maxOffSet;
                }
            } else {
                mMovableBlockStart = preMovableBlockStartZ;
            }


        }

        int movableBlockEndX = mMovableBlockStart + movableBlockCols - 1;
        initOnPath(mMovableBlockStart, movableBlockEndX, false);
    }


    /**
     * Chooses an on-path type for column pos, where start is the first path column. Joining-area
     * rows ban snow water, chain saws and magic, plus spines on a first row or lava water
     * otherwise. Lava rows allow lava water only at the start column of a non-first row that
     * canCreateLavaWater permits, and magic only at the start column of a row without magic. Rows
     * with rolled or inherited magic, the first flag or three chain saws ban water, chain saws,
     * magic and spines; other rows allow magic only at the start column.
     */
    private BodyType randOnPath(int pos, int start, boolean joiningArea) {
        BodyType bodyType;
        if (joiningArea) {
            if (isFirst()) {
                bodyType = randOnPathWithout(BodyType.SnowWater, BodyType.ForestChainSaw, BodyType.Magic, BodyType.Spine);
            } else {
                bodyType = randOnPathObstacleInJoiningArea();
            }
        } else if (mRoadType == RoadType.Lava) {

            if (!isFirst() &&
                    pos == start &&
                    canCreateLavaWater()) {

                if (!mHasMagic) {
                    bodyType = randOnPathObstacle();
                } else {
                    bodyType = randOnPathWithout(BodyType.Magic);
                }

            } else {
                if (pos == start && !mHasMagic) {
                    bodyType = randOnPathWithout(BodyType.LavaWater);
                } else {
                    bodyType = randOnPathWithout(BodyType.LavaWater, BodyType.Magic);
                }
            }

        } else if (mLast && mRoadType == RoadType.Dungeon && pos == 1) {
            bodyType = BodyType.DungeonAntiDote;
        } else if (mRoadType == RoadType.Forest &&
                mChainSawNumber <= 0 &&
                pos == start && pos >= 2) {
            // E.g. a forest row with no chain saw so far and a path starting at column 2 gets one
            // there; addBody then counts it.
            bodyType = BodyType.ForestChainSaw;
        } else if (mRandMagic ||
                isFirst() ||
                mHasMagic ||
                mChainSawNumber >= MaxChainSaw) {
            bodyType = randOnPathWithout(BodyType.SnowWater, BodyType.ForestChainSaw, BodyType.Magic, BodyType.Spine);
        } else {
            if (pos == start && !mHasMagic) {
                bodyType = randOnPathObstacle();
            } else {
                bodyType = randOnPathWithout(BodyType.Magic);
            }
        }
        return bodyType;
    }

    /**
     * Places bodyType into column pos and returns true only when the type took over the whole row
     * (chain saw, snow water, lava water, door), which tells initOnPath to stop. Layered types put
     * land on layer 0 and their object above it; bogs, poison, dungeon traps, ice and magma take
     * the ground slot themselves.
     */
    private boolean addBody(BodyType bodyType, Body[] bodyCol, int pos) {
        if (isMainRoad(bodyType)) {
            bodyCol[0] = createLand();
            addBonusBody(bodyCol, pos, 1);
        } else if (bodyType == BodyType.SandBox) {
            addSandBox(bodyCol, pos);
        } else if (bodyType == BodyType.ForestBog) {
            addBog(bodyCol, pos);
        } else if (bodyType == BodyType.Spine) {
            bodyCol[0] = createLand();

            DungeonSpine spine = (DungeonSpine) create(bodyType, pos);
            initSpine(spine, pos);
            bodyCol[1] = spine;

            bodyCol[2] = create(BodyType.SpineFence, pos);
        } else if (bodyType == BodyType.ForestChainSaw) {
            addChainSaw(pos);
            // Counted even when addChainSaw lays only land, so the cap in randOnPath still
            // advances.
            mChainSawNumber += 1;
            return true;
        } else if (bodyType == BodyType.ForestTrap) {
            addTrap(pos);
        } else if (bodyType == BodyType.DungeonPoison) {
            bodyCol[0] = create(bodyType, pos);
        } else if (bodyType == BodyType.DungeonTrap) {
            bodyCol[0] = create(bodyType, pos);
        } else if (bodyType == BodyType.SnowWater) {
            addSnowWater();
            return true;
        } else if (bodyType == BodyType.SnowIce) {
            bodyCol[0] = create(bodyType, pos);
        } else if (bodyType == BodyType.LavaMagma) {
            bodyCol[0] = create(bodyType, pos);
        } else if (bodyType == BodyType.LavaWater) {
            addLavaWater();
            return true;
        } else if (bodyType == BodyType.Magic) {
            addMagic(pos);
            // Also marks the row so later picks skip magic and lava water.
            mRandMagic = true;
        } else if (bodyType == BodyType.Door) {
            addDoor(pos);
            return true;
        } else {
            // Any other type gets land below and the created object on layer 1; a type without a
            // case in create leaves layer 1 null.
            if (bodyType == BodyType.ForestTree) {
                bodyCol[0] = createLand();
                bodyCol[1] = create(bodyType, pos);
            } else {
                bodyCol[0] = createLand();
                bodyCol[1] = create(bodyType, pos);
            }
        }
        return false;
    }

    /**
     * Plain ground types; addBody gives these land plus a possible gold bonus.
     */
    private boolean isMainRoad(BodyType bodyType) {
        return bodyType == BodyType.Forest ||
                bodyType == BodyType.Dungeon ||
                bodyType == BodyType.SnowRoad ||
                bodyType == BodyType.LavaRoad ||
                bodyType == BodyType.Desert;

    }

    /**
     * Land always goes down; the trap on layer 1 is left out while RoadGeneratorStrategy.mFirst is
     * set.
     */
    private void addTrap(int index) {
        mAllBodies[index][0] = createLand();
        if (!RoadGeneratorStrategy.mFirst) {
            mAllBodies[index][1] = create(BodyType.ForestTrap, index);
        }
    }

    /**
     * With RoadGeneratorStrategy.mFirst set, this only fills empty ground columns with land.
     * Otherwise every column becomes an orbital ground piece, replacing what was there, and one
     * chain saw sits on layer 1 of column 0, anchored at the row origin; rowFull then reports the
     * row as full.
     */
    private void addChainSaw(int index) {
        if (RoadGeneratorStrategy.mFirst) {
            for (int i = 0; i != mPathWidth; i++) {
                if (mAllBodies[i][0] == null) {
                    mAllBodies[i][0] = createLand();
                }
            }
        } else {
            for (int i = 0; i != mPathWidth; i++) {
                mAllBodies[i][0] = create(BodyType.ForestChainSawOrbital, i);
            }
            Body ChainSaw = create(BodyType.ForestChainSaw, 0);
            mAllBodies[0][1] = ChainSaw;
        }
    }

    /**
     * Covers every column with water, puts one floating piece on column 0 layer 1, a start baffle
     * on column 0 layer 2 and an end baffle on the last column layer 1. All are created with
     * offset 0; their world position comes later from the column they sit in, in setBodyPosition.
     */
    private void addSnowWater() {
        for (int i = 0; i != mPathWidth; i++) {
            mAllBodies[i][0] = create(BodyType.SnowWater, i);
        }
        Body Floating = create(BodyType.SnowFloating, 0);
        mAllBodies[0][1] = Floating;
        mAllBodies[0][2] = create(BodyType.SnowBaffle_Start, 0);
        mAllBodies[mPathWidth - 1][1] = create(BodyType.SnowBaffle_End, 0);
    }

    private void addDoor(int index) {
        // mid is 5 / 2 = 2, so all five columns get land on layer 0 and columns 1, 2 and 3 get a
        // second land piece on layer 1.
        int mid = mPathWidth / 2;
        for (int i = 0; i != mPathWidth; i++) {
            mAllBodies[i][0] = createLand();
            if (i == mid - 1 || i == mid + 1) {
                mAllBodies[i][1] = createLand();
            } else if (i == mid) {
                mAllBodies[i][1] = createLand();
            }
        }
        // A last dungeon row also gets an antidote on layer 2 of the middle column.
        if (mLast && mRoadType == RoadType.Dungeon) {
            mAllBodies[mid][2] = create(BodyType.DungeonAntiDote, mid);
        }
    }

    /**
     * Adds a 10% gold bonus into row[index] unless the column is the last one (offset 4), the row
     * is at Z 5 or below, the row sits below normal height as a decoration row, or the row is
     * already filled row-wide.
     */
    private void addBonusBody(Body[] row, int offset, int index) {
        if (offset != 4) {
            if (mRoadZ <= StartBonusZ) return;
            if (mRealY < NormalRoadRealY) return;
            if (rowFull()) return;

            BodyType bodyType = randOnPathBonus();
            if (bodyType != null) {
                row[index] = create(bodyType, offset);
            }
        }
    }

    /**
     * Gives the spine its block position from the column offset and this row's serial before
     * initState, so setSerial should already have run.
     */
    private void initSpine(DungeonSpine spine, int offset) {
        Vector2i worldPos = getWorldPos(offset);
        spine.setBlockX(worldPos.x);
        spine.setBlockZ(worldPos.y);
        spine.setListSerial(mSerial);
        spine.initState();
    }

    /**
     * Copies the column's block coordinates into a positional body such as a bog or sand-box lid.
     */
    private void initPositionalBody(PositionalBody positionalBody, int offset) {
        Vector2i worldPos = getWorldPos(offset);
        positionalBody.setBlockZ(worldPos.y);
        positionalBody.setBlockX(worldPos.x);
    }

    /**
     * The sand box is land with a lid on layer 1 that knows its block coordinates.
     */
    private void addSandBox(Body[] bodyCol, int offset) {
        Body block = createLand();
        bodyCol[0] = block;
        DesertSandBoxLid lid = (DesertSandBoxLid) create(BodyType.SandBoxLid, offset);
        initPositionalBody(lid, offset);
        bodyCol[1] = lid;
    }

    /**
     * The bog takes the ground slot itself, with nothing above it.
     */
    private void addBog(Body[] bodyCol, int offset) {
        ForestBog bog = (ForestBog) create(BodyType.ForestBog, offset);
        initPositionalBody(bog, offset);
        bodyCol[0] = bog;
    }


    private void addLavaWater() {
        // Flagged first so the next row's canCreateLavaWater sees it; the layout matches
        // addSnowWater with lava pieces.
        mHasLavaWater = true;
        for (int i = 0; i != mPathWidth; i++) {
            mAllBodies[i][0] = create(BodyType.LavaWater, i);
        }
        Body Floating = create(BodyType.LavaFloating, 0);
        mAllBodies[0][1] = Floating;
        mAllBodies[0][2] = create(BodyType.LavaBaffle_Start, 0);
        mAllBodies[mPathWidth - 1][1] = create(BodyType.LavaBaffle_End, 0);
    }

    /**
     * Scatters decoration per column. MathUtils.random(0, 10) returns 0 to 10 inclusive, so each
     * column gets a decorate out-of-path pick with odds 3/11 (0 to 2), a decorate on-path pick
     * with odds 1/11 (exactly 3) and otherwise stays empty. The null checks skip columns an
     * earlier row-wide pick already filled.
     */
    private void initDecorateRoad() {
        for (int i = 0; i < mPathWidth; i++) {
            Body[] bodyCol = mAllBodies[i];
            int rand = MathUtils.random(0, 10);
            if (rand <= 3) {
                if (bodyCol[0] == null) {
                    if (rand <= 2) {
                        addBody(randDecorateOutOfPathObstacle(), bodyCol, i);
                    }
                }
                if (bodyCol[0] == null) {
                    if (rand == 3) {
                        addBody(randDecorateOnPathObstacle(), bodyCol, i);
                    }
                }
            }
        }
    }

    /**
     * Builds a new decoration row for Left rows only: same theme and direction, same Z, X shifted
     * by offset, at the lower decoration height, with its band and sparse decoration filled. Other
     * directions give null. The bodies still need setBodyPosition before they have positions or
     * appear in the list.
     */
    public Road createDecorate(int offset) {
        Road road = null;
        if (mDirection == Direction.Left) {
            road = Road.create();

            road.mRealY = DecorateRoadRealY;

            road.setRoadType(mRoadType);
            road.setDirection(mDirection);
            road.setRoadPosition(mRoadX + offset, mRoadZ);
            road.initRowData();
            road.initDecorateRoad();
        }


        return road;
    }

    /**
     * Same as above but refills the given row, e.g. one emptied by removeActors; for non-Left rows
     * the given row is not touched and null is returned.
     */
    public Road createDecorate(int offset, Road road) {
        if (mDirection == Direction.Left) {
            road.mRealY = DecorateRoadRealY;

            road.setRoadType(mRoadType);
            road.setDirection(mDirection);
            road.setRoadPosition(mRoadX + offset, mRoadZ);
            road.initRowData();
            road.initDecorateRoad();
        } else {
            road = null;
        }


        return road;
    }

    /**
     * Left and Down rows run along X, Up and Right along Z. E.g. a row at X 10, Z 4 with offset 2
     * gives (12, 4) when Left and (10, 6) when Up. The result is the shared Tmp.
     */
    private Vector2i getWorldPos(int offset) {
        if (mDirection == Direction.Left || mDirection == Direction.Down) {
            Tmp.x = mRoadX + offset;
            Tmp.y = mRoadZ;
        } else {
            Tmp.x = mRoadX;
            Tmp.y = mRoadZ + offset;
        }
        return Tmp;
    }

    /**
     * True when the block lies on this row's span: on Left or Down rows Z must match and X lie in
     * roadX to roadX + 4; on Up or Right rows X must match and Z lie in that range. E.g. a Left
     * row at X 10, Z 4 contains (14, 4) but not (15, 4).
     */
    public boolean isHeroOn(int heroFutureX, int heroFutureZ) {
        int offset = mPathWidth - 1;
        if (mDirection == Direction.Left || mDirection == Direction.Down) {
            if (mRoadZ == heroFutureZ) {
                if (heroFutureX >= mRoadX && heroFutureX <= mRoadX + offset) {
                    return true;
                }
            }
        } else if (mDirection == Direction.Right || mDirection == Direction.Up) {
            if (mRoadX == heroFutureX) {
                if (heroFutureZ >= mRoadZ && heroFutureZ <= mRoadZ + offset) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests the hero's future block, not its current one.
     */
    public boolean isHeroOn(Hero hero) {
        int heroFutureX = hero.getFutureBlockX();
        int heroFutureZ = hero.getFutureBlockZ();
        return isHeroOn(heroFutureX, heroFutureZ);
    }

    /**
     * A row counts as full when its first ground slot is a chain-saw orbital or water, the types
     * that addChainSaw, addSnowWater and addLavaWater spread over every column; door rows use land
     * and are not counted.
     */
    private boolean rowFull() {
        boolean full = false;
        Body body = mAllBodies[0][0];
        if (body != null) {
            BodyType bodyType = body.getType();
            if (bodyType == BodyType.ForestChainSawOrbital || bodyType == BodyType.SnowWater || bodyType == BodyType.LavaWater) {
                full = true;
            }
        }
        return full;
    }


    /**
     * Returns the stack of bodies at a block. On a full row every block maps to one column: the
     * middle one on a first row, otherwise column 0, which carries the floating piece or chain
     * saw. Otherwise the block becomes a column index, e.g. X 13 on a Left row at X 10, Z
     * matching, gives column 3; blocks off the row give null. The returned array is the live grid
     * column.
     */
    public Body[] getObstacles(int x, int z) {
        Body[] bodies;
        if (rowFull()) {
            if (isFirst()) {
                bodies = mAllBodies[mPathWidth / 2];
            } else {
                bodies = mAllBodies[0];
            }
        } else {
            // 4 is the last column index of a five-column row.
            int offset = 4;
            if (mDirection == Direction.Left || mDirection == Direction.Down) {
                if (mRoadZ == z) {
                    if (x >= mRoadX && x <= mRoadX + offset) {
                        return mAllBodies[x - mRoadX];
                    }
                }
            } else if (mDirection == Direction.Right || mDirection == Direction.Up) {
                if (mRoadX == x) {
                    if (z >= mRoadZ && z <= mRoadZ + offset) {
                        return mAllBodies[z - mRoadZ];
                    }
                }
            }
            bodies = null;
        }
        return bodies;
    }


    public void setRoadPosition(int roadX, int roadZ) {
        mRoadX = roadX;
        mRoadZ = roadZ;
    }


    /**
     * Finds the distance band for mRoadZ, sets the path widths and takes the band's weight row
     * from each strategy table. It must run after setRoadType and setRoadPosition and before any
     * fill, since the picks and loops read what it sets.
     */
    public void initRowData() {
        int startRow = mRoadZ;
        int end = sStartRow.length - 1;
        int arrPos = end;
        for (int i = 0; i != end; i++) {
            if (startRow >= sStartRow[i] && startRow < sStartRow[i + 1]) {
                arrPos = i;
                break;
            }
        }
        setPathWidth();
        mOnPathProbability = sObstacleGeneratorStrategy.getOnPathBodyTypeProbability(mRoadType)[arrPos];
        mOutOfPathProbability = sObstacleGeneratorStrategy.getOutPathBodyTypeProbability(mRoadType)[arrPos];
        mDecorateOnPathProbability = sObstacleGeneratorStrategy.getDecorateOnPathBodyTypeProbability(mRoadType)[arrPos];
        mDecorateOutOfPathProbability = sObstacleGeneratorStrategy.getDecorateOutPathBodyTypeProbability(mRoadType)[arrPos];
    }

    /**
     * Types placed at ground height in setBodyPosition: the plain lands and ground hazards, plus
     * snow water, orbitals and magic. Lava water is not listed and gets its own lower offset.
     */
    private boolean isLand(BodyType bodyType) {
        return bodyType == BodyType.DropBlock ||
                bodyType == BodyType.TrapBlock ||
                bodyType == BodyType.Forest ||
                bodyType == BodyType.ForestChainSawOrbital ||
                bodyType == BodyType.ForestBog ||
                bodyType == BodyType.Dungeon ||
                bodyType == BodyType.DungeonPoison ||
                bodyType == BodyType.DungeonTrap ||
                bodyType == BodyType.Desert ||
                bodyType == BodyType.SnowRoad ||
                bodyType == BodyType.SnowIce ||
                bodyType == BodyType.SnowWater ||
                bodyType == BodyType.LavaMagma ||
                bodyType == BodyType.LavaRoad ||
                bodyType == BodyType.Magic;
    }

    /**
     * Turns the grid into world positions and appends each body to mBodies. World X starts at
     * mRoadX and world Z at -mRoadZ, so block Z grows toward negative world Z. Ground types sit at
     * mRealY + 4 (-1 on a normal row) and others at mRealY + 5 (0), shifted per type: chain saw up
     * 0.3, fence up 0.1, floating pieces down 0.7, baffles down 1 and lava water down 1.2. The
     * list is appended to, not cleared here; removeActors empties it.
     */
    void setBodyPosition() {
        float srcX = mRoadX;
        float srcZ = -mRoadZ;
        float realX;
        float realZ;
        float realY = mRealY;
        float crossWidth = 1f;
        float grassY = realY + 4.0f;
        float spineFenceH = 0.1f;
        float chainSawD = -0.3f;
        float sandBoxLidH = 0.05f;
        float sandBoxLidOffSetX = -0.1f;
        float snowFloatingH = -0.7f;
        float snowBaffleH = -1f;
        float snowBaffleW = 0.5f;
        float lavaWaterH = -1.2f;
        // Left and Down rows step +1 in world X per column; Up and Right rows step -1 in world Z,
        // that is +1 in block Z. The branches differ only in that step and in the baffle shift.
        if (mDirection == Direction.Left) {
            realX = srcX;
            realZ = srcZ;
            for (int i = 0; i != mPathWidth; i++) {
                Body[] bodyCol = mAllBodies[i];
                int len = bodyCol.length;
                for (int j = 0; j != len; j++) {
                    Body body = bodyCol[j];
                    if (body != null) {
                        BodyType bodyType = body.getType();
                        if (isLand(bodyType)) {
                            body.setPosition(realX, grassY, realZ);
                        } else if (bodyType == BodyType.SandBoxLid) {
                            body.setPosition(realX + sandBoxLidOffSetX, 5.0f + realY + sandBoxLidH, realZ);
                        } else if (bodyType == BodyType.SandBox) {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        } else if (bodyType == BodyType.ForestChainSaw) {
                            body.setPosition(realX, 5.0f + realY - chainSawD, realZ);
                        } else if (bodyType == BodyType.SpineFence) {
                            body.setPosition(realX, 5.0f + realY + spineFenceH, realZ);
                        } else if (bodyType == BodyType.SnowFloating || bodyType == BodyType.LavaFloating) {
                            body.setPosition(realX, 5.0f + realY + snowFloatingH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_Start || bodyType == BodyType.LavaBaffle_Start) {
                            // Baffles sit half a block outside the row ends: start at x - 0.5 of
                            // column 0 and end at x + 0.5 of the last column, e.g. a Left row at X
                            // 10 puts them at 9.5 and 14.5.
                            body.setPosition(realX - snowBaffleW, 5.0f + realY + snowBaffleH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_End || bodyType == BodyType.LavaBaffle_End) {
                            body.setPosition(realX + snowBaffleW, 5.0f + realY + snowBaffleH, realZ);
                        } else if (bodyType == BodyType.LavaWater) {
                            body.setPosition(realX, 5.0f + realY + lavaWaterH, realZ);
                        } else {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        }
                        mBodies.add(body);
                    }
                }
                realX += crossWidth;
            }
        } else if (mDirection == Direction.Up) {
            realX = srcX;
            realZ = srcZ;
            for (int i = 0; i != mPathWidth; i++) {
                Body[] bodyCol = mAllBodies[i];
                int len = bodyCol.length;
                for (int j = 0; j != len; j++) {
                    Body body = bodyCol[j];
                    if (body != null) {
                        BodyType bodyType = body.getType();
                        if (isLand(bodyType)) {
                            body.setPosition(realX, grassY, realZ);
                        } else if (bodyType == BodyType.SandBoxLid) {
                            body.setPosition(realX + sandBoxLidOffSetX, 5.0f + realY + sandBoxLidH, realZ);
                        } else if (bodyType == BodyType.SandBox) {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        } else if (bodyType == BodyType.ForestChainSaw) {
                            body.setPosition(realX, 5.0f + realY - chainSawD, realZ);
                        } else if (bodyType == BodyType.SpineFence) {
                            body.setPosition(realX, 5.0f + realY + spineFenceH, realZ);
                        } else if (bodyType == BodyType.SnowFloating || bodyType == BodyType.LavaFloating) {
                            body.setPosition(realX, 5.0f + realY + snowFloatingH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_Start || bodyType == BodyType.LavaBaffle_Start) {
                            // Along Z the start baffle moves 0.5 toward positive world Z, back
                            // before column 0, and the end baffle 0.5 the other way, past the last
                            // column.
                            body.setPosition(realX, 5.0f + realY + snowBaffleH, realZ + snowBaffleW);
                        } else if (bodyType == BodyType.SnowBaffle_End || bodyType == BodyType.LavaBaffle_End) {
                            body.setPosition(realX, 5.0f + realY + snowBaffleH, realZ - snowBaffleW);
                        } else if (bodyType == BodyType.LavaWater) {
                            body.setPosition(realX, 5.0f + realY + lavaWaterH, realZ);
                        } else {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        }
                        mBodies.add(body);
                    }
                }
                realZ -= crossWidth;
            }
        } else if (mDirection == Direction.Down) {
            realX = srcX;
            realZ = srcZ;
            for (int i = 0; i != mPathWidth; i++) {
                Body[] bodyCol = mAllBodies[i];
                int len = bodyCol.length;
                for (int j = 0; j != len; j++) {
                    Body body = bodyCol[j];
                    if (body != null) {
                        BodyType bodyType = body.getType();
                        if (isLand(bodyType)) {
                            body.setPosition(realX, grassY, realZ);
                        } else if (bodyType == BodyType.SandBoxLid) {
                            body.setPosition(realX + sandBoxLidOffSetX, 5.0f + realY + sandBoxLidH, realZ);
                        } else if (bodyType == BodyType.SandBox) {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        } else if (bodyType == BodyType.ForestChainSaw) {
                            body.setPosition(realX, 5.0f + realY - chainSawD, realZ);
                        } else if (bodyType == BodyType.SpineFence) {
                            body.setPosition(realX, 5.0f + realY + spineFenceH, realZ);
                        } else if (bodyType == BodyType.SnowFloating || bodyType == BodyType.LavaFloating) {
                            body.setPosition(realX, 5.0f + realY + snowFloatingH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_Start || bodyType == BodyType.LavaBaffle_Start) {
                            body.setPosition(realX - snowBaffleW, 5.0f + realY + snowBaffleH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_End || bodyType == BodyType.LavaBaffle_End) {
                            body.setPosition(realX + snowBaffleW, 5.0f + realY + snowBaffleH, realZ);
                        } else if (bodyType == BodyType.LavaWater) {
                            body.setPosition(realX, 5.0f + realY + lavaWaterH, realZ);
                        } else {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        }
                        mBodies.add(body);
                    }
                }
                realX += crossWidth;
            }
        } else if (mDirection == Direction.Right) {
            realX = srcX;
            realZ = srcZ;
            for (int i = 0; i != mPathWidth; i++) {
                Body[] bodyCol = mAllBodies[i];
                int len = bodyCol.length;
                for (int j = 0; j != len; j++) {
                    Body body = bodyCol[j];
                    if (body != null) {
                        BodyType bodyType = body.getType();
                        if (isLand(bodyType)) {
                            body.setPosition(realX, grassY, realZ);
                        } else if (bodyType == BodyType.SandBoxLid) {
                            body.setPosition(realX + sandBoxLidOffSetX, 5.0f + realY + sandBoxLidH, realZ);
                        } else if (bodyType == BodyType.SandBox) {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        } else if (bodyType == BodyType.ForestChainSaw) {
                            body.setPosition(realX, 5.0f + realY - chainSawD, realZ);
                        } else if (bodyType == BodyType.SpineFence) {
                            body.setPosition(realX, 5.0f + realY + spineFenceH, realZ);
                        } else if (bodyType == BodyType.SnowFloating || bodyType == BodyType.LavaFloating) {
                            body.setPosition(realX, 5.0f + realY + snowFloatingH, realZ);
                        } else if (bodyType == BodyType.SnowBaffle_Start || bodyType == BodyType.LavaBaffle_Start) {
                            body.setPosition(realX, 5.0f + realY + snowBaffleH, realZ + snowBaffleW);
                        } else if (bodyType == BodyType.SnowBaffle_End || bodyType == BodyType.LavaBaffle_End) {
                            body.setPosition(realX, 5.0f + realY + snowBaffleH, realZ - snowBaffleW);
                        } else if (bodyType == BodyType.LavaWater) {
                            body.setPosition(realX, 5.0f + realY + lavaWaterH, realZ);
                        } else {
                            body.setPosition(realX, 5.0f + realY, realZ);
                        }
                        mBodies.add(body);
                    }
                }
                realZ -= crossWidth;
            }
        }
    }


    /**
     * Returns the live grid column for an index of 0 to 4; changing the array changes the row.
     */
    public Body[] getBodies(int index) {
        return mAllBodies[index];
    }


    /**
     * Themes a row can take; each selects the path widths, land body class and probability tables
     * used above.
     */
    public enum RoadType {
        Forest,
        Dungeon,
        Desert,
        Snow,
        Lava,
    }


}
