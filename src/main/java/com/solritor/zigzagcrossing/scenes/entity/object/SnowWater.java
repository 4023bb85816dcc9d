/*
 * Water body of the snow scene, with no behaviour beyond what Body provides.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 水
 * 
 * 
 */
public class SnowWater extends Body
{
	public SnowWater(Model model)
	{
		super(model);
	}
}
