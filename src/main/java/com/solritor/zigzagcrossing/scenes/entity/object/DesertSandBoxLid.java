/*
 * A positional body that turns about Y by delta times 100 each frame and works as a trap while the
 * world is playing.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;

public class DesertSandBoxLid extends PositionalBody {
	private final static float rotationSpeed = 100f;

	@Deprecated
	public DesertSandBoxLid(Model model) {
		super(model);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		rotateByY(delta * rotationSpeed);

		// A still hero on the lid's position shrinks to 0.4 over 1 time unit while sinking 2 units
		// over 1.5, and is then hidden. The run then fails, and a desert death and the death sound
		// are recorded.
		if (mHero != null && mWorld != null && isSamePosition()) {
			if (mHero.isStatic() && mWorld.isPlaying()) {
				float scaleEnd = 0.4f;
				mHero.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.parallel(Ex3D_ActionFactory.scaleTo(1.0f, scaleEnd, scaleEnd, scaleEnd), Ex3D_ActionFactory.moveBy(1.5f, 0f, -2f, 0f)), Ex3D_ActionFactory.visible(false)));

				mWorld.onFailed();

				Documents.recordDeath("desert_trap");
				AudioManagement.playSoundHeroDie(mHero.getRole());
			}
		}
	}
}
