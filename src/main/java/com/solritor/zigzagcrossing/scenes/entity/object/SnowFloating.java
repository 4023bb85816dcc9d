/*
 * Floating body for the snow scene; all of its behaviour comes from FloatingBody.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;

/**
 * 冰面上的浮动冰木板
 * 
 */
public class SnowFloating extends FloatingBody
{
	
	public SnowFloating(Model model)
	{
		super(model);
	}
}
