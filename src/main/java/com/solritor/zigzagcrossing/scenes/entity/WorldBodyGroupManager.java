/*
 * Keeps one shared set of body groups per terrain, fills libGDX object pools ahead of use for the
 * bodies and actions those terrains use, and attaches the groups of the current road type to an
 * AbstractWorld. getInstance builds the singleton. Its constructor posts a runnable that later
 * builds the lava, desert, dungeon and snow groups on the application thread, raising each
 * terrain's static flag once that terrain is built. setWorld must run before updateRoadType, add
 * or clear. It stores the world, creates the zigzag road, gold and forest groups, and attaches
 * only the road and gold groups. updateRoadType then swaps which terrain's set is attached, add
 * routes each body into the group for its BodyType, and clear empties every group.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.scene3D.Ex3D_Action;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockGenerator;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertCactus;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertSandBoxLid;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertWater;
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
import com.solritor.zigzagcrossing.scenes.entity.object.LavaBaffle;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaMagma;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.LavaWater;
import com.solritor.zigzagcrossing.scenes.entity.object.Magic;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowBaffle;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowFloating;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowIce;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowIceFrozen;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowTree;
import com.solritor.zigzagcrossing.scenes.entity.object.SnowWater;

/**
 * Both constructors are private, so instances come only through getInstance.
 */
public class WorldBodyGroupManager {

    /**
     * Created on the first getInstance call and kept in this static field from then on; the null
     * check and the assignment are done without locking.
     */
    private static WorldBodyGroupManager INSTANCE;

    /**
     * Each flag turns true inside the runnable posted by syn, right after that terrain's groups
     * and pools are built, and nothing here sets one back to false. Forest has no flag because
     * setWorld builds it directly.
     */
    public static boolean mDungeonPrepared = false;
    public static boolean mSnowPrepared = false;
    public static boolean mLavaPrepared = false;

    /**
     * Set after initDesert, which runs between the lava and dungeon steps of the runnable.
     */
    public static boolean mDesertPrepared = false;
    /**
     * Forest groups in the order initForest appends them; this is the set updateRoadType attaches
     * for RoadType.Forest.
     */
    private Array<BodyGroup> mForestBodyGroups = new Array<BodyGroup>();
    private BodyGroup mForestBogGroup;
    private BodyGroup mForestChainSawOrbitalGroup;
    private BodyGroup mForestGroup;
    private BodyGroup mForestTreeGroup;
    /**
     * Created and attached by setWorld and never detached by updateRoadType, so gold stays in the
     * world whatever the road type; clear() still empties it.
     */
    private BodyGroup mGold;
    /**
     * Receives ZigzagRoadBefore bodies. Like mGold, it is attached once in setWorld rather than
     * per road type.
     */
    private BodyGroup mZigzagRoad;

    /**
     * Dungeon groups in append order, attached by updateRoadType for RoadType.Dungeon.
     */
    private Array<BodyGroup> mDungeonBodyGroups = new Array<BodyGroup>();
    private BodyGroup mDungeonFireStationGroup;
    private BodyGroup mDungeonGroup;
    private BodyGroup mDungeonPoisonGroup;
    private BodyGroup mDungeonTrapGroup;
    private BodyGroup mDungeonSpineFenceGroup;
    private BodyGroup mDungeonSpineGroup;

    /**
     * Snow groups in append order: road, water, tree, ice.
     */
    private Array<BodyGroup> mSnowBodyGroups = new Array<BodyGroup>();
    private BodyGroup mSnowTreeGroup;
    private BodyGroup mSnowIceGroup;
    private BodyGroup mSnowGroup;
    private BodyGroup mSnowWaterGroup;

    /**
     * Lava groups in append order: road, water, magma.
     */
    private Array<BodyGroup> mLavaBodyGroups = new Array<BodyGroup>();
    private BodyGroup mLavaGroup;
    private BodyGroup mLavaWaterGroup;
    private BodyGroup mLavaMagmaGroup;

