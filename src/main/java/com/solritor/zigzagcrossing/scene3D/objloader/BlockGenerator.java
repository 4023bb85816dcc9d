/*
 * Builds and caches the 3D block models for each terrain and obstacle kind and wraps them in
 * BodyGroup instances sized by the caller. Each public create...Group method loads its OBJ file
 * from behindscenes/data through one shared BlockObjLoader on first use. It then attaches a
 * diffuse texture, taken either from a separate JPEG or from a region of the game model atlas
 * depending on mUseComposedTexture, and stores the BlockModel in a field. Every call returns a
 * fresh BodyGroup over that cached model, so all groups of one kind share one model and its
 * materials. The bog, trap and magma groups also register two diffuse attributes with the
 * BodyGroup so their texture can be switched later.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.scenes.entity.BodyGroup;

public class BlockGenerator {
	/**
	 * One loader is reused for every OBJ read; it is created once in the private constructor.
	 */
	private BlockObjLoader objLoader;
	private BlockModel mForestModel;
	private BlockModel mForestChainSawOrbitalModel;
	private BlockModel mTreeModel;
    private BlockModel mDungeonModel;
    private BlockModel mDesertModel;
    private BlockModel mCactusModel;
    private BlockModel mSnowRoadModel;
    private BlockModel mSnowTreeModel;
    private BlockModel mSnowIceModel;
    private BlockModel mSnowWaterModel;
    private BlockModel mLavaRoadModel;
    private BlockModel mLavaWaterModel;
    private BlockModel mDungeonPoisonModel;
    private BlockModel mDungeonTrapModel;
    private BlockModel mDungeonFireStationModel;
    private BlockModel mLavaMagmaModel;
    private BlockModel mGoldModel;
    private BlockModel mCommonBoxModel;

    private BlockModel mBogModel;
    private BlockModel mSpineModel;
    private BlockModel mSpineFenceModel;
    private BlockModel mZigzagRoadBeforeModel;

    private BlockModelData mCommonBlockModelData75_1;
    private BlockModelData mCommonBlockModelData75_2;
    private BlockModelData mCommonBlockModelData30_1;
    private Texture mGrassTexture;
    private Texture mTreeTexture;
    private Texture mLavaMagmaTexture;

    private Texture mSpineTexture;

    public static final int Down = -30;
    
    /**
     * Selects the texture source for most models: true takes a named region from the shared game
     * model atlas, false loads a separate JPEG per model. It is only read when a model is first
     * built, so changing it later leaves already cached models as they are.
     */
    private boolean mUseComposedTexture = false;

    private BlockGenerator()
	{
		objLoader = new BlockObjLoader();
	}
	
	private static BlockGenerator INSTANCE; 
	/**
	 * Creates the generator on the first call and returns that same object afterwards, so every
	 * caller shares the cached models and textures held in its fields.
	 */
	public static BlockGenerator getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new BlockGenerator();
		}
		return INSTANCE; 
	}
	
	public enum GeneratorType
	{
		Forward,
		Circle
	}

	/**
	 * Loads the sand fence texture only once; the spine model and the fence model both hold this
	 * same Texture object.
	 */
	private void createSpineTexture(){
        if(mSpineTexture==null){
            mSpineTexture = createTexture("spinefencesand.jpg");
        }
    }
	
	/**
	 * Loads the OBJ at the given capacity. If textureName is not null, it loads that JPEG as an
	 * RGBA8888 texture without mipmaps, sets linear min and mag filtering and makes it the diffuse
	 * of the first material. With a null name the model keeps the materials built from the OBJ
	 * data.
	 */
	private BlockModel createBodyGroupModel(String objName , String textureName , int capacity){
		BlockModel model = new BlockModel(objLoader.loadModelData(Gdx.files.internal("behindscenes/data/"+objName),true, capacity));
        if(textureName!=null) {
            Texture texture = new Texture(Gdx.files.internal("behindscenes/data/" + textureName),
                    Pixmap.Format.RGBA8888, false);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            model.materials.first().set(TextureAttribute.createDiffuse(texture));
        }
		return model;
	}

    private Texture createTexture(String textureName){
        return new Texture(Gdx.files.internal("behindscenes/data/" + textureName),
                Pixmap.Format.RGBA8888, false);
    }
    
    /**
     * Works like the name-based overload but takes an already loaded texture, so the linear filter
     * is set on that shared object and also applies to every other model holding it.
     */
    private BlockModel createBodyGroupModel(String objName , Texture texture , int capacity){
        BlockModel model = new BlockModel(objLoader.loadModelData(Gdx.files.internal("behindscenes/data/"+objName),true,capacity));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        model.materials.first().set(TextureAttribute.createDiffuse(texture));
        return model;
    }
    
    /**
     * Builds a model without assigning a diffuse here; callers that use it set the first
     * material's texture themselves afterwards.
     */
    private BlockModel createBodyGroupModel(String objName, int capacity){
        return new BlockModel(objLoader.loadModelData(Gdx.files.internal("behindscenes/data/"+objName),true, capacity));
    }

    /**
     * Wraps model data that is already loaded instead of reading an OBJ, then applies the given
     * texture as the diffuse with linear filtering.
     */
    private BlockModel createBodyGroupModel(BlockModelData blockModelData , Texture texture , int capacity){
        BlockModel model = new BlockModel(blockModelData);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        model.materials.first().set(TextureAttribute.createDiffuse(texture));
        return model;
    }

    /**
     * Wraps already loaded model data and loads the named JPEG from behindscenes/data as its
     * linearly filtered diffuse.
     */
    private BlockModel createBodyGroupModel(BlockModelData blockModelData , String textureName , int capacity){
        BlockModel model = new BlockModel(blockModelData);
        Texture texture = new Texture(Gdx.files.internal("behindscenes/data/" + textureName),
                Pixmap.Format.RGBA8888, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        model.materials.first().set(TextureAttribute.createDiffuse(texture));
        return model;
    }

    /**
     * Takes the diffuse from a named atlas region instead of a whole texture; a null atlas falls
     * back to the shared game model atlas from TextureAssets.
     */
    private BlockModel createBodyGroupModel(String objName , String regionName , int capacity , TextureAtlas textureAtlas){
        if(textureAtlas==null){
            textureAtlas = TextureAssets.getGameModelTextureAtlas();
        }
        BlockModel model = new BlockModel(objLoader.loadModelData(Gdx.files.internal("behindscenes/data/"+objName),true, capacity));
        model.materials.first().set(TextureAttribute.createDiffuse(textureAtlas.findRegion(regionName)));
        return model;
    }
    
	/**
	 * Loads grass.obj at capacity 75 on the first call and returns that same BlockModelData on
	 * later calls.
	 */
	private BlockModelData getCommonLandModel75_1(){
		if(mCommonBlockModelData75_1==null){
			mCommonBlockModelData75_1 = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/grass.obj"),true, 75);
		}
		return mCommonBlockModelData75_1;
	}

    /**
     * Loads snow_water.obj at capacity 75 once and caches it like the grass data above.
     */
    private BlockModelData getCommonLandModel75_2(){
        if(mCommonBlockModelData75_2==null){
            mCommonBlockModelData75_2 = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/snow_water.obj"),true, 75);
        }
        return mCommonBlockModelData75_2;
    }

    /**
     * Loads grass.obj at capacity 75 into its own cached field, kept apart from the data returned
     * by getCommonLandModel75_1.
     */
    private BlockModelData getCommonLandModel30_1(){
		if(mCommonBlockModelData30_1==null){
			mCommonBlockModelData30_1 = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/grass.obj"),true, 75);
		}
		return mCommonBlockModelData30_1;
	}

    /**
     * Builds the road model once, and the capacity passed on that first call sizes the loaded
     * data. Later calls with another capacity reuse the model unchanged. The non-atlas branch
     * loads colorway1.jpg through Texture(String), which reads an internal file, and sets no
     * filter.
     */
    private void createZigZagRoadModel(int capacity){
        if(mZigzagRoadBeforeModel==null){
            BlockModelData blockModelData = objLoader.loadModelData(Gdx.files.internal("behindscenes/data/colorway.obj"),true,capacity);
            mZigzagRoadBeforeModel = new BlockModel(blockModelData);
            if (mUseComposedTexture)
            {
                mZigzagRoadBeforeModel.materials.first().set(TextureAttribute.createDiffuse(TextureAssets.getGameModelTextureAtlas().findRegion("colorway1")));
            }
            else
            {
                mZigzagRoadBeforeModel.materials.first().set(TextureAttribute.createDiffuse(new Texture("behindscenes/data/colorway1.jpg")));
            }
        }
    }

    /**
     * Each call returns a new group, and every one of them renders the single cached road model.
     */
    public BodyGroup createZigzagRoadBeforeGroup(int capacity){
        createZigZagRoadModel(capacity);
        return new BodyGroup(mZigzagRoadBeforeModel,capacity);
    }
    
    /**
     * For example, a first call with capacity 20 loads gold.obj at 20; a later call with 50 gets a
     * BodyGroup of capacity 50 over that same model.
     */
    public BodyGroup createGoldBodyGroup(int capacity){
        if(mGoldModel ==null){
            mGoldModel = createBodyGroupModel("gold.obj","gold.jpg",capacity);
        }
        return new BodyGroup(mGoldModel,capacity);
    }
    
    /**
     * The grass texture is cached so the forest model and the bog groups use one Texture object.
     */
    private void createGrassTexture(){
        if(mGrassTexture ==null){
            mGrassTexture = new Texture("behindscenes/data/grass.jpg");
        }
    }
    
    public BodyGroup createForestGroup(int capacity){
        if(mForestModel ==null){
            if (mUseComposedTexture)
            {
                mForestModel = createBodyGroupModel("grass.obj", "grass", capacity, null);
            }
            else
            {
                createGrassTexture();
                mForestModel = createBodyGroupModel("grass.obj", mGrassTexture, capacity);
            }
        }
        return new BodyGroup(mForestModel,capacity);
    }

    public BodyGroup createForestBogGroup(int capacity){
        if(mBogModel ==null){
            if (mUseComposedTexture)
            {
                mBogModel = createBodyGroupModel("bog.obj", "grass", capacity, null);
            }
            else
            {
                createGrassTexture();
                // The JPEG branch builds the bog model without a texture because its diffuse is
                // assigned below on every call.
                mBogModel = createBodyGroupModel("bog.obj",capacity);
            }
        }
        BodyGroup bodyGroup = new BodyGroup(mBogModel,capacity);

        // grass_02.jpg is loaded as a new Texture on each call, while the grass attribute wraps
        // the cached mGrassTexture.
        TextureAttribute textureAttribute = TextureAttribute.createDiffuse(mGrassTexture);
        TextureAttribute textureAttributeTemp = TextureAttribute.createDiffuse(createTexture("grass_02.jpg"));

        // The diffuse is set on the shared model's first material, so it changes the look of every
        // bog group built so far, not only the returned one. The grass attribute is registered
        // first and grass_02 second, which gives the order of the group's change materials.
        mBogModel.materials.get(0).set(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttributeTemp);

        return bodyGroup;
    }
    
    public BodyGroup createForestChainSawOrbitalGroup(int capacity){
        if(mForestChainSawOrbitalModel ==null){
            if (mUseComposedTexture){
                mForestChainSawOrbitalModel = createBodyGroupModel("orbital.obj", "orbital",capacity,null);
            } else {
                // The JPEG branch loads orbital.jpg once, when the model is first built.
                mForestChainSawOrbitalModel = createBodyGroupModel("orbital.obj", "orbital.jpg",capacity);     
            }
        }
        return new BodyGroup(mForestChainSawOrbitalModel,capacity);
    }
    
    /**
     * Loaded from snow_tree.jpg and shared by the forest tree and snow tree models.
     */
    private void createTreeTexture(){
        if(mTreeTexture ==null){
            mTreeTexture = new Texture("behindscenes/data/snow_tree.jpg");
        }
    }
    
    /**
     * The forest tree also uses the snow_tree texture or atlas region, so it matches the snow
     * tree's skin.
     */
    public BodyGroup createForestTreeGroup(int capacity){
        if(mTreeModel ==null){
        	if (mUseComposedTexture)
        	{
        		mTreeModel = createBodyGroupModel("tree.obj", "snow_tree",capacity,null);
        	}
        	else
        	{
                createTreeTexture();
                mTreeModel = createBodyGroupModel("tree.obj", mTreeTexture,capacity);        		
        	}
        }
        return new BodyGroup(mTreeModel,capacity);
    }
    
    public BodyGroup createDungeonGroup(int capacity){
        if(mDungeonModel ==null){
        	if (mUseComposedTexture)
        	{
        		mDungeonModel = createBodyGroupModel("dungeon_road.obj", "dungeon_road", capacity, null);
        	}
        	else
        	{
                mDungeonModel = createBodyGroupModel("dungeon_road.obj", "dungeon_road.jpg", capacity);        		
        	}
        }
        return new BodyGroup(mDungeonModel,capacity);
    }

    public BodyGroup createDungeonSpineGroup(int capacity){
        // The texture is loaded before the model check, so it exists for both this model and the
        // fence model whichever is built first.
        createSpineTexture();
        if(mSpineModel ==null){
            mSpineModel = createBodyGroupModel("spine.obj",mSpineTexture, capacity);
        }
        return new BodyGroup(mSpineModel,capacity);
    }

    public BodyGroup createDungeonSpineFenceGroup(int capacity){
        createSpineTexture();
        if(mSpineFenceModel ==null){
            mSpineFenceModel = createBodyGroupModel("fence.obj",mSpineTexture,capacity);
        }
        return new BodyGroup(mSpineFenceModel,capacity);
    }
    
    public BodyGroup createDungeonPoisonGroup(int capacity){
        if(mDungeonPoisonModel ==null){
            if (mUseComposedTexture)
            {
                mDungeonPoisonModel = createBodyGroupModel("dungeonPoison.obj", "dungeonPoison", capacity, null);
            }
            else
            {
                mDungeonPoisonModel = createBodyGroupModel("dungeonPoison.obj", "dungeonPoison.jpg", capacity);            
            }
        }
        return new BodyGroup(mDungeonPoisonModel,capacity);
    }
    
    public BodyGroup createDungeonTrapGroup(int capacity){
        if(mDungeonTrapModel ==null){
            if (mUseComposedTexture)
            {
                mDungeonTrapModel = createBodyGroupModel("dungeonTrap.obj", "dungeonTrap", capacity, null);
            }
            else
            {
              // Built without a texture in the JPEG branch, since the diffuse is replaced below on
              // each call.
              mDungeonTrapModel = createBodyGroupModel("dungeonTrap.obj",capacity);
            }
        }
        BodyGroup bodyGroup = new BodyGroup(mDungeonTrapModel,capacity);

        // Both trap textures are loaded as new Texture objects on every call. The first one
        // becomes the shared model's current diffuse, and both are registered with the group in
        // that order.
        TextureAttribute textureAttribute = TextureAttribute.createDiffuse(createTexture("dungeonTrap.jpg"));
        TextureAttribute textureAttributeTemp = TextureAttribute.createDiffuse(createTexture("dungeonTrap1.jpg"));

        mDungeonTrapModel.materials.get(0).set(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttributeTemp);

        return bodyGroup;
    }
    
    public BodyGroup createDungeonFireStationGroup(int capacity){
        if(mDungeonFireStationModel ==null){
            if (mUseComposedTexture)
            {
                mDungeonFireStationModel = createBodyGroupModel("dungeon_firestation.obj", "firestation",capacity, null);
            }
            else
            {
                mDungeonFireStationModel = createBodyGroupModel("dungeon_firestation.obj", "firestation.jpg",capacity);            
            }
        }
        return new BodyGroup(mDungeonFireStationModel,capacity);
    }
    
    public BodyGroup createDesertGroup(int capacity){
        if(mDesertModel ==null){
        	if (mUseComposedTexture)
        	{
        		mDesertModel = createBodyGroupModel("desert_road.obj", "desert_road", capacity, null);
        	}
        	else
        	{
                mDesertModel = createBodyGroupModel("desert_road.obj", "desert_road.jpg", capacity);        		
        	}
        }
        return new BodyGroup(mDesertModel,capacity);
    }
    
    public BodyGroup createDesertCactusGroup(int capacity){
        if(mCactusModel ==null){
        	if (mUseComposedTexture)
        	{
        		mCactusModel = createBodyGroupModel("desert_cactus.obj", "desert_cactus", capacity, null);
        	}
        	else
        	{
                mCactusModel = createBodyGroupModel("desert_cactus.obj", "desert_cactus.jpg", capacity);        		
        	}
        }
        return new BodyGroup(mCactusModel,capacity);
    }
    
    public BodyGroup createSnowRoadGroup(int capacity){
        if(mSnowRoadModel ==null){
        	if (mUseComposedTexture)
        	{
        		mSnowRoadModel = createBodyGroupModel("snow_road.obj", "snow_road", capacity, null);
        	}
        	else
        	{
                mSnowRoadModel = createBodyGroupModel("snow_road.obj", "snow_road.jpg", capacity);       		
        	}
        }
        return new BodyGroup(mSnowRoadModel,capacity);
    }
    
    public BodyGroup createSnowTreeGroup(int capacity){
    	// The tree texture is loaded here even when the atlas branch is taken.
    	createTreeTexture();
        if(mSnowTreeModel ==null){
        	if (mUseComposedTexture)
        	{
        		mSnowTreeModel = createBodyGroupModel("snow_tree.obj", "snow_tree", capacity, null);
        	}
        	else
        	{
               mSnowTreeModel = createBodyGroupModel("snow_tree.obj", mTreeTexture,capacity);
        	}
        }
        return new BodyGroup(mSnowTreeModel,capacity);
    }
    
    public BodyGroup createSnowIceGroup(int capacity){
        if(mSnowIceModel ==null){
        	if (mUseComposedTexture)
        	{
        		mSnowIceModel = createBodyGroupModel("snow_ice.obj", "snow_ice", capacity, null);
        	}
        	else
        	{
                mSnowIceModel = createBodyGroupModel("snow_ice.obj", "snow_ice.jpg",capacity);
        	}
        }
        return new BodyGroup(mSnowIceModel,capacity);
    }
    
    public BodyGroup createSnowWaterGroup(int capacity){
        if(mSnowWaterModel ==null){
        	if (mUseComposedTexture)
        	{
        		mSnowWaterModel = createBodyGroupModel("snow_water.obj", "snow_water",capacity, null);
        	}
        	else
        	{
                mSnowWaterModel = createBodyGroupModel("snow_water.obj", "snow_water.jpg",capacity);
        	}
        }
        return new BodyGroup(mSnowWaterModel,capacity);
    }
    
    public BodyGroup createLavaRoadGroup(int capacity){
        if(mLavaRoadModel ==null){
        	if (mUseComposedTexture)
        	{
        		mLavaRoadModel = createBodyGroupModel("lava_road.obj", "lava_road", capacity, null);
        	}
        	else
        	{
                mLavaRoadModel = createBodyGroupModel("lava_road.obj", "lava_road.jpg", capacity);        		
        	}
        }
        return new BodyGroup(mLavaRoadModel,capacity);
    }
    
    private void createLavaMagmaTexture(){
        if(mLavaMagmaTexture==null){
            mLavaMagmaTexture = new Texture("behindscenes/data/lava_magma.jpg");
        }
    }
    
    public BodyGroup createLavaMagmaGroup(int capacity){
        if(mLavaMagmaModel ==null){
        	if (mUseComposedTexture)
        	{
        		mLavaMagmaModel = createBodyGroupModel("lava_magma.obj", "lava_magma", capacity, null);
        	}
        	else
        	{
        		createLavaMagmaTexture();
                // The magma model is built untextured here; the cached magma texture loaded just
                // above becomes its diffuse below on every call.
                mLavaMagmaModel = createBodyGroupModel("lava_magma.obj",capacity);
        	}
        }
        BodyGroup bodyGroup = new BodyGroup(mLavaMagmaModel,capacity);

        // Like the bog group, lava_magma1.jpg is loaded anew on each call, and the shared model's
        // first material is set to the cached magma texture before both attributes are registered.
        TextureAttribute textureAttribute = TextureAttribute.createDiffuse(mLavaMagmaTexture);
        TextureAttribute textureAttributeTemp = TextureAttribute.createDiffuse(createTexture("lava_magma1.jpg"));

        mLavaMagmaModel.materials.get(0).set(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttribute);
        bodyGroup.addChangeMaterials(textureAttributeTemp);

        return bodyGroup;
    }
    
    /**
     * Loads the same lava_magma.obj and texture as the magma model into a separate cached model.
     * The diffuse that createLavaMagmaGroup sets on its own model therefore does not change this
     * one's material.
     */
    public BodyGroup createLavaWaterBodyGroup(int capacity){
        if(mLavaWaterModel ==null){
        	if (mUseComposedTexture)
        	{
        		mLavaWaterModel = createBodyGroupModel("lava_magma.obj", "lava_magma", capacity, null);
        	}
        	else
        	{
                createLavaMagmaTexture();
                mLavaWaterModel = createBodyGroupModel("lava_magma.obj", mLavaMagmaTexture, capacity);
        	}
        }
        return new BodyGroup(mLavaWaterModel,capacity);
    }
    
    public BodyGroup createCommonBoxBodyGroup(int capacity){
        if(mCommonBoxModel ==null){
        	// The cast selects the String overload, and the null name leaves the model with the
        	// materials built from commonBox.obj.
        	mCommonBoxModel = createBodyGroupModel("commonBox.obj",(String)null,capacity);
        }
        return new BodyGroup(mCommonBoxModel,capacity);
    }

}
