/*
 * Builds the 3D models for scene objects from files under behindscenes/data and registers a libGDX
 * Pool for each object type, so that Pools.obtain can create instances when needed. A single
 * lazily created instance does all the work in its constructor: it creates the OBJ, G3DJ and block
 * loaders, loads the models needed at once, then registers the pools. Each pool's newObject calls
 * a private factory. The factory either hands the object the shared empty Model, or loads that
 * type's real model the first time, caches it in a field and reuses it for every later instance.
 * The mUseComposedTexture flag chooses between an atlas region and a separate texture file.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scenes.entity.object.Cage;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertCactus;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertRoad;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertSandBoxLid;
import com.solritor.zigzagcrossing.scenes.entity.object.DesertWater;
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
import com.solritor.zigzagcrossing.scenes.entity.object.GoldEffect;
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
import com.solritor.zigzagcrossing.scenes.entity.object.ZigZagRoadUnit;
import com.solritor.zigzagcrossing.scenes.entity.object.ZigzagRoadAfter;

/**
 * Holds every loader and cached model, so all objects of one type built through the pools share
 * one Model. Its only public entry points are getInstance and init.
 */
public class CommonGenerator {

    /**
     * Stays null until the first getInstance call and is never cleared afterwards.
     */
    private static CommonGenerator INSTANCE;

    /** 单例模式 */
    public static CommonGenerator getInstance() {
        // The first call runs the constructor, which loads files and registers pools. Each later
        // call returns the same object.
        if (INSTANCE == null) {
            INSTANCE = new CommonGenerator();
        }
        return INSTANCE;
    }


    // model群
    private Model mElveModel;
    /**
     * Each lazily loaded model field stays null until the first object of its type is created. It
     * is then reused by every later object of that type.
     */
    private Model mLavaBaffleModel;
    private Model mLavaFloatingModel;
    private Model mSnowBaffleModel;
    private Model mSnowFloatingModel;
    private Model mSnowIceFrozenModel;
    private Model mChainSawModel;
    private Model mDesertWaterModel;
    private Model mGoldModel;
    private Model mGoldEffectModel;
    /**
     * A Model with no meshes, nodes or materials. It is handed to every type whose factory does
     * not load a real model.
     */
    private Model mEmptyModel;
    private Model mMagicModel;
    private Model mDungeonHeartModel;
    private Model mForestTrapModel;
    private Model mCageModel;
    private Model mSandBoxLidModel;
    /**
     * A BlockModel, unlike the fields above, built through BlockObjLoader rather than the libGDX
     * loaders. It is shared by every explosion particle.
     */
    private BlockModel mHeroExplosionModel;

    /**
     * Loads the .obj files into standard libGDX Models for the createModel overloads.
     */
    private ObjLoader mObjLoader;
    /**
     * Reads .g3dj files, which are JSON, and is used by createG3djModel.
     */
    private G3dModelLoader mG3dModelLoader;
    /**
     * Produces BlockModelData for createBlockModel and createHeroExplosionModel.
     */
    private BlockObjLoader objLoader;

    /**
     * Forces the constructor to run, which registers the pools. Call it before any Pools.obtain
     * for these types: otherwise libGDX Pools creates its own reflection-based pool, which
     * bypasses the factories here. The constructor creates Textures, so this must run after the
     * libGDX application has started and on its rendering thread.
     */
    public static void init() {
        getInstance();
    }

    private CommonGenerator() {
        mObjLoader = new ObjLoader();
        mG3dModelLoader = new G3dModelLoader(new JsonReader());
        objLoader = new BlockObjLoader();
        // Models are loaded before the pools are registered. This way mEmptyModel and
        // mSandBoxLidModel are already set when any pool first creates an object.
        initModels();
        initPools();
    }


    /**
     * Never reassigned in the shown code, so every factory that checks it takes the
     * separate-texture-file branch. Setting it to true switches them to regions of the game model
     * atlas.
     */
    private boolean mUseComposedTexture = false;


