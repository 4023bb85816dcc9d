/*
 * Fog body stamped at construction with a sequential id from a static counter, so the first fog
 * created gets 0.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class SmallFog extends Body
{

	public static final float DY = 0.002f;

	private static int ID = 0;

	private int mID;
	
	public SmallFog(Model model)
	{
		super(model);
		mID=ID++;
	}

	public int getId(){
		return mID;
	}
}
