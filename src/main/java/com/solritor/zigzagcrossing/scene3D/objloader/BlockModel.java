/*
 * Model subclass that keeps the per-block vertex arrays from BlockModelData alongside the libGDX
 * model built from the same data.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.CubemapAttribute;
import com.badlogic.gdx.utils.Array;

public class BlockModel extends Model{
	public Array<int[]> vertices;
	public Array<float[]> verticesPos;
	
	public BlockModel(BlockModelData modelData) {
		super(modelData);
		this.vertices = modelData.vertices;
		this.verticesPos = modelData.verticesPos;
	    // Adds an environment cubemap attribute to the first material; the sharing constructor
	    // below does not.
	    materials.get(0).set(new CubemapAttribute(CubemapAttribute.EnvironmentMap));
	}
	
	/**
	 * Shares the given model's vertex arrays by reference.
	 */
	public BlockModel(BlockModel model, BlockModelData modelData) {
		super(modelData);
		this.vertices = model.vertices;
		this.verticesPos = model.verticesPos;
	}
}
