/*
 * A positional body that gives the hero an antidote on its first receipt and hides itself. The
 * used flag ignores later receipts until reset clears it.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class DungeonHeart extends PositionalBody {
	private boolean mUsed = false;

	public DungeonHeart(Model model) {
		super(model);
	}

	@Override
	public void receive(Hero hero, AbstractWorld world, HeroExplosion heroExplosion) {
		if (mUsed) {
			return;
		}

		mUsed = true;
		setVisible(false);

		hero.takeAntidote();
	}

	@Override
	public void reset() {
		super.reset();
		mUsed = false;
	}
}
