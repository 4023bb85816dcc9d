/*
 * Builds and caches one Hero for each id from 1 to 19, each from an OBJ model and a JPG texture
 * under behindscenes/data. The cache map is filled all at once by init(), which posts the work to
 * the render thread, or a few at a time by sync(), which runs on the caller's thread. generate()
 * only reads the map and returns null for an id not yet built. Ids 2, 4, 9 and 15 use the same
 * image, so their models share one Texture.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton reached through getInstance(); the constructor is private.
 */
public class HeroGenerator {
	/**
	 * Set on the first init() call, so later calls post nothing.
	 */
	private boolean inited = false;
	private static HeroGenerator INSTANCE;
	/**
	 * Hero cache keyed by id 1 to 19, written by init() and sync() and read by generate().
	 */
	private Map<Integer, Hero> mHeros = new HashMap<Integer, Hero>();
	private ObjLoader objLoader = new ObjLoader();
	
	public static HeroGenerator getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new HeroGenerator();
		}
		
		return INSTANCE;
	}
	
	/**
	 * Builds up to num missing heroes in id order and stops after the num-th new one. Ids already
	 * cached are skipped and not counted: with ids 1 and 2 cached and num 3, ids 3, 4 and 5 are
	 * built. A num of zero or less never equals the count, so every missing id is built.
	 */
	public void sync(final int num) {
		int genCount = 0;
		
		for (int i = 1; i <= 19; i++) {
			Hero hero = mHeros.get(i);
			if (hero == null) {
				hero = create(i);
				mHeros.put(i, hero);
				
				genCount++;
				if (genCount == num) {
					break;
				}
			}
		}
	}
	
	public void init() {
		if (!inited) {
			inited = true;

			// Model and texture loading go through postRunnable so they run on the render thread,
			// where the GL context lives. The heroes therefore appear in the map only once the
			// runnable has run before a later render call.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// Skips ids that sync() already built, so no id is created twice.
					for (int i = 1; i <= 19; i++) {
						Hero hero = mHeros.get(i);
						if (hero == null) {
							hero = create(i);
							mHeros.put(i, hero);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Returns the cached hero, or null when that id has not been built yet; it never builds one.
	 */
	public Hero generate(final int heroId) {
		return mHeros.get(heroId);
	}
	
	/**
	 * Image shared by ids 2, 4, 9 and 15; createTexture compares names against it to reuse a
	 * single Texture.
	 */
	private String  mDuckbirdwerewolfJPG = "darkCreatures.jpg";
	
	/**
	 * heroId must be 1 to 19. Each id selects an OBJ and a texture name. The model is loaded with
	 * flipped V coordinates, and every call loads a new Model.
	 */
	public Model getModel(int heroId) {
		String modelFileName = null;
		String textureName = null;

		switch (heroId) {
		case 1:
			modelFileName = "heroCock.obj";
			textureName = "heroCock.jpg";
			break;
			
		case 2:
			modelFileName = "heroDuck.obj";
			textureName = mDuckbirdwerewolfJPG;
			break;
		
		case 3:
			modelFileName = "heroChicken.obj";
			textureName = "heroChicken.jpg";
			break;
			
		case 4:
			modelFileName = "heroBird.obj";
			textureName = mDuckbirdwerewolfJPG;
			break;
			
		case 5:
			modelFileName = "heroCow.obj";
			textureName = "heroCow.jpg";
			break;
			
		case 6:
			modelFileName = "heroPig.obj";
			textureName = "heroPig.jpg";
			break;
			
		case 7:
			modelFileName = "heroHorse.obj";
			textureName = "heroHorse.jpg";
			break;
	
		case 8:
			modelFileName = "heroSpider.obj";
			textureName = "heroSpider.jpg";
			break;
			
		case 9:
			modelFileName = "heroWolf.obj";
			textureName = mDuckbirdwerewolfJPG;
			break;

			
		case 10:
			modelFileName = "heroAlpaca.obj";
			textureName = "heroAlpaca.jpg";
			break;
			
		case 11:
			modelFileName = "heroTiger.obj";
			textureName = "heroTiger.jpg";
			break;
		
		case 12:
			modelFileName = "heroMummy.obj";
			textureName = "heroMummy.jpg";
			break;
			
		case 13:
			modelFileName = "heroHag.obj";
			textureName = "heroHag.jpg";
			break;
			
		case 14:
			modelFileName = "heroPeople.obj";
			textureName = "heroPeople.jpg";
			break;
			
		case 15:
			modelFileName = "heroWerewolf.obj";
			textureName = mDuckbirdwerewolfJPG;
			break;
		
		case 16:
			modelFileName = "heroVampire.obj";
			textureName = "heroVampire.jpg";
			break;
			
		case 17:
			modelFileName = "heroWendigo.obj";
			textureName = "heroWendigo.jpg";
			break;
		
		case 18:
			modelFileName = "heroDragon.obj";
			textureName = "heroDragon.jpg";
			break;
			
		case 19:
			modelFileName = "heroPrincess.obj";
			textureName = "heroPrincess.jpg";
			break;
		}

		
		Model mHeroModel = objLoader.loadModel(Gdx.files.internal("behindscenes/data/" + modelFileName), true);
		Texture heroTexture = createTexture(textureName);
		heroTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only the first material gets the texture, as its diffuse.
		mHeroModel.materials.get(0).set(TextureAttribute.createDiffuse(heroTexture));
		return mHeroModel;
	}
	
	// 因为有些hero是共享的图片, 所以这里要做相同texture的checkout
	private Texture mDarkCreatures = null;
	
	/**
	 * Uses RGBA4444 on small mobiles, which halves texture memory against RGBA8888. The shared
	 * dark-creatures texture is made once, with mipmaps, and kept in mDarkCreatures. Every other
	 * name gets a new Texture without mipmaps on each call.
	 */
	private Texture createTexture(final String textureName) {
		boolean isLowMobile = ZigzagCrossingGame.getInstance().isSmallMobile();
		Pixmap.Format format = isLowMobile ? Pixmap.Format.RGBA4444 : Pixmap.Format.RGBA8888;
		
		Texture texture;

		if (textureName.equals(mDuckbirdwerewolfJPG)) {
			if (mDarkCreatures == null) {
				mDarkCreatures = new Texture(Gdx.files.internal("behindscenes/data/" + textureName), format, true);
			}
			
			texture = mDarkCreatures;
		} else {
			texture = new Texture(Gdx.files.internal("behindscenes/data/" + textureName), format, false);
		}
		
		return texture;
	}
	
	private HeroGenerator() {
		
	}
	
	/**
	 * Wraps a freshly loaded model in a Hero and stores the id as its role.
	 */
	private Hero create(final int heroId) {
		Hero hero = new Hero(getModel(heroId));

		if (hero != null) {
			hero.setRole(heroId);
		}

		return hero;
	}
}
