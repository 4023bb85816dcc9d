/*
 * A positional body that poisons the hero on every receipt and plays the poison sound only if the
 * hero was not already poisoned.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class DungeonPoison extends PositionalBody {
	public DungeonPoison(Model model) {
		super(model);
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion heroExplosion) {
		// This is checked before takePoison, so the sound marks only the start of a poisoning and
		// not each repeat.
		if(!hero.isPoisoned()) {
			AudioManagement.playSoundHeroPoison();
		}
		hero.takePoison();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
