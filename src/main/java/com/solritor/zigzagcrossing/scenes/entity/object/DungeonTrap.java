/*
 * A positional body that acts when a still hero shares its position while the world is playing. It
 * drops the hero and itself 5 units over 0.5, hides both, fails the run, and records the death and
 * the hero's death sound.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;

public class DungeonTrap extends PositionalBody {
	public DungeonTrap(Model model) {
		super(model);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (mHero != null && mHero.isStatic() && isSamePosition() && mWorld.isPlaying()) {
			float scaleEnd = 0.8f;
			float duration = 0.5f;

			// The hero shrinks to 0.8 over 0.4, and this finishes before its 0.5 drop ends.
			mHero.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.parallel(Ex3D_ActionFactory.scaleTo(0.4f, scaleEnd, scaleEnd, scaleEnd), Ex3D_ActionFactory.moveBy(duration, 0f, -5f, 0f)), Ex3D_ActionFactory.visible(false)));
			addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.moveBy(duration, 0f, -5f, 0f), Ex3D_ActionFactory.visible(false)));

			mWorld.onFailed();

			Documents.recordDeath("dungeon_trap");
			AudioManagement.playSoundHeroDie(mHero.getRole());
		}
	}
}
