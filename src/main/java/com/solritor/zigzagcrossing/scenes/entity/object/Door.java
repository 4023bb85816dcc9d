/*
 * A positional body that fades to 0.3 opacity while the hero is behind it and returns to full
 * opacity otherwise. It judges this along z when facing Left and along x for any other direction,
 * and reset restores full opacity.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.math.Vector3;
import com.solritor.zigzagcrossing.scenes.entity.Direction;

public class Door extends PositionalBody {
	private static float TransparentAlpha = 0.3f;
	private static float NormalAlpha = 1.0f;

	public Door(Model model) {
		super(model);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (mHero != null) {
			Vector3 position1 = mHero.getPosition();
			Vector3 position2 = this.getPosition();
			Direction direction = getDirection();

			if (direction == Direction.Left) {
				if (position2.z >= position1.z) {
					makeTransparent();
				} else {
					makeNormal();
				}
			} else {
				// The 0.5 offset keeps the door faded until the hero is more than half a unit past
				// it. For example, door x 3 and hero x 3.4 give 3 >= 2.9, so it stays transparent.
				if (position2.x >= (position1.x - 0.5f)) {
					makeTransparent();
				} else {
					makeNormal();
				}
			}
		}
	}

	public void makeTransparent() {
		setAlpha(TransparentAlpha);
	}

	public void makeNormal() {
		setAlpha(NormalAlpha);
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);

		// The opacity is also written into the first material's blending attribute. The cast has
		// no check, so that material must carry one.
		BlendingAttribute blending = (BlendingAttribute) materials.get(0).get(BlendingAttribute.Type);
		blending.opacity = alpha;
	}

	@Override
	public void reset() {
		super.reset();
		setAlpha(NormalAlpha);
	}
}
