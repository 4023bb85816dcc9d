/*
 * Trap tile that kills a hero standing still on it. After the base act, a static hero on the same
 * position while the world plays triggers the trap clip and the failure, and the hero is hidden
 * and exploded with a death sound.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class ForestTrap extends PositionalBody
{

	private Body.Animation mAnimation = new Body.Animation(this);

	public ForestTrap(Model model) {
		super(model);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (mHero != null && mWorld != null) {
			if (isSamePosition() && mHero.isStatic() && mWorld.isPlaying()) {
				playAnimation();
				mWorld.onFailed();
				Documents.recordDeath("forest_trap");
				mHero.setVisible(false);
				playHeroExplosion();
				// 音效
				AudioManagement.playSoundHeroDie(mHero.getRole());
			}

			// The clip advances only while hero and world are set.
			mAnimation.act(delta);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mAnimation.recover();
	}

	private void playAnimation() {
		mAnimation.playAnimation("Take 001", 1, 1.0f, null, 1.0f);
	}

}
