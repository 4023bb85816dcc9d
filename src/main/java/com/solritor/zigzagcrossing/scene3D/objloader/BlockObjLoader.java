package com.solritor.zigzagcrossing.scene3D.objloader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMaterial;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMesh;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMeshPart;
import com.badlogic.gdx.graphics.g3d.model.data.ModelNode;
import com.badlogic.gdx.graphics.g3d.model.data.ModelNodePart;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

/**
 * Reads a Wavefront OBJ into one mesh for a block group: the faces, fanned into triangles, become
 * separate vertices (position, normal, uv), and that whole list is repeated capacity times so that
 * each child of the group owns one copy. vertices.first() keeps the 1-based OBJ "v" number of each
 * corner, verticesPos.first() the raw "v" positions. When the "v" lines carry colours
 * (x y z r g b), every vertex also gets an RGBA colour after its uv.
 */
public class BlockObjLoader {

	public BlockModelData loadModelData(FileHandle file, boolean flipV, int capacity) {
		FloatArray positions = new FloatArray();
		FloatArray colors = new FloatArray();
		FloatArray normals = new FloatArray();
		FloatArray uvs = new FloatArray();
		// Three numbers per corner: the v, vt and vn numbers, 0 where the face leaves one out.
		IntArray corners = new IntArray();
		boolean hasColor = false;

		String[] lines = file.readString().split("\n");
		for (String line : lines) {
			String[] tokens = line.trim().split("\\s+");
			String type = tokens[0];
			if (type.equals("v")) {
				positions.add(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3]));
				hasColor = tokens.length >= 7;
				if (hasColor)
					colors.add(Float.parseFloat(tokens[4]), Float.parseFloat(tokens[5]), Float.parseFloat(tokens[6]));
			} else if (type.equals("vn")) {
				normals.add(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3]));
			} else if (type.equals("vt")) {
				float v = Float.parseFloat(tokens[2]);
				uvs.add(Float.parseFloat(tokens[1]), flipV ? 1 - v : v);
			} else if (type.equals("f")) {
				// A polygon of n corners becomes n - 2 triangles around its first corner.
				for (int i = 2; i < tokens.length - 1; i++) {
					addCorner(corners, tokens[1]);
					addCorner(corners, tokens[i]);
					addCorner(corners, tokens[i + 1]);
				}
			}
		}

		int cornerNum = corners.size / 3;
		int vertexSize = hasColor ? 12 : 8;
		int[] vertexNumbers = new int[cornerNum];
		float[] vertices = new float[cornerNum * vertexSize * capacity];
		for (int i = 0; i < cornerNum; i++) {
			int v = corners.get(i * 3), t = corners.get(i * 3 + 1), n = corners.get(i * 3 + 2);
			vertexNumbers[i] = v;
			int idx = i * vertexSize;
			vertices[idx] = positions.get((v - 1) * 3);
			vertices[idx + 1] = positions.get((v - 1) * 3 + 1);
			vertices[idx + 2] = positions.get((v - 1) * 3 + 2);
			if (n > 0) {
				vertices[idx + 3] = normals.get((n - 1) * 3);
				vertices[idx + 4] = normals.get((n - 1) * 3 + 1);
				vertices[idx + 5] = normals.get((n - 1) * 3 + 2);
			}
			if (t > 0) {
				vertices[idx + 6] = uvs.get((t - 1) * 2);
				vertices[idx + 7] = uvs.get((t - 1) * 2 + 1);
			}
			if (hasColor) {
				vertices[idx + 8] = colors.get((v - 1) * 3);
				vertices[idx + 9] = colors.get((v - 1) * 3 + 1);
				vertices[idx + 10] = colors.get((v - 1) * 3 + 2);
				vertices[idx + 11] = 1;
			}
		}
		int copySize = cornerNum * vertexSize;
		for (int c = 1; c < capacity; c++)
			System.arraycopy(vertices, 0, vertices, c * copySize, copySize);

		short[] indices = new short[cornerNum * capacity];
		for (int i = 0; i < indices.length; i++)
			indices[i] = (short) i;

		ModelMesh mesh = new ModelMesh();
		mesh.id = file.nameWithoutExtension();
		mesh.attributes = hasColor
				? new VertexAttribute[] { VertexAttribute.Position(), VertexAttribute.Normal(),
						VertexAttribute.TexCoords(0), VertexAttribute.ColorUnpacked() }
				: new VertexAttribute[] { VertexAttribute.Position(), VertexAttribute.Normal(),
						VertexAttribute.TexCoords(0) };
		mesh.vertices = vertices;
		ModelMeshPart part = new ModelMeshPart();
		part.id = mesh.id + "_part";
		part.indices = indices;
		part.primitiveType = GL20.GL_TRIANGLES;
		mesh.parts = new ModelMeshPart[] { part };

		ModelMaterial material = new ModelMaterial();
		material.id = mesh.id + "_material";

		ModelNodePart nodePart = new ModelNodePart();
		nodePart.meshPartId = part.id;
		nodePart.materialId = material.id;
		ModelNode node = new ModelNode();
		node.id = mesh.id;
		node.parts = new ModelNodePart[] { nodePart };

		BlockModelData data = new BlockModelData();
		data.meshes.add(mesh);
		data.materials.add(material);
		data.nodes.add(node);
		data.vertices.add(vertexNumbers);
		data.verticesPos.add(positions.toArray());
		return data;
	}

	/**
	 * Adds the v, vt and vn numbers of one "v/vt/vn" corner.
	 */
	private void addCorner(IntArray corners, String corner) {
		String[] parts = corner.split("/");
		for (int i = 0; i < 3; i++)
			corners.add(i < parts.length && parts[i].length() > 0 ? Integer.parseInt(parts[i]) : 0);
	}
}
