/*
 * Hero death burst made of 11 pooled Block particles that are created once and reused. The owner
 * must call addToWorld before begin so the world acts on and shows them. begin resets each
 * particle to a point, launches it with a random velocity under gravity, starts a scale action and
 * repaints it by hero type. act counts the burst time and hides all particles once mDuration (0.4
 * s by default) has passed. Each particle moves itself from closed-form projectile formulas of its
 * own elapsed time.
 */
package com.solritor.zigzagcrossing.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockColor;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockModel;
import com.solritor.zigzagcrossing.scene3D.objloader.CommonGenerator;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.object.Block;

public class HeroExplosion{

	private static final int ColorType1 = 1;
	private static final int ColorType2 = 2;
	private static final int ColorType3 = 3;
	private static final int ColorType4 = 4;
	/**
	 * Values match ColorType1 to ColorType4, so changeColor's second switch always finds a
	 * palette.
	 */
	private static final int[] Types  = {1,2,3,4}; 
	private Array<HeroExplosionParticle>  mParticles;
	private float mTime;
	private float mDuration = 0.4f;
	private boolean mBegin;
	private int mHeroType;
	
	
	public HeroExplosion() {
		mBegin = false;
		mHeroType = -1;
		mParticles = new Array<HeroExplosionParticle>();
		init();
	}
	
	private void init() {
		int count = 11;
		for (int i = 0; i != count; ++i) {
			HeroExplosionParticle particle = HeroExplosionParticle.create();
			particle.setVisible(false);
			mParticles.add(particle);
		}
	}
	
	/**
	 * Type 7 gives Types[3] = 4 and ColorArray7, while unlisted types such as 4 keep Types[0] and
	 * get ColorArray4.
	 */
	private void changeColor(Block block) {
		Color[] colors = null;
		int type = Types[0];
		switch (mHeroType) {
		case 1:
			type = Types[3];
			break;
		case 2:
		case 11:
			type = Types[2];
			break;
		case 3:
			type = Types[0];
			break;
		case 5:
			type = Types[0];
			break;
		case 6:
			type = Types[2];
			break;
		case 7:
			type = Types[3];
			break;
		case 8:
			type = Types[0];
			break;
		case 9:
			type = Types[0];
			break;
		case 10:
			type = Types[0];
			break;
		case 12:
			type = Types[0];
			break;
		case 13:
			type = Types[0];
			break;
		case 14:
			type = Types[0];
			break;
		case 15:
			type = Types[0];
			break;
		case 16:
			type = Types[0];
			break;
		case 17:
			type = Types[0];
			break;
		case 18:
			type = Types[3];
			break;

		default:
			break;
		}
		
		switch (type) {
		case ColorType1:
			colors = BlockColor.ColorArray4;
			break;
		case ColorType2:
			colors = BlockColor.ColorArray5;
			break;
		case ColorType3:
			colors = BlockColor.ColorArray6;
			break;
		case ColorType4:
			colors = BlockColor.ColorArray7;
			break;

		default:
			break;
		}
		if (colors != null) {
			BlockColor.composeColors(block, colors);
		}
	}
	
	public void setDuration(float duration) {
		mDuration = duration;
	}
	
	public void setPosition(float x, float y, float z) {
		for (HeroExplosionParticle particle : mParticles ) {
			particle.setOriginalPosition(x, y, z);
		}
	}
	
	public void setPosition(Vector3 position) {
		for (HeroExplosionParticle particle : mParticles) {
			particle.setOriginalPosition(position);
		}
	}
	
	public void addToWorld(AbstractWorld world) {
		for (HeroExplosionParticle particle : mParticles) {
			world.addActor(particle);
		}
	}
	
	public void act(float delta) {
		if (mBegin) {
			mTime += delta;
			if (mTime >= mDuration) {
				finish();
			}
		}
	}
	
	public void setVisible(boolean visible) {
		for (HeroExplosionParticle particle : mParticles) {
			particle.setVisible(visible);
		}
	}
	
