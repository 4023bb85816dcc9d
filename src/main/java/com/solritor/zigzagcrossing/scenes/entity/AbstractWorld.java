/*
 * Base 3D game world that holds playfield actors and 3D overlay actors, draws them over a 2D
 * background, and tracks a simple play state. The constructor builds the background images and
 * twinkling star actors. create() must run next: it sets up the batches, lights, optional shadows
 * and both cameras, then adds hero 1 if the shared HeroGenerator has built it. Each frame, act()
 * advances the camera, backgrounds, stars and actors, and render() draws background, shadow depth
 * pass, world and overlay in that order. Subclasses supply the camera and the left and right
 * moves, and score, gold and state changes are forwarded to the play UI controller.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.graphics.g3d.utils.DepthShaderProvider;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.common.CommonData;
import com.solritor.utils.GCManagement;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.PlayUIController;
import com.solritor.zigzagcrossing.scene3D.Ex3D_Actor;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockGenerator;
import com.solritor.zigzagcrossing.scene3D.objloader.HeroGenerator;
import com.solritor.zigzagcrossing.scenes.stages.ChooseStage;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public abstract class AbstractWorld implements IPlay {
	
	/**
	 * Prepare becomes Play through ready(); onFailed() sets Fail, and onResume() or onStart() set
	 * Play. Pause is never assigned in this class, because pausing is tracked by mPause.
	 */
	static public enum State {
		Fail,
		Play,
		Pause,
		Prepare
	}

	/**
	 * Draws playfield actors with the environment; m3DUIModelBatch draws overlay actors without
	 * one.
	 */
	protected ModelBatch modelBatch;
	protected ModelBatch m3DUIModelBatch;
	/**
	 * Depth-only batch for the shadow pass; it exists only when shadowLight does.
	 */
	private ModelBatch mShadowBatch;
	private Array<Ex3D_Actor> mActors;
	/**
	 * Overlay actors drawn with their own camera; onPrepare frees them back to their pools.
	 */
	private Array<Ex3D_Actor> m3DUIActors;

	private Environment environment;
	private DirectionalShadowLight shadowLight;
	private Camera mShadowCamera;
	SmoothingCamera mSmoothCamera;
	SmoothingCamera m3DUICamera;
	HeroGenerator mHeroGenerator;
	PlayUIController mPlayUIController;
	BlockGenerator mPathGenerator;
	Hero hero;
	private boolean mPause;
	/**
	 * Passed to shadowLight.begin together with the camera position.
	 */
	private Vector3 mForward;
	private Vector3 mStart;
	private State mState;
	private GCManagement mGCManagement;

	private SpriteBatch mSpriteBatch;
	/**
	 * One full-screen image per background region; switchToBG picks among them.
	 */
	private Actor[] mBGActors;
	private Actor[] mBGStarActors;
	/**
	 * Background fading out beneath mCurrentBG; it stays null until the second switch.
	 */
	private Actor mLastBG;
	/**
	 * Must be set by switchToBG before the first render(), which draws it without a null check.
	 */
	private Actor mCurrentBG;

	
	public AbstractWorld(final PlayUIController ui) {
		mGCManagement = new GCManagement();
		mHeroGenerator = HeroGenerator.getInstance();
		mPathGenerator = BlockGenerator.getInstance();
		mPlayUIController = ui;
		mActors = new Array<Ex3D_Actor>();
		m3DUIActors = new Array<Ex3D_Actor>();
		
		mSpriteBatch = CommonData.getInstance().getSpriteBatch();
		TextureRegion[] regions = TextureAssets.getBackground();
		mBGActors = new Actor[regions.length];
		for (int i = 0; i != mBGActors.length; ++i) {
			mBGActors[i] = new SimpleImage(regions[i]);
			mBGActors[i].setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
		}

		// Seven stars are placed at random in the upper half of the screen, so a height of 800
		// gives y from 400 to 800. Each star waits 0, 1 or 2 whole seconds, since the int form of
		// random is used, then grows to four times its size and back, repeating forever. The delay
		// and both durations are drawn once here, so each star keeps its own rhythm.
		mBGStarActors = new Actor[7];
		TextureRegion region = TextureAssets.getGameBGStar();
		final int halfScreenHeight = CommonData.ScreenHeight >> 1;
		for (int i = 0; i != mBGStarActors.length; ++i) {
			Actor actor = new SimpleImage(region);
			mBGStarActors[i] = actor;
			actor.setPosition(MathUtils.random(CommonData.ScreenWidth), MathUtils.random(halfScreenHeight, CommonData.ScreenHeight));
			// Scaling about the centre keeps the star in place while it grows.
			actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
			actor.addAction(forever(delay(MathUtils.random(0, 2),
					sequence(
							scaleTo(4f, 4f ,MathUtils.random(1f, 1.5f)),
							scaleTo(1f, 1f ,MathUtils.random(1f, 1.5f))
						)
					)));
		}
	}
	
	/**
	 * Only positions change; the running scale loops carry on.
	 */
	private void randomStarPosition() {
		final int halfScreenHeight = CommonData.ScreenHeight >> 1;
		for (int i = 0; i != mBGStarActors.length; ++i) {
			Actor actor = mBGStarActors[i];
			actor.setPosition(MathUtils.random(CommonData.ScreenWidth), MathUtils.random(halfScreenHeight, CommonData.ScreenHeight));
		}
	}
	
	abstract public SmoothingCamera createCamera();

	public void create() {		
		modelBatch = new ModelBatch();
		m3DUIModelBatch = new ModelBatch();

		environment = new Environment();
		// Fog is white at alpha 0.2, ambient light is 0.6 grey, and one directional light shines
		// along (1, -1, -1).
		environment.set(
				new ColorAttribute(ColorAttribute.Fog, 1, 1f, 1f, 0.2f),
				new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
		environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, 1f, -1f, -1f));

		boolean isLowMobile = ZigzagCrossingGame.getInstance().isSmallMobile();
		
		// Shadows are skipped on small mobiles. If building the shadow light or its depth batch
		// throws, shadowLight is reset to null, which turns off the shadow pass in render() and
		// the release in dispose().
		if (!isLowMobile) {
			try {
				// A 1024 by 1024 shadow map covering a 30 by 30 area from depth 1 to 100, with a
				// dim grey light pointing along (1, -3, -1).
				shadowLight = new DirectionalShadowLight(1024, 1024, 30f, 30f,
						1f, 100f);
				shadowLight.set(0.1f, 0.1f, 0.1f, 1f, -3f, -1f);

				environment.add(shadowLight);
				environment.shadowMap = shadowLight;
				mShadowCamera = shadowLight.getCamera();
				mShadowBatch = new ModelBatch(new DepthShaderProvider());
			} catch (Exception e) {
				shadowLight = null;
			}
		}

		// Both cameras must exist before adjustCamera() below, which moves mSmoothCamera.
		mSmoothCamera = createCamera();
		mForward = new Vector3(1, 1, -1);
		mStart = new Vector3();
		
		m3DUICamera = create3DUICamera();
		
		adjustCamera();
		doneLoading();
	}
	
	public SmoothingCamera create3DUICamera() {
		return new SmoothPerspectiveCamera();
	}
	
	/**
	 * Adds hero 1 and enters Play. If the generator has not built hero 1 yet, hero is null and
	 * addActor ignores it.
	 */
	private void doneLoading() {
		hero = mHeroGenerator.generate(1);
		addActor(hero);
		mState = State.Play;
	}
	
	public void onExit() {
		
	}
	
	public void adjustCamera() {
		adjustCamera(1.0f, 30f, CommonData.CameraLookAt, CommonData.CameraRelativePosition);
	}
	
	/**
	 * The fourth argument goes to init() and is then used as the point the camera jumps to at
	 * once.
	 */
	public void adjustCamera(float near, float far, Vector3 lookAt, Vector3 up) {
		mSmoothCamera.init(near, far, lookAt, up);
		moveCameraTo(up.x, up.y, up.z, true, 1);
	}
	
	public void onFailed() {
		mPlayUIController.fail();
		mState = State.Fail;
	}

	/**
	 * Resets the camera, frees every overlay actor back to its pool and scatters the stars again
	 * before the next run.
	 */
	public void onPrepare() {
		adjustCamera();
		mState = State.Prepare;
		mSmoothCamera.reset();
		
		// Walks backwards because remove3DUIActor shrinks the array during the loop.
		for (int i = m3DUIActors.size - 1; i >= 0; i--) {
			Ex3D_Actor actor = m3DUIActors.get(i);
			remove3DUIActor(actor);
			Pools.free(actor);
		}
		m3DUIActors.clear();
		randomStarPosition();
	}
	
	public boolean isPlaying() {
		return mState == State.Play;
	}
	
	public boolean isPreparing() {
		return mState == State.Prepare;
	}
	
	/**
	 * Returns true when already playing, or after moving from Prepare to Play and starting the UI.
	 * Returns false in Fail or Pause.
	 */
	public boolean ready() {
		boolean flag = true;

		if (!isPlaying()) {
			if (mState == State.Prepare) {
				mState = State.Play;
				mPlayUIController.start();
			} else {
				flag = false;
			}
		}
		
		return flag;
	}
	
	public void moveCameraTo(float x, float y, float z, boolean immediate,
			float time) {
		mSmoothCamera.moveCameraTo(x, y, z, immediate, time);
	}

	public void moveCameraTo(float x, float y, float z, boolean immediate, float time, boolean add) {
		mSmoothCamera.moveCameraTo(x, y, z, immediate, time, add);
	}

	public void cameraTransform(float x, float y, float z) {
		mSmoothCamera.transform(x, y, z);
	}

	/**
	 * Both the fading and the current background are advanced here so their alpha actions
	 * progress. The stars' scale loops also advance only here.
	 */
	public void act(final float delta) {
		mSmoothCamera.act(delta);
		
		if (mLastBG != null) {
			mLastBG.act(delta);
		}
		if (mCurrentBG != null) {
			mCurrentBG.act(delta);
		}

		for (int i = 0; i != mBGStarActors.length; ++i) {
			mBGStarActors[i].act(delta);
		}
		
		for (Ex3D_Actor actor : mActors) {
			actor.act(delta);
		}
		
		for (Ex3D_Actor actor : m3DUIActors) {
			actor.act(delta);
		}
		
		mGCManagement.update(delta);
	}

	/**
	 * Only sets the flag and leaves mState as it is, so isPlaying() can stay true while paused.
	 */
	public void onPause() {
		mPause = true;
	}

	public void onRestart() {
		mPause = false;
	}
	
	public boolean isPaused() {
		return mPause;
	}
	
	/**
	 * Unlike onRestart(), this also returns the state to Play.
	 */
	public void onResume() {
		mPause = false;
		mState = State.Play;
	}
	
	public abstract void onMoveLeft();
	
	public abstract void onMoveRight();

	/**
	 * By default, returns the previous scroll state unchanged.
	 */
	public ChooseStage.ScrollState onMove(final ChooseStage.ScrollState prevScrollState, final float deltaX, boolean isTouchDown) {
		return prevScrollState;
	}

	public void onPress() {

	}

	public void cancelPress() {

	}

	public void onStart() {
		mState = State.Play;
	}
	
	/**
	 * targetBgIndex is 1-based, so 1 selects mBGActors[0]. Picking the current background does
	 * nothing. Otherwise the two backgrounds cross-fade over 1 s. With immediatelySwitch, the
	 * new one appears fully opaque at once.
	 */
	public void switchToBG(int targetBgIndex, boolean immediatelySwitch) {
		// Converts to a 0-based index, so the argument must be from 1 to the number of
		// backgrounds.
		targetBgIndex -= 1;
		if (mBGActors[targetBgIndex] == mCurrentBG) {
			return;
		}
		mLastBG = mCurrentBG;
		mCurrentBG = mBGActors[targetBgIndex];
		
		if (mCurrentBG != mLastBG) {
			float time = 1f;
			if (mLastBG != null) {
				// Clearing actions stops any fade still running from an earlier switch.
				mLastBG.clearActions();
				if (!immediatelySwitch) {
					mLastBG.setColor(1f, 1f, 1f, 1f);
					mLastBG.addAction(alpha(0f, time));
				}
			}

			mCurrentBG.clearActions();
			if (!immediatelySwitch) {
				mCurrentBG.setColor(1f, 1f, 1f, 0f);
				mCurrentBG.addAction(alpha(1f, time));
			} else {
				// In the immediate case mLastBG keeps whatever alpha it had, but the opaque
				// full-screen image drawn over it hides it.
				mCurrentBG.setColor(1f, 1f, 1f, 1f);
			}
		}
	}
	
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClearDepthf(1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// Backgrounds and stars are drawn first in 2D, so the 3D passes land on top of them.
		mSpriteBatch.begin();
		mSpriteBatch.setColor(1f, 1f, 1f, 1f);
		if (mLastBG != null) {
			mLastBG.draw(mSpriteBatch, 1f);
		}
		mCurrentBG.draw(mSpriteBatch, 1f);
		for (int i = 0; i != mBGStarActors.length; ++i) {
			mBGStarActors[i].draw(mSpriteBatch, 1f);
		}
		mSpriteBatch.end();
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		// The depth pass fills the shadow map around the camera, then the world is drawn in its
		// lights, fog and shadows.
		if (shadowLight != null) {
			shadowLight.begin(mSmoothCamera.getPosition(), mForward);
			mShadowBatch.begin(mShadowCamera);
			for (Ex3D_Actor actor : mActors) {
				if (actor.isVisible()) {
					mShadowBatch.render(actor);
				}
			}
			mShadowBatch.end();
			shadowLight.end();
		}
		// The playfield uses the smooth camera and the environment, so it gets lights, fog and,
		// when enabled, the shadow map set up in create().
		modelBatch.begin((Camera) mSmoothCamera);
		for (Ex3D_Actor actor : mActors) {
			if (actor.isVisible()) {
				modelBatch.render(actor, environment);
			}
		}
		modelBatch.end();
		
		// The overlay uses its own camera and no environment, so its models are drawn without
		// lights or shadows.
		m3DUIModelBatch.begin((Camera) m3DUICamera);
		for (Ex3D_Actor actor : m3DUIActors) {
			if (actor.isVisible()) {
				m3DUIModelBatch.render(actor);
			}
		}
		m3DUIModelBatch.end();
	}
	
	/**
	 * Duplicates are found by identity and ignored; adding links the actor back to this world.
	 */
	public void addActor(final Ex3D_Actor actor) {
		if (actor != null && !mActors.contains(actor, true)) {
			mActors.add(actor);
			actor.setWorld(this);
		}
	}
	
	public void add3DUIActor(final Ex3D_Actor actor) {
		if (actor != null && !m3DUIActors.contains(actor, true)) {
			m3DUIActors.add(actor);
			actor.setWorld(this);
		}
	}
	
	public void addActor(final Array<Ex3D_Actor> actors) {
		for (Ex3D_Actor actor : actors) {
			if (actor != null && !mActors.contains(actor, true)) {
				mActors.add(actor);
				actor.setWorld(this);
			}
		}
	}
	
	public void addBody(final Body body) {
	}
	
	/**
	 * Leaves the actor's world link as it was, unlike removeActor().
	 */
	public boolean remove3DUIActor(final Ex3D_Actor actor) {
		return actor == null || m3DUIActors == null ? false : m3DUIActors
				.removeValue(actor, true);
	}

	/**
	 * The overlay camera is set from the playfield camera so both views line up.
	 */
	public void synchronize3DUICamera() {
		m3DUICamera.set(mSmoothCamera);
	}
	
	/**
	 * Removes the actor from the playfield, or from the overlay only if it was not in the
	 * playfield. The actor's world link is always cleared, even when neither list held it.
	 */
	public boolean removeActor(final Ex3D_Actor actor) {
		boolean flag = false;

		if (actor != null) {
			flag = mActors.removeValue(actor, true);
			flag = flag || m3DUIActors.removeValue(actor, true);

			actor.setWorld(null);
		}

		return flag;
	}
	
	/**
	 * POS is Integer.MAX_VALUE, which is always at least the size, so the removed actor is
	 * appended and becomes the last playfield actor drawn. Nothing changes for a one-actor list or
	 * for an actor not in the list.
	 */
	public void bringToFront(final Ex3D_Actor actor) {
		if (actor != null) {
			final int POS = Integer.MAX_VALUE;
			final Array<Ex3D_Actor> actors = mActors;
			if (actors.size != 1) {
				if (actors.removeValue(actor, true)) {
					if (POS >= actors.size) {
						actors.add(actor);
					} else {
						actors.insert(POS, actor);
					}
				}
			}
		}
	}
	
	/**
	 * generate() only reads the cache, so an unbuilt id leaves hero null and no hero shown.
	 */
	public void selectHero(int heroId) {
		removeActor(hero);
		hero = mHeroGenerator.generate(heroId);
		addActor(hero);
	}
	
	public int addScore(int score) {
		return mPlayUIController.addScore(score);
	}
	
	public int addElves(int elves) {
		return mPlayUIController.addElves(elves);
	}
	
	public int addGold(int gold) {
		return mPlayUIController.addGold(gold);
	}
	
	public void beginDeathCountDown() {
		mPlayUIController.beginDeathCountDown();
	}
	
	/**
	 * Releases the shadow map and its batch, which only this class can reach.
	 */
	public void dispose() {
		if (shadowLight != null) {
			shadowLight.dispose();
			mShadowBatch.dispose();
		}
	}
}
