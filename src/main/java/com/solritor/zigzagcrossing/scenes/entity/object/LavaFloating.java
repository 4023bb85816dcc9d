/*
 * Floating platform whose behaviour is all inherited from FloatingBody.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;

public class LavaFloating extends FloatingBody
{

	public LavaFloating(Model model) {
		super(model);
	}

}
