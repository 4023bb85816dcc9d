/*
 * Model data extended with two lists, int arrays in vertices and float arrays in verticesPos,
 * which BlockModel keeps by reference.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.utils.Array;

public class BlockModelData extends ModelData{
	public Array<int[]> vertices;
	public Array<float[]> verticesPos;
	public BlockModelData() {
		super();
		this.vertices = new Array<int[]>();
		this.verticesPos = new Array<float[]>();
	}
}
