/*
 * Tree body of the snow scene, with no behaviour beyond what Body provides.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 树
 * 
 * 
 */
public class SnowTree extends Body
{

	public SnowTree(Model model)
	{
		super(model);
	}
}
