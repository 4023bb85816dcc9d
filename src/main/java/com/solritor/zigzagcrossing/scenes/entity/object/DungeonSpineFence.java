/*
 * A plain body built from the given model, with no behavior of its own.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class DungeonSpineFence extends Body {
	@Deprecated
	public DungeonSpineFence(Model model) {
		super(model);
	}
}