    /** 当 初始化时, 就可以初始化的model */
    private void initModels() {
        /* init pics data */
        Texture t = null;
        // Loaded as a standalone Texture. createModel(String, Texture) then sets linear filtering
        // on it and makes it the diffuse texture of the first material.
        t = createTexture("fence_desert_fx.tga");
        mSandBoxLidModel = createModel("sandBoxLid.obj", t);
        // Adds a default BlendingAttribute to the first material so the texture's alpha channel
        // blends with what is behind it. This model is loaded eagerly here, unlike the lazily
        // loaded ones.
        mSandBoxLidModel.materials.get(0).set(new BlendingAttribute());

        // 创建个空的模型给有些对象使用
        mEmptyModel = new Model();

    }


    /**
     * The elves model is read from a G3DJ file on the first call only. Blending is added inside
     * the null check, so the shared material gets it once.
     */
    private Elves createElves() {
        if (mElveModel == null) {
            mElveModel = createG3djModel("elves.g3dj", "elves", null);
            mElveModel.materials.get(0).set(new BlendingAttribute());
        }

        return new Elves(mElveModel);
    }

    /**
     * Builds a new model and a new texture on every call. Only createSnowIceFrozen calls it, and
     * that method caches the result so the loading happens once.
     */
    private Model createSnowIceFrozenModel() {
        Texture t = createTexture("snow_ice_frozen.tga");
        Model model = this.createModel("snow_ice_frozen.obj", t);
        model.materials.get(0).set(new BlendingAttribute());
        return model;
    }

    private DungeonSpine createSpine() {
        return new DungeonSpine(mEmptyModel);
    }

    private DungeonPoison createDungeonPoison() {
        return new DungeonPoison(mEmptyModel);
    }

    /**
     * With the flag false, loads dungeon_heart.obj and creates a texture from dungeon_heart.jpg as
     * its diffuse texture. The texture is created only when the model field is still null. The
     * same check-load-cache pattern is repeated in the other lazy factories.
     */
    private DungeonHeart createDungeonHeart() {
        if (mDungeonHeartModel == null) {
            if (mUseComposedTexture) {
                mDungeonHeartModel = createModel("dungeon_heart.obj", "dungeon_heart", null);
            } else {
                mDungeonHeartModel = createModel("dungeon_heart.obj", "dungeon_heart.jpg");
            }
        }
        return new DungeonHeart(mDungeonHeartModel);
    }

    private DungeonTrap createDungeonTrap() {
        return new DungeonTrap(mEmptyModel);
    }

    private DungeonFireStation createFireStation() {
        return new DungeonFireStation(mEmptyModel);
    }

    private GenericLand createGenericLand() {
        return new GenericLand(mEmptyModel);
    }


    /**
     * Like the other empty-model factories, this loads nothing. It only wraps the shared empty
     * Model in a new object.
     */
    private DesertRoad createDesert() {
        return new DesertRoad(mEmptyModel);
    }

    /**
     * Follows the same lazy pattern as createDungeonHeart, using desert_water.obj with
     * desert_water.jpg.
     */
    private DesertWater createDesertWater() {
        if (mDesertWaterModel == null) {
            if (mUseComposedTexture) {
                mDesertWaterModel = createModel("desert_water.obj", "desert_water", null);
            } else {
                mDesertWaterModel = createModel("desert_water.obj", "desert_water.jpg");
            }
        }
        return new DesertWater(mDesertWaterModel);
    }

    private DesertCactus createDesertCactus() {
        return new DesertCactus(mEmptyModel);
    }

    /**
     * SnowFloating uses the snow_road mesh and texture, not a file named after the class.
     */
    private SnowFloating createSnowFloating() {
        if (mSnowFloatingModel == null) {
            if (mUseComposedTexture) {
                mSnowFloatingModel = createModel("snow_road.obj", "snow_road", null);
            } else {
                mSnowFloatingModel = createModel("snow_road.obj", "snow_road.jpg");
            }
        }
        return new SnowFloating(mSnowFloatingModel);
    }

    private SnowRoad createSnowRoad() {
        return new SnowRoad(mEmptyModel);
    }

    private SnowTree createSnowTree() {
        return new SnowTree(mEmptyModel);
    }

    private SnowIce createSnowIce() {
        return new SnowIce(mEmptyModel);
    }

    /**
     * Delegates the loading to createSnowIceFrozenModel, so the blending attribute set there is
     * part of the cached model.
     */
    private SnowIceFrozen createSnowIceFrozen() {
        if (mSnowIceFrozenModel == null) {
            mSnowIceFrozenModel = createSnowIceFrozenModel();
        }
        return new SnowIceFrozen(mSnowIceFrozenModel);
    }

