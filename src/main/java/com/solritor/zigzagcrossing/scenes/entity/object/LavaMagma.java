/*
 * Magma tile that burns a hero standing still on it. After the base act, a static hero on the same
 * position while the world plays fails the world and records the death. The hero is then hidden
 * and exploded, and the hot sound plays.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class LavaMagma extends PositionalBody
{

	public LavaMagma(Model model) {
		super(model);
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion explosion) {
		super.receive(hero, world, explosion);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (mHero != null && mWorld != null)
			if (isSamePosition() && mHero.isStatic() && mWorld.isPlaying()) {
				mWorld.onFailed();
				Documents.recordDeath("lava_magma");
				mHero.setVisible(false);
				playHeroExplosion();
				// 音效
				AudioManagement.playSoundHeroHot();
			}
	}

}