    /**
     * Desert groups in append order: road, then cactus.
     */
    private Array<BodyGroup> mDesertBodyGroups = new Array<BodyGroup>();
    private BodyGroup mDesertCactusGroup;
    private BodyGroup mDesertGroup;

    /**
     * Road type whose groups are currently attached. It is null until the first updateRoadType
     * call, so that first switch detaches nothing.
     */
    private Road.RoadType mRoadType;

    /**
     * Multiplied by 15 to size each terrain's road group: 5 * 15 = 75, the same count used for
     * each warmed road-body pool.
     */
    int roadUnitNumber = 5;

    /**
     * Set by setWorld; addToWorld calls addActor on it, so switching to a non-null road type needs
     * setWorld to have run first.
     */
    private AbstractWorld mWorld;

    /**
     * syn only posts a runnable, so the lava, desert, dungeon and snow groups do not exist yet
     * when getInstance returns; they appear on a later frame.
     */
    private WorldBodyGroupManager() {
        syn();
    }

    /**
     * Stores the world without calling syn or building any groups, so every group field stays null
     * and every group array stays empty.
     */
    private WorldBodyGroupManager(AbstractWorld world) {
        mWorld = world;
    }

    /**
     * Must run before updateRoadType, add or clear, since those use the world and the road, gold
     * and forest groups created here.
     */
    public void setWorld(AbstractWorld world) {
        mWorld = world;
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        mZigzagRoad = blockGenerator.createZigzagRoadBeforeGroup(200);
        mGold = blockGenerator.createGoldBodyGroup(45);
        // initForest appends to mForestBodyGroups without clearing it, so each further setWorld
        // call adds four more forest groups to that set.
        initForest();
        // Only the road and gold groups are attached now; the forest groups join the world once
        // updateRoadType(Forest) is called.
        mWorld.addActor(mZigzagRoad);
        mWorld.addActor(mGold);
    }

