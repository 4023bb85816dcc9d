/*
 * Road body of the snow scene, used only for display, with no behaviour of its own.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 跑道,只用来显示
 * 
 */
public class SnowRoad extends Body
{
	public SnowRoad(Model model)
	{
		super(model);
	}
}
