/*
 * Baffle body for the snow scene that adds nothing beyond Body and its model.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class SnowBaffle extends Body
{
	public SnowBaffle(Model model)
	{
		super(model);
	}
}
