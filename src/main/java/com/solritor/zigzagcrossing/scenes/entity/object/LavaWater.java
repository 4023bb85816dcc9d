/*
 * PositionalBody built from a model, adding no behaviour of its own.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;

public class LavaWater extends PositionalBody
{

	public LavaWater(Model model) {
		super(model);
	}

}