    private SnowWater createSnowWater() {
        return new SnowWater(mEmptyModel);
    }

    /**
     * Loads snow_baffle.obj and snow_baffle.jpg once, then shares that model among all SnowBaffle
     * objects.
     */
    private SnowBaffle createSnowBaffle() {
        if (mSnowBaffleModel == null) {
            if (mUseComposedTexture) {
                mSnowBaffleModel = createModel("snow_baffle.obj", "snow_baffle", null);
            } else {
                mSnowBaffleModel = createModel("snow_baffle.obj", "snow_baffle.jpg");
            }
        }

        return new SnowBaffle(mSnowBaffleModel);
    }

    /**
     * Loads lava_baffle.obj and lava_baffle.jpg once, then shares that model among all LavaBaffle
     * objects.
     */
    private LavaBaffle createLavaBaffle() {
        if (mLavaBaffleModel == null) {
            if (mUseComposedTexture) {
                mLavaBaffleModel = createModel("lava_baffle.obj", "lava_baffle", null);
            } else {
                mLavaBaffleModel = createModel("lava_baffle.obj", "lava_baffle.jpg");
            }
        }

        return new LavaBaffle(mLavaBaffleModel);
    }

    private LavaRoad createLavaRoad() {
        return new LavaRoad(mEmptyModel);
    }

    private LavaMagma createLavaMagma() {
        return new LavaMagma(mEmptyModel);
    }

    /**
     * LavaFloating uses the lava_road mesh and texture, just as SnowFloating uses snow_road.
     */
    private LavaFloating createLavaFloating() {
        if (mLavaFloatingModel == null) {
            if (mUseComposedTexture) {
                mLavaFloatingModel = createModel("lava_road.obj", "lava_road", null);
            } else {
                mLavaFloatingModel = createModel("lava_road.obj", "lava_road.jpg");
            }
        }

        return new LavaFloating(mLavaFloatingModel);
    }


    private DungeonSpineFence createSpineFence() {
        return new DungeonSpineFence(mEmptyModel);
    }

    /**
     * Loads magic.obj and magic.jpg once, then shares that model among all Magic objects.
     */
    private Magic createMagic() {
        if (mMagicModel == null) {
            if (mUseComposedTexture) {
                mMagicModel = createModel("magic.obj", "magic", null);
            } else {
                mMagicModel = createModel("magic.obj", "magic.jpg");
            }
        }

        return new Magic(mMagicModel);
    }

    /**
     * Reuses the model loaded in initModels, so no null check is needed here.
     */
    private DesertSandBoxLid createSandBoxLid() {
        return new DesertSandBoxLid(mSandBoxLidModel);
    }


    /**
     * Gold objects get the empty model. The separate effect model comes from createGoldEffect.
     */
    private Gold createGold() {
        return new Gold(mEmptyModel);
    }

    /**
     * Uses a .png texture, unlike the .jpg files used elsewhere. Blending is added once on the
     * cached model's first material so the texture's alpha is applied.
     */
    private GoldEffect createGoldEffect() {
        if (mGoldEffectModel == null) {
            if (mUseComposedTexture) {
                mGoldEffectModel = createModel("gold_effect.obj", "gold_effect", null);
            } else {
                mGoldEffectModel = createModel("gold_effect.obj", "gold_effect.png");
            }
            mGoldEffectModel.materials.get(0).set(new BlendingAttribute());
        }

        return new GoldEffect(mGoldEffectModel);
    }


    /**
     * Loads chainsaw.obj and chainsaw.jpg once, then shares that model among all ForestChainSaw
     * objects.
     */
    private ForestChainSaw createForestChainSaw() {
        if (mChainSawModel == null) {
            if (mUseComposedTexture) {
                mChainSawModel = createModel("chainsaw.obj", "chainsaw", null);
            } else {
                mChainSawModel = createModel("chainsaw.obj", "chainsaw.jpg");
            }
        }
        return new ForestChainSaw(mChainSawModel);
    }


    private ForestTree createForestTree() {
        return new ForestTree(mEmptyModel);
    }

    private ForestBog createForestBog() {
        return new ForestBog(mEmptyModel);
    }