    /**
     * The first call constructs the instance and so triggers syn; Gdx.app must already exist by
     * then, because syn calls postRunnable on it.
     */
    public static WorldBodyGroupManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WorldBodyGroupManager();
        }
        return INSTANCE;
    }

    // Prepares the remaining worlds and fills the object pools ahead of use.
    public void syn() {
        // postRunnable defers this body to the application thread, so syn returns at once and all
        // four flags stay false until the runnable has run.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Lava is built first, so mLavaPrepared is the earliest flag to turn true and
                // mSnowPrepared the last.
                initLava();
                mLavaPrepared = true;

                // The scratch array comes from the Array pool and is cleared first, because a
                // reused array can still hold entries from its previous user; it goes back to that
                // pool at the end.
                Array<Ex3D_Action> ss = Pools.obtain(Array.class);
                ss.clear();
                // All 100 actions are created before any is freed. Freeing each one right after
                // creating it would let the pool return the same object every time, leaving one
                // instance instead of 100.
                for (int i = 0; i != 100; ++i) {
                    Ex3D_Action s = Ex3D_ActionFactory.moveBy(0, 0, 0, 0);
                    ss.add(s);
                }
                for (int i = 0; i != ss.size; ++i) {
                    Ex3D_Action s = ss.get(i);
                    // Pools.free files each object in the pool for its runtime class. Pools.get
                    // uses a default cap of 100, so every count used in this class fits and
                    // nothing freed is dropped.
                    Pools.free(s);
                }

                ss.clear();
                for (int i = 0; i != 100; ++i) {
                    Ex3D_Action s = Ex3D_ActionFactory.sequence((Ex3D_Action) null);
                    ss.add(s);
                }
                for (int i = 0; i != ss.size; ++i) {
                    Ex3D_Action s = ss.get(i);
                    Pools.free(s);
                }

                ss.clear();
                // Only 40 scale actions are kept, against 100 for each other action kind.
                for (int i = 0; i != 40; ++i) {
                    Ex3D_Action s = Ex3D_ActionFactory.scaleTo(0, 0, 0, 0);
                    ss.add(s);
                }
                for (int i = 0; i != ss.size; ++i) {
                    Ex3D_Action s = ss.get(i);
                    Pools.free(s);
                }

                ss.clear();
                for (int i = 0; i != 100; ++i) {
                    Ex3D_Action s = Ex3D_ActionFactory.visible(true);
                    ss.add(s);
                }
                for (int i = 0; i != ss.size; ++i) {
                    Ex3D_Action s = ss.get(i);
                    Pools.free(s);
                }

                ss.clear();
                for (int i = 0; i != 100; ++i) {
                    Ex3D_Action s = Ex3D_ActionFactory.delay(0);
                    ss.add(s);
                }
                for (int i = 0; i != ss.size; ++i) {
                    Ex3D_Action s = ss.get(i);
                    Pools.free(s);
                }
                ss.clear();
                // Returns the scratch array to the Array pool, which initDesert, initDungeon and
                // initSnow each obtain again below.
                Pools.free(ss);

                // This one obtain and free creates the Magic pool with a single object. The loop
                // below reuses that object and makes three new ones, so the pool ends with four
                // free Magic bodies.
                Magic dd  = Pools.obtain(Magic.class);
                Pools.free(dd);

                Array<Body> ds = Pools.obtain(Array.class);
                for (int i = 0; i != 4; ++i) {
                    Magic s = Pools.obtain(Magic.class);
                    ds.add(s);
                }
                for (int i = 0; i != ds.size; ++i) {
                    Body s = ds.get(i);
                    Pools.free(s);
                }

                ds.clear();
                // Elves get a pool of two.
                for (int i = 0; i != 2; ++i) {
                    Elves s = Pools.obtain(Elves.class);
                    ds.add(s);
                }
                for (int i = 0; i != ds.size; ++i) {
                    Body s = ds.get(i);
                    Pools.free(s);
                }
                ds.clear();
                Pools.free(ds);

                // The remaining terrains are built in the order desert, dungeon, snow, each flag
                // raised only after its init returns.
                initDesert();

                mDesertPrepared = true;


                initDungeon();

                mDungeonPrepared = true;

                initSnow();

                mSnowPrepared = true;

                // Requests a collection only after all the allocation above has finished, still
                // inside the same runnable.
                System.gc();
            }
        });
    }

    /**
     * Builds four snow groups, records them in mSnowBodyGroups, then warms the body pools.
     * SnowBaffle, SnowFloating and SnowIceFrozen get pools but no group here.
     */
    public void initSnow() {
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        mSnowTreeGroup = blockGenerator.createSnowTreeGroup(15);
        mSnowIceGroup = blockGenerator.createSnowIceGroup(30);
        mSnowGroup = blockGenerator.createSnowRoadGroup(roadUnitNumber * 15);
        mSnowWaterGroup = blockGenerator.createSnowWaterGroup(roadUnitNumber * 15);

        mSnowBodyGroups.add(mSnowGroup);
        mSnowBodyGroups.add(mSnowWaterGroup);
        mSnowBodyGroups.add(mSnowTreeGroup);
        mSnowBodyGroups.add(mSnowIceGroup);

        // This single object is reused by the first obtain in the SnowFloating loop below, so that
        // pool ends with four, not five.
        SnowFloating sf = Pools.obtain(SnowFloating.class);
        Pools.free(sf);

        Array<Body> ss = Pools.obtain(Array.class);
        ss.clear();
        // 75 SnowRoad bodies, matching the 75 passed for mSnowGroup.
        for (int i = 0; i != 75; ++i) {
                SnowRoad s = Pools.obtain(SnowRoad.class);
                ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s = ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 10; ++i) {
            SnowBaffle s = Pools.obtain(SnowBaffle.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 4; ++i) {
            SnowFloating s = Pools.obtain(SnowFloating.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }
        ss.clear();
        // A one-pass loop, leaving exactly one SnowIceFrozen in its pool.
        for (int i = 0; i != 1; ++i) {
            SnowIceFrozen s = Pools.obtain(SnowIceFrozen.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            SnowTree s = Pools.obtain(SnowTree.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            SnowIce s = Pools.obtain(SnowIce.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        // SnowWater gets 40 pooled bodies, although its group was created with 75.
        for (int i = 0; i != 40; ++i) {
            SnowWater s = Pools.obtain(SnowWater.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        // The scratch array goes back to the Array pool, so the next init method can reuse it.
        Pools.free(ss);
    }

    /**
     * Runs from the posted runnable after the lava and action pools are filled; it builds the road
     * and cactus groups, then the body pools.
     */
    public void initDesert() {
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        mDesertGroup = blockGenerator.createDesertGroup(roadUnitNumber * 15);
        mDesertCactusGroup = blockGenerator.createDesertCactusGroup(30);
        mDesertBodyGroups.add(mDesertGroup);
        mDesertBodyGroups.add(mDesertCactusGroup);

        // Reused by the first obtain of the DesertSandBoxLid loop below, which then ends with 30
        // in the pool.
        DesertSandBoxLid sbf = Pools.obtain(DesertSandBoxLid.class);
        Pools.free(sbf);

        Array<Body> ss = Pools.obtain(Array.class);
        ss.clear();
        // 75 DesertRoad bodies, matching the 75 passed for mDesertGroup.
        for (int i = 0; i != 75; ++i) {
                DesertRoad s = Pools.obtain(DesertRoad.class);
                ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s = ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            DesertSandBoxLid s = Pools.obtain(DesertSandBoxLid.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }
        ss.clear();
        for (int i = 0; i != 30; ++i) {
            DesertCactus s = Pools.obtain(DesertCactus.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        // DesertWater gets five pooled bodies and no group of its own.
        for (int i = 0; i != 5; ++i) {
            DesertWater s = Pools.obtain(DesertWater.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        Pools.free(ss);

    }

    /**
     * Called from setWorld on the caller's thread rather than through the posted runnable, which
     * is why forest has no prepared flag.
     */
    public void initForest() {
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        mForestGroup = blockGenerator.createForestGroup(roadUnitNumber * 15);
        mForestTreeGroup = blockGenerator.createForestTreeGroup(30);
        mForestBogGroup = blockGenerator.createForestBogGroup(30);
        mForestChainSawOrbitalGroup = blockGenerator.createForestChainSawOrbitalGroup(20);

        mForestBodyGroups.add(mForestGroup);
        mForestBodyGroups.add(mForestTreeGroup);
        mForestBodyGroups.add(mForestBogGroup);
        mForestBodyGroups.add(mForestChainSawOrbitalGroup);

        // The forest road pool holds GenericLand bodies, 75 of them, matching the 75 passed for
        // mForestGroup.
        Array<Body> ss = Pools.obtain(Array.class);
        ss.clear();
        for (int i = 0; i != 75; ++i) {
                GenericLand s = Pools.obtain(GenericLand.class);
                ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s = ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            ForestTree s = Pools.obtain(ForestTree.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            ForestBog s = Pools.obtain(ForestBog.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 30; ++i) {
            // ForestTrap bodies are pooled, 30 of them, without a group here.
            ForestTrap s = Pools.obtain(ForestTrap.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        for (int i = 0; i != 20; ++i) {
            ForestChainSawOrbital s = Pools.obtain(ForestChainSawOrbital.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }
        ss.clear();
        for (int i = 0; i != 4; ++i) {
            // ForestChainSaw gets four pooled bodies; its orbital counterpart has both a group and
            // 20 pooled bodies.
            ForestChainSaw s = Pools.obtain(ForestChainSaw.class);
            ss.add(s);
        }
        for (int i = 0; i != ss.size; ++i) {
            Body s =  ss.get(i);
            Pools.free(s);
        }

        ss.clear();
        Pools.free(ss);
    }

    /**
     * Builds six dungeon groups in the order they are later attached, then fills the body pools,
     * including DungeonHeart, which has no group of its own.
     */
    public void initDungeon() {
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        mDungeonGroup = blockGenerator.createDungeonGroup(roadUnitNumber * 15);
        mDungeonFireStationGroup = blockGenerator.createDungeonFireStationGroup(30);
        mDungeonPoisonGroup = blockGenerator.createDungeonPoisonGroup(30);
        mDungeonTrapGroup = blockGenerator.createDungeonTrapGroup(30);
        mDungeonSpineFenceGroup = blockGenerator.createDungeonSpineFenceGroup(30);
        mDungeonSpineGroup = blockGenerator.createDungeonSpineGroup(30);

        mDungeonBodyGroups.add(mDungeonGroup);
        mDungeonBodyGroups.add(mDungeonFireStationGroup);
        mDungeonBodyGroups.add(mDungeonPoisonGroup);
        mDungeonBodyGroups.add(mDungeonSpineFenceGroup);
        mDungeonBodyGroups.add(mDungeonSpineGroup);
        mDungeonBodyGroups.add(mDungeonTrapGroup);

        // Each of these pools starts with one object; the matching loops below reuse it first, so
        // each still ends with 30.
        DungeonSpine ss = Pools.obtain(DungeonSpine.class);
        Pools.free(ss);

        DungeonSpineFence sf = Pools.obtain(DungeonSpineFence.class);
        Pools.free(sf);

        Array<Body> ds = Pools.obtain(Array.class);
        ds.clear();
        for (int i = 0; i != 75; ++i) {
                // 75 DungeonRoad bodies, matching the 75 passed for mDungeonGroup.
                DungeonRoad s = Pools.obtain(DungeonRoad.class);
                ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            DungeonPoison s = Pools.obtain(DungeonPoison.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s =  ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            DungeonTrap s = Pools.obtain(DungeonTrap.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s =  ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            DungeonSpine s = Pools.obtain(DungeonSpine.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s =  ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            DungeonSpineFence s = Pools.obtain(DungeonSpineFence.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s =  ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            // 30 DungeonHeart bodies are pooled even though no group takes them here.
            DungeonHeart s = Pools.obtain(DungeonHeart.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s =  ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        Pools.free(ds);
    }

    /**
     * The lava water group is sized with a literal 75, which equals roadUnitNumber * 15 only while
     * that field is 5.
     */
    public void initLava() {
        BlockGenerator blockGenerator = BlockGenerator.getInstance();
        // 5 * 15 = 75, so the road and water groups are created with the same count.
        mLavaGroup = blockGenerator.createLavaRoadGroup(roadUnitNumber * 15);
        mLavaWaterGroup = blockGenerator.createLavaWaterBodyGroup(75);
        mLavaMagmaGroup = blockGenerator.createLavaMagmaGroup(30);

        mLavaBodyGroups.add(mLavaGroup);
        mLavaBodyGroups.add(mLavaWaterGroup);
        mLavaBodyGroups.add(mLavaMagmaGroup);


        Array<Body> ds = Pools.obtain(Array.class);
        ds.clear();
        for (int i = 0; i != 75; ++i) {
            LavaRoad s = Pools.obtain(LavaRoad.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 75; ++i) {
            LavaWater s = Pools.obtain(LavaWater.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 30; ++i) {
            LavaMagma s = Pools.obtain(LavaMagma.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        // LavaBaffle (10) and LavaFloating (5) are pooled without a group of their own.
        for (int i = 0; i != 10; ++i) {
            LavaBaffle s = Pools.obtain(LavaBaffle.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        for (int i = 0; i != 5; ++i) {
            LavaFloating s = Pools.obtain(LavaFloating.class);
            ds.add(s);
        }
        for (int i = 0; i != ds.size; ++i) {
            Body s = ds.get(i);
            Pools.free(s);
        }

        ds.clear();
        Pools.free(ds);
    }

    /**
     * Maps a road type to its terrain's group set. Both null input and any type outside the five
     * cases return null, which updateRoadType treats as nothing to detach or attach.
     */
    private Array<BodyGroup> get(Road.RoadType roadType) {
        if (roadType == null)
            return null;
        switch (roadType) {
            case Dungeon:
                return mDungeonBodyGroups;
            case Forest:
                return mForestBodyGroups;
            case Lava:
                return mLavaBodyGroups;
            case Snow:
                return mSnowBodyGroups;
            case Desert:
                return mDesertBodyGroups;
        }
        return null;
    }

    /**
     * Calls clear on each group. The groups stay in their array, so switching back to this type
     * attaches the same group objects again.
     */
    private void removeFromWorld(Array<BodyGroup> groups) {
        for (BodyGroup g : groups) {
            g.clear();
        }
    }

    /**
     * Attaches the groups in array order, which is the order the matching init method appended
     * them.
     */
    private void addToWorld(Array<BodyGroup> groups) {
        for (BodyGroup g : groups) {
            mWorld.addActor(g);
        }
    }

    /**
     * Acts only on a change. Starting from null, Forest detaches nothing and attaches the four
     * forest groups; then Snow clears those four and attaches the four snow groups; Snow again
     * does nothing; null clears the snow set and attaches nothing.
     */
    public void updateRoadType(Road.RoadType roadType) {

        if (roadType != mRoadType) {
            Array<BodyGroup> os = get(mRoadType);
            if (os != null) {
                removeFromWorld(os);
            }
            mRoadType = roadType;
            Array<BodyGroup> ns = get(mRoadType);
            if (ns != null) {
                addToWorld(ns);
            }
        }
    }

    /**
     * Routes a body by comparing its BodyType, returning true once a group takes it and false for
     * any other type, in which case the body is not placed. Each terrain's groups exist only after
     * its init method has run, which for every terrain but forest happens in the runnable syn
     * posts.
     */
    public boolean add(Body b) {
        boolean added = false;
        Body.BodyType bodyType = b.getType();
        if (bodyType == Body.BodyType.Forest) {
            mForestGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.ForestTree) {
            mForestTreeGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.ForestBog) {
            mForestBogGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.ForestChainSawOrbital) {
            mForestChainSawOrbitalGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.Dungeon) {
            mDungeonGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.DungeonFireStation) {
            mDungeonFireStationGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.DungeonPoison) {
            mDungeonPoisonGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.DungeonTrap) {
            mDungeonTrapGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.SpineFence) {
            mDungeonSpineFenceGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.Spine) {
            mDungeonSpineGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.Desert) {
            mDesertGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.SnowRoad) {
            mSnowGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.LavaRoad) {
            mLavaGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.SnowTree) {
            mSnowTreeGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.SnowIce) {
            mSnowIceGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.DesertCactus) {
            mDesertCactusGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.SnowWater) {
            mSnowWaterGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.ZigzagRoadBefore) {
            // ZigzagRoadBefore and Gold bodies go to the groups made by setWorld, whatever road
            // type is attached.
            mZigzagRoad.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.LavaWater) {
            mLavaWaterGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.LavaMagma) {
            mLavaMagmaGroup.add(b);
            added = true;
        } else if (bodyType == Body.BodyType.Gold) {
            mGold.add(b);
            added = true;
        }
        return added;
    }

    /**
     * Same loop as removeFromWorld; clear() below runs it over all five terrain sets.
     */
    private void clear(Array<BodyGroup> array) {
        for (BodyGroup g : array) {
            g.clear();
        }
    }

    /**
     * Empties every terrain's groups plus gold and the zigzag road, whether or not they are
     * attached. mRoadType keeps its value, so a later updateRoadType with that same type does
     * nothing.
     */
    public void clear()
    {
        clear(mDesertBodyGroups);
        clear(mDungeonBodyGroups);
        clear(mForestBodyGroups);
        clear(mLavaBodyGroups);
        clear(mSnowBodyGroups);
        mGold.clear();
        mZigzagRoad.clear();
    }
}
