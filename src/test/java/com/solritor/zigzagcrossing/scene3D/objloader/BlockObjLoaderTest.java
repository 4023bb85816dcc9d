/*
 * Writes small OBJ texts to temporary files and loads them with BlockObjLoader at a given
 * capacity. The tests check how faces are triangulated, the vertex layout, how many copies of the
 * mesh are made and how the node's part is linked to the material.
 */
package com.solritor.zigzagcrossing.scene3D.objloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMesh;

import org.junit.Test;

import java.io.File;

public class BlockObjLoaderTest {
	private static final String QUAD = "v 0 0 0\nv 1 0 0\nv 1 0 1\nv 0 0 1\n"
			+ "vt 0 0\nvt 1 0\nvt 1 1\nvt 0 1\nvn 0 1 0\n"
			+ "f 1/1/1 2/2/1 3/3/1 4/4/1\n";

	private BlockModelData load(String obj, int capacity) throws Exception {
		File file = File.createTempFile("block", ".obj");
		file.deleteOnExit();
		FileHandle handle = new FileHandle(file);
		handle.writeString(obj, false);
		// The capacity sets how many copies of the geometry are packed into the one mesh.
		return new BlockObjLoader().loadModelData(handle, true, capacity);
	}

	@Test
	public void facesAreTriangulatedAndRepeatedCapacityTimes() throws Exception {
		BlockModelData data = load(QUAD, 3);
		// The four-corner face is split as a fan from its first corner into (1,2,3) and (1,3,4).
		// The indices stay 1-based, as written in the OBJ.
		assertArrayEquals(new int[] { 1, 2, 3, 1, 3, 4 }, data.vertices.first());
		assertArrayEquals(new float[] { 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1 }, data.verticesPos.first(), 0f);
		ModelMesh mesh = data.meshes.first();
		// 6 triangle corners × 8 floats each × 3 copies = 144 floats, and 6 indices per copy × 3 =
		// 18.
		assertEquals(6 * 8 * 3, mesh.vertices.length);
		assertEquals(6 * 3, mesh.parts[0].indices.length);
		// The third corner of the second copy is v 3 with normal (0, 1, 0) and flipped uv (1, 0).
		int idx = (6 + 2) * 8;
		assertArrayEquals(new float[] { 1, 0, 1, 0, 1, 0, 1, 0 },
				java.util.Arrays.copyOfRange(mesh.vertices, idx, idx + 8), 0f);
		assertEquals(1, data.materials.size);
		assertEquals(data.materials.first().id, data.nodes.first().parts[0].materialId);
	}

	@Test
	public void colouredVerticesGetRgbaAfterTheUv() throws Exception {
		BlockModelData data = load("v 0 0 0 1 0 0\nv 1 0 0 0 1 0\nv 1 1 0 0 0 1\nf 1 2 3\n", 1);
		float[] vertices = data.meshes.first().vertices;
		// With colours each vertex has 12 floats. The second vertex starts at 12, its colour is at
		// offsets 8 to 11 after the uv, and its RGB of 0 1 0 gets alpha 1.
		assertEquals(3 * 12, vertices.length);
		assertArrayEquals(new float[] { 0, 1, 0, 1 }, java.util.Arrays.copyOfRange(vertices, 12 + 8, 12 + 12), 0f);
	}
}