    private ForestChainSawOrbital createForestChainSawOrbital() {
        return new ForestChainSawOrbital(mEmptyModel);
    }


    /**
     * Reads trapAttack.g3dj through the G3DJ loader once, then shares it among all ForestTrap
     * objects.
     */
    private ForestTrap createForestTrap() {
        if (mForestTrapModel == null) {
            mForestTrapModel = createG3djModel("trapAttack.g3dj", "trapAttack", null);
        }

        return new ForestTrap(mForestTrapModel);
    }

    /**
     * Reads cage.g3dj through the G3DJ loader once, then shares it among all Cage objects.
     */
    private Cage createCage() {
        if (mCageModel == null) {
            mCageModel = createG3djModel("cage.g3dj", "cage", null);
        }

        return new Cage(mCageModel);
    }

    private DungeonRoad createDungeon() {
        return new DungeonRoad(mEmptyModel);
    }



    /**
     * The explosion BlockModel is built once from heroExplosion.obj. Every particle gets the same
     * BlockModel together with the three constant arguments shown.
     */
    private HeroExplosion.HeroExplosionParticle createHeroParticle() {
        if (mHeroExplosionModel == null) {
            mHeroExplosionModel = createHeroExplosionModel();
        }

        return new HeroExplosion.HeroExplosionParticle(mHeroExplosionModel, 10, 0, 0);
    }



    /**
     * Loads the OBJ with flipV set to true, which flips the texture V coordinate. If fileName is
     * not null, a new Texture is created from it with linear filtering and made the diffuse
     * texture of the first material. If fileName is null, the loader's own material is kept. The
     * method expects at least one material.
     */
    private Model createModel(String objFileName, String fileName) {
        Model model = mObjLoader.loadModel(Gdx.files.internal("behindscenes/data/" + objFileName), true);
        if (fileName != null) {
            Texture t = createTexture(fileName);
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            model.materials.get(0).set(TextureAttribute.createDiffuse(t));
        }
        return model;
    }

    /**
     * If atlas is null, it falls back to the game model atlas from TextureAssets. picName must
     * name a region in that atlas, because findRegion returns null for an unknown name. The
     * region, not a separate texture, becomes the first material's diffuse texture.
     */
    private Model createModel(String objFileName, String picName, TextureAtlas atlas) {
        Model model = mObjLoader.loadModel(Gdx.files.internal("behindscenes/data/" + objFileName), true);
        if (atlas == null) {
            atlas = TextureAssets.getGameModelTextureAtlas();
        }
        model.materials.get(0).set(TextureAttribute.createDiffuse(atlas.findRegion(picName)));
        return model;
    }
    
    /**
     * Loads a G3DJ file with the JSON-backed loader, reading from the same data folder as the OBJ
     * loaders.
     */
    private Model createG3djModel(String objFileName, String picName, TextureAtlas atlas) {
        return mG3dModelLoader.loadModel(Gdx.files.internal("behindscenes/data/" + objFileName));
    }

    /**
     * Each call creates a separate Texture in RGBA8888 format without mipmaps. Callers call it
     * only once per cached model.
     */
    private Texture createTexture(String fileName) {
        return new Texture(Gdx.files.internal("behindscenes/data/" + fileName),
                Pixmap.Format.RGBA8888, false);
    }

