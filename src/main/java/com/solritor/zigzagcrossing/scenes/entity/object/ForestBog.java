/*
 * Bog tile that swallows a hero who stays on it. receive starts a one-second countdown. When act
 * sees it expire while the hero is still on the same position and the world is playing, the hero
 * spins, shrinks and sinks, and the world fails.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class ForestBog extends PositionalBody
{

	private boolean mCountDown = false;
	private float mStateTime;

	public static final float CHANGETEXTURETIME = 2.0F;

	private static final float STAY = 1.0F;

	@Deprecated
	public ForestBog(Model model) {
		super(model);
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion explosion) {
		super.receive(hero, world, explosion);
		mCountDown = true;
		mStateTime = STAY;

	}

	@Override
	public void act(float delta) {
		if (mCountDown) {
			mStateTime -= delta;
			// The countdown is cleared whether or not the hero was caught, so a hero who moved off
			// in time survives, and a new receive is needed to arm it again.
			if (mStateTime <= 0.0F) {
				if (isSamePosition() && mWorld.isPlaying()) {
					float dropTime = 1.0f;
					mHero.addAction(Ex3D_ActionFactory.parallel(Ex3D_ActionFactory.rotateBy(dropTime, 200),
							Ex3D_ActionFactory.scaleTo(dropTime, 0.4f, 0.4f, 0.4f),
							Ex3D_ActionFactory.moveBy(1.5f, 0, -2f, 0)));
					mWorld.onFailed();
					Documents.recordDeath("forest_bog");
				}
				mCountDown = false;
			}
		}
		super.act(delta);
	}

	@Override
	public void reset() {
		super.reset();
		mCountDown = false;
	}
}
