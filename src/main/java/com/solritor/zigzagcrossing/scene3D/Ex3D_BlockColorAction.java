/*
 * Animates a block's vertex colors by blending two packed RGBA float arrays linearly over the
 * action's duration. set, setStart or setEnd pack the given Colors into the start and end arrays.
 * begin casts the actor to Block. Each update blends into a shared static buffer, converts that
 * with BlockColor.calculateColors into Block's shared color array, and applies it to vertex
 * indices numbered from 1.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.graphics.Color;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockColor;
import com.solritor.zigzagcrossing.scenes.entity.object.Block;

public class Ex3D_BlockColorAction extends Ex3D_TemporalAction
{
	private float[]			startColor	= new float[64];
	private float[]			endColor	= new float[64];

	private static float[]	tmp			= new float[64];

	private Block mBlock;

	public void set(Color[] startColor, Color[] endColor)
	{
		copyColorArray(startColor, this.startColor);
		copyColorArray(endColor, this.endColor);
	}

	public void setStart(Color[] startColor)
	{
		copyColorArray(startColor, this.startColor);
	}

	public void setEnd(Color[] endColor)
	{
		copyColorArray(endColor, this.endColor);
	}

	/**
	 * Each color takes four slots in r, g, b, a order, so n colors fill slots 0 to 4n-1. The
	 * 64-float arrays hold 16 colors, and slots beyond 4n keep their earlier values.
	 */
	private void copyColorArray(Color[] colors, float[] array)
	{
		int p = 0;
		for (int i = 0, len = colors.length; i != len; i++)
		{
			Color c = colors[i];
			array[p++] = c.r;
			array[p++] = c.g;
			array[p++] = c.b;
			array[p++] = c.a;
		}
	}

	@Override protected void begin()
	{
		mBlock = (Block)mEx3d_Actor;
	}

	@Override protected void update(float percent)
	{
		for (int i = 0; i != startColor.length; i++)
			tmp[i] = startColor[i] + (endColor[i] - startColor[i]) * percent;
		Color[] colors = Block.TmpVerticesColor;
		BlockColor.calculateColors(colors, tmp);
		int[] indices = Block.TmpVertices;
		// The indices run 1 to length rather than starting at 0.
		for (int i = 0; i != indices.length; i++)
			indices[i] = i + 1;
		mBlock.setVertexColor(indices, colors);
	}
}
