/*
 * A poolable body whose reset only makes it visible again, so a pooled road can be reused.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Pool;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class DungeonRoad extends Body implements Pool.Poolable {
	public DungeonRoad(Model model) {
		super(model);
	}

	@Override
	public void reset() {
		setVisible(true);
	}
}