	/**
	 * Restarts the burst even if one is running. Colours are repainted only when heroType differs
	 * from the last burst, since particles keep their palette between bursts; the -1 start value
	 * makes the first burst always paint.
	 */
	public void begin(int heroType, float x, float y, float z) {
		mBegin = true;
		boolean changeColor = true;
		if (mHeroType != heroType) {
			mHeroType = heroType;
			changeColor = true;
		} else {
			changeColor = false;
		}
		for (HeroExplosionParticle particle : mParticles) {
			particle.clearActions();
			particle.setVisible(true);
			particle.reset();
			float scale = 0.1f;
			particle.setRotateTo(45);
			particle.setScale(scale, scale, scale);
			particle.setOriginalPosition(x, y, z);
			particle.setGravity(19.8f);
			
			float max = 7.0f;
			
			// Horizontal launch speed is random in [-7, 7] and upward speed is in [3.5, 7], with
			// no initial z speed.
			particle.setOriginalVelocity(MathUtils.random(-max, max), MathUtils.random(max / 2f, max), 0);
			float range = 1f;
			// toScale is random in [0.2, 0.4], against the starting scale of 0.1.
			float toScale = MathUtils.random(range / 5f, range / 2.5f);
			particle.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(0.1f), Ex3D_ActionFactory.scaleTo(1.0f, toScale, toScale, toScale)));
			
			if (changeColor) 
				changeColor(particle);
		}
		// Restarts the duration count that act compares with mDuration.
		mTime = 0;
	}
	
	public void begin(int heroType, Vector3 position) {
		begin(heroType, position.x, position.y, position.z);
	}
	
	/**
	 * Particles stay in the world and in mParticles, hidden, ready for the next begin.
	 */
	private void finish() {
		for (HeroExplosionParticle particle : mParticles) {
			particle.setVisible(false);
			particle.clearActions();
			mBegin = false;
		}
	}
	
	public static class HeroExplosionParticle extends Block {
		private Vector3 mOriginalVelocity;
		private Vector3 mOriginalPosition;
		private float mXAcceleration;
		private float mZAcceleration;
		private float mGravity;
		private float mTime;
		
		
		@Deprecated
		public HeroExplosionParticle(BlockModel blockModel, int role,
				int row, int column) {
			super(blockModel, role, row, column);
			mXAcceleration = -3.0f;
			mZAcceleration = -3.0f;
			mOriginalVelocity = new Vector3();
			mOriginalPosition = new Vector3();
			setBodyType(Body.BodyType.HeroExplostionParticle);
		}
		
		/**
		 * Particles come from the libGDX Pools pool for this class, and free returns one to it.
		 */
		public static HeroExplosionParticle create() {
			CommonGenerator.init();
			return Pools.obtain(HeroExplosionParticle.class);
		}
		
		public static void free(HeroExplosionParticle effect) {
			Pools.free(effect);
		}
		
		public void setOriginalPosition(float x, float y, float z) {
			mOriginalPosition.set(x, y, z);
			validatePos();
		}
		
		public void setOriginalPosition(Vector3 position) {
			mOriginalPosition.set(position);
			validatePos();
		}
		
		/**
		 * Horizontal accelerations always oppose the launch direction: x = 4 gets -5 and slows
		 * down, while z = 0 counts as non-positive and gets +5.
		 */
		public void setOriginalVelocity(float x, float y, float z) {
			mOriginalVelocity.set(x, y, z);
			if (x > 0)
				mXAcceleration = -5.0f;
			else
				mXAcceleration = 5.0f;
			if (z > 0)
				mZAcceleration = -5.0f;
			else 
				mZAcceleration = 5.0f;
		}
		
		/**
		 * Leaves both accelerations as they were.
		 */
		public void setOriginalVelocity(Vector3 position) {
			mOriginalVelocity.set(position);
		}
		
		public void setGravity(float gravity) {
			mGravity = gravity;
		}
		
		@Override
		public void act(float delta) {
			// A hidden particle's clock stops, so it does not move until shown again.
			if (isVisible()) {
				super.act(delta);
				mTime += delta;
				validatePos();
			}
		}
		
		/**
		 * Only the clock is cleared; begin sets position, velocity and gravity after this.
		 */
		public void reset() {
			mTime = 0;
		}
		
		/**
		 * Position is the origin plus displacement at mTime: x = vx·t + ½·ax·t², y = vy·t −
		 * ½·g·t². Example with vy = 7, g = 19.8 and t = 0.4: y = 2.8 − 1.584 = 1.216 above the
		 * origin.
		 */
		private void validatePos() {
			float vX = mOriginalVelocity.x * mTime + 0.5f * mXAcceleration * mTime * mTime;
			float vY = mOriginalVelocity.y * mTime - 0.5f * mGravity * mTime * mTime;
			float vZ = mOriginalVelocity.z * mTime + 0.5f * mZAcceleration * mTime * mTime;
			setPosition(mOriginalPosition.x + vX, mOriginalPosition.y + vY, mOriginalPosition.z + vZ);
		}
	}
}
