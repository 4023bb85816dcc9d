/*
 * Poolable land body whose reset only makes a reused instance visible again.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Pool;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class GenericLand extends Body implements Pool.Poolable
{

	public GenericLand(Model model) {
		super(model);
	}

	@Override
	public void reset() {
		setVisible(true);
	}

}
