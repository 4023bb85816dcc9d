/*
 * Plain scene body built from a model, with no added behaviour.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class LavaRoad extends Body
{

	public LavaRoad(Model model) {
		super(model);
	}

}