    /**
     * Works like the fileName overload, but the caller supplies an existing Texture. Its filter is
     * set to linear here before it is attached as the diffuse texture.
     */
    private Model createModel(String objFileName, Texture t) {
        Model model = mObjLoader.loadModel(Gdx.files.internal("behindscenes/data/" + objFileName), true);
        if (t != null) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            model.materials.get(0).set(TextureAttribute.createDiffuse(t));
        }
        return model;
    }

    /**
     * Reads path1.obj through BlockObjLoader with the same flip and third argument as the
     * explosion model, and wraps the data in a BlockModel.
     */
    private BlockModel createBlockModel() {
        String objFileName = "path1.obj";
        BlockModelData model = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/" + objFileName), true, 1);
        return new BlockModel(model);
    }


    /**
     * Builds the particle geometry for createHeroParticle. It returns a new BlockModel each call,
     * and the caller caches it.
     */
    private BlockModel createHeroExplosionModel() {
        String objFileName = "heroExplosion.obj";
        BlockModelData model = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/" + objFileName), true, 1);
        return new BlockModel(model);
    }

    /**
     * Each Pools.set replaces any pool already registered for that class. A pool calls newObject
     * only when obtain finds it empty, so models behind lazy factories load on the first obtain of
     * their type, not here.
     */
    private void initPools() {
        Pools.set(ForestTree.class, new Pool<ForestTree>() {
            @Override
            protected ForestTree newObject() {
                return CommonGenerator.this.createForestTree();
            }
        });

        Pools.set(Gold.class, new Pool<Gold>() {
            @Override
            protected Gold newObject() {
                return CommonGenerator.this.createGold();
            }
        });

        Pools.set(GoldEffect.class, new Pool<GoldEffect>() {
            @Override
            protected GoldEffect newObject() {
                return CommonGenerator.this.createGoldEffect();
            }
        });

        Pools.set(DungeonSpine.class, new Pool<DungeonSpine>() {
            @Override
            protected DungeonSpine newObject() {
                return CommonGenerator.this.createSpine();
            }
        });



        // Registers the pool under the nested particle class, so HeroExplosion code can obtain
        // particles that share the cached BlockModel.
        Pools.set(HeroExplosion.HeroExplosionParticle.class, new Pool<HeroExplosion.HeroExplosionParticle>() {
            @Override
            protected HeroExplosion.HeroExplosionParticle newObject() {
                return CommonGenerator.this.createHeroParticle();
            }
        });


        Pools.set(DungeonSpineFence.class, new Pool<DungeonSpineFence>() {
            @Override
            protected DungeonSpineFence newObject() {
                return CommonGenerator.this.createSpineFence();
            }
        });

        Pools.set(DesertSandBoxLid.class, new Pool<DesertSandBoxLid>() {
            @Override
            protected DesertSandBoxLid newObject() {
                return CommonGenerator.this.createSandBoxLid();
            }
        });

        Pools.set(GenericLand.class, new Pool<GenericLand>() {
            @Override
            protected GenericLand newObject() {
                return CommonGenerator.this.createGenericLand();
            }
        });

        Pools.set(ForestChainSaw.class, new Pool<ForestChainSaw>() {
            @Override
            protected ForestChainSaw newObject() {
                return CommonGenerator.this.createForestChainSaw();
            }
        });

        Pools.set(ForestChainSawOrbital.class, new Pool<ForestChainSawOrbital>() {
            @Override
            protected ForestChainSawOrbital newObject() {
                return CommonGenerator.this.createForestChainSawOrbital();
            }
        });

        Pools.set(ForestTrap.class, new Pool<ForestTrap>() {
            @Override
            protected ForestTrap newObject() {
                return CommonGenerator.this.createForestTrap();
            }
        });


        Pools.set(ForestBog.class, new Pool<ForestBog>() {
            @Override
            protected ForestBog newObject() {
                return CommonGenerator.this.createForestBog();
            }
        });


        Pools.set(DungeonRoad.class, new Pool<DungeonRoad>() {
            @Override
            protected DungeonRoad newObject() {
                return CommonGenerator.this.createDungeon();
            }
        });

        Pools.set(DungeonFireStation.class, new Pool<DungeonFireStation>() {
            @Override
            protected DungeonFireStation newObject() {
                return CommonGenerator.this.createFireStation();
            }
        });

        Pools.set(DungeonPoison.class, new Pool<DungeonPoison>() {
            @Override
            protected DungeonPoison newObject() {
                return CommonGenerator.this.createDungeonPoison();
            }
        });


        Pools.set(DungeonHeart.class, new Pool<DungeonHeart>() {
            @Override
            protected DungeonHeart newObject() {
                return CommonGenerator.this.createDungeonHeart();
            }
        });

        Pools.set(DungeonTrap.class, new Pool<DungeonTrap>() {
            @Override
            protected DungeonTrap newObject() {
                return CommonGenerator.this.createDungeonTrap();
            }
        });

        Pools.set(DesertRoad.class, new Pool<DesertRoad>() {
            @Override
            protected DesertRoad newObject() {
                return CommonGenerator.this.createDesert();
            }
        });


        Pools.set(DesertWater.class, new Pool<DesertWater>() {
            @Override
            protected DesertWater newObject() {
                return CommonGenerator.this.createDesertWater();
            }
        });

        Pools.set(DesertCactus.class, new Pool<DesertCactus>() {
            @Override
            protected DesertCactus newObject() {
                return CommonGenerator.this.createDesertCactus();
            }
        });

        Pools.set(SnowIce.class, new Pool<SnowIce>() {
            @Override
            protected SnowIce newObject() {
                return CommonGenerator.this.createSnowIce();
            }
        });

        Pools.set(SnowTree.class, new Pool<SnowTree>() {
            @Override
            protected SnowTree newObject() {
                return CommonGenerator.this.createSnowTree();
            }
        });


        Pools.set(SnowWater.class, new Pool<SnowWater>() {
            @Override
            protected SnowWater newObject() {
                return CommonGenerator.this.createSnowWater();
            }
        });


        Pools.set(SnowRoad.class, new Pool<SnowRoad>() {
            @Override
            protected SnowRoad newObject() {
                return CommonGenerator.this.createSnowRoad();
            }
        });


        Pools.set(SnowFloating.class, new Pool<SnowFloating>() {
            @Override
            protected SnowFloating newObject() {
                return CommonGenerator.this.createSnowFloating();
            }
        });


        Pools.set(SnowIceFrozen.class, new Pool<SnowIceFrozen>() {
            @Override
            protected SnowIceFrozen newObject() {
                return CommonGenerator.this.createSnowIceFrozen();
            }
        });


        Pools.set(SnowBaffle.class, new Pool<SnowBaffle>() {
            @Override
            protected SnowBaffle newObject() {
                return CommonGenerator.this.createSnowBaffle();
            }
        });

        Pools.set(LavaRoad.class, new Pool<LavaRoad>() {
            @Override
            protected LavaRoad newObject() {
                return CommonGenerator.this.createLavaRoad();
            }
        });


        Pools.set(LavaMagma.class, new Pool<LavaMagma>() {
            @Override
            protected LavaMagma newObject() {
                return CommonGenerator.this.createLavaMagma();
            }
        });


        // LavaWater, like DoorSide, ZigZagRoadUnit and ZigzagRoadAfter below, is built inline with
        // the shared empty Model and has no factory method.
        Pools.set(LavaWater.class, new Pool<LavaWater>() {
            @Override
            protected LavaWater newObject() {
                return new LavaWater(CommonGenerator.this.mEmptyModel);
            }
        });

        Pools.set(LavaBaffle.class, new Pool<LavaBaffle>() {
            @Override
            protected LavaBaffle newObject() {
                return CommonGenerator.this.createLavaBaffle();
            }
        });


        Pools.set(LavaFloating.class, new Pool<LavaFloating>() {
            @Override
            protected LavaFloating newObject() {
                return CommonGenerator.this.createLavaFloating();
            }
        });


        Pools.set(Cage.class, new Pool<Cage>() {
            @Override
            protected Cage newObject() {
                return CommonGenerator.this.createCage();
            }
        });


        Pools.set(Magic.class, new Pool<Magic>() {
            @Override
            protected Magic newObject() {
                return CommonGenerator.this.createMagic();
            }
        });


        Pools.set(Elves.class, new Pool<Elves>() {
            @Override
            protected Elves newObject() {
                return CommonGenerator.this.createElves();
            }
        });



        // Builds DoorSide inline with the shared empty Model, so obtaining it never loads files.
        Pools.set(DoorSide.class, new Pool<DoorSide>() {
            @Override
            protected DoorSide newObject() {
                return new DoorSide(CommonGenerator.this.mEmptyModel);
            }
        });

        // Builds each road unit inline with the shared empty Model, so obtaining one never loads
        // files.
        Pools.set(ZigZagRoadUnit.class, new Pool<ZigZagRoadUnit>() {
            @Override
            protected ZigZagRoadUnit newObject() {
                return new ZigZagRoadUnit(CommonGenerator.this.mEmptyModel);
            }
        });

        Pools.set(ZigzagRoadAfter.class, new Pool<ZigzagRoadAfter>() {
            @Override
            protected ZigzagRoadAfter newObject() {
                return new ZigzagRoadAfter(CommonGenerator.this.mEmptyModel);
            }
        });

    }

}
