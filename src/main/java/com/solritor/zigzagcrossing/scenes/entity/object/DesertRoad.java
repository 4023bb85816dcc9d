/*
 * A positional body that is made visible again whenever it is reset.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;

public class DesertRoad extends PositionalBody {
	public DesertRoad(Model model) {
		super(model);
	}

	@Override
	public void reset() {
		super.reset();
		setVisible(true);
	}
}
