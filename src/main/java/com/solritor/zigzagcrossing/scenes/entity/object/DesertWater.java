/*
 * A positional body that, on receipt, runs the inherited receive step, makes the held hero drink
 * and then hides itself until it is made visible again.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class DesertWater extends PositionalBody {
	public DesertWater(Model model) {
		super(model);
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion heroExplosion) {
		super.receive(hero, world, heroExplosion);

		mHero.desertDrink();
		setVisible(false);
	}
}
