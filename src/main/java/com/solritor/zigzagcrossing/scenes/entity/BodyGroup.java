/*
 * Batches many child bodies into one shared mesh. Each child owns a fixed slot of faceVertexNum
 * vertices in a local float copy of the mesh. Each act rewrites only the position floats of every
 * slot from the child's position plus the group offset, then uploads the array. Visible children
 * are packed into the leading slots, and unused slots repeat the last visible child. Colour writes
 * and the timed texture swap act on this same copy and on the inherited first material.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockModel;

public class BodyGroup extends Body{
	
	/**
	 * Seconds between automatic texture swaps in updateMaterial.
	 */
	private static final float time = 2;
	
	private String mName;
	
	//子元素
	private Array<Body> mBodies = new Array<Body>();
	private int mIndex = 0;

	/**
	 * Number of child slots in the vertex buffer; act fills every slot up to this count when any
	 * child is visible.
	 */
	protected int capacity = 101;
	
	protected int faceVertexNum = 30;//一个面的顶点数
	
	private int vertexSize = 8;//每个顶点的数据大小
	private int everyBodyDataSize; //单个元素的数据大小
	
	private boolean	       mChangeMaterial = false;
	
	private float          mMaterialStateTime = 0;
	private Vector3        mGroupPosition = new Vector3();
	private TextureAttribute mCurrentTextureAttribute; 
	private Array<TextureAttribute> mMaterials;
	
	private Mesh           mMesh;
	private float[]        meshVertices;
	private int[]          verticesIndices;
	private float[]        verticesPos;
	public BodyGroup(Model model, int capacity){
		super(model);
	}
	public BodyGroup(BlockModel model, int capacity) {
		super(model);
		this.mMesh = (Mesh)model.meshes.first();
		this.capacity = capacity;
		int vsize = mMesh.getVertexSize();
		int vno = mMesh.getNumVertices();
		// getVertexSize is in bytes, so dividing by four gives floats, and the copy holds every
		// component of every mesh vertex.
		meshVertices = new float[vsize * vno/4];
		mMesh.getVertices(meshVertices);
		vertexSize = vsize / 4;

		// Face indices are one-based into verticesPos, three floats per point, and their count
		// sets how many vertices make up one child's slot.
		verticesIndices = model.vertices.first();
		verticesPos = model.verticesPos.first();
		faceVertexNum = verticesIndices.length;
		
		everyBodyDataSize = faceVertexNum * vertexSize; //单个元素的数据大小
		mGroupPosition = new Vector3();
	}
	
	/**
	 * The first material added becomes the current one and is applied at once; from then on act
	 * swaps among all added materials.
	 */
	public void addChangeMaterials(TextureAttribute mat) {
		if(mMaterials == null) {
			this.mMaterials = new Array<TextureAttribute>();
		}
		mMaterials.add(mat);
		
		if(mCurrentTextureAttribute == null) {
			mCurrentTextureAttribute = mat;
		}
		mChangeMaterial = true; //可更换外观
		materials.get(0).set(mCurrentTextureAttribute);
	}
	
	/**
	 * Each time the accumulated time reaches two seconds it restarts from zero and a random
	 * material is applied to the first inherited material.
	 */
	private void updateMaterial(float delta) {
		mMaterialStateTime += delta;
		if(mMaterialStateTime >= time) {
			mMaterialStateTime = 0;
			TextureAttribute mat = null;
			mat = mMaterials.random();
			// pick a different material when there is more than one to choose from
			while(mat == mCurrentTextureAttribute && mMaterials.size > 1) {
				mat = mMaterials.random();
			}	
			mCurrentTextureAttribute = mat;
			materials.get(0).set(mCurrentTextureAttribute);
		}
	}
	
	//清除元素
	public void clear(){
		mBodies.clear();
	}
	public boolean remove(Body body){
		return mBodies.removeValue(body, true);
	}
	
	public void setName(String name){
		mName = name;
	}
	
	/**
	 * @return the body group
	 */
	public Array<Body> getChildren(){
		return mBodies;
	}
	
	/**
	 * The group offset is kept apart from the Body position and is added to every child's vertices
	 * in act, rather than moving the group itself.
	 */
	@Override
	public void setPosition(float x, float y, float z) {
		this.mGroupPosition.set(x, y, z);
	}
	
	@Override
	public void setPosition(Vector3 position) {
		this.mGroupPosition.set(position);
	}
	
	public boolean add(Body body){
		if(mBodies.size > capacity){
			throw new RuntimeException("BodyGroup not enough buffer-->" + mName);
		}
		mBodies.add(body);
		body.setParent(this);
		return true;
	}
	
	//更新所有子元素。
	@Override
	public void act(float delta){
		//动态更换材质
		if(mChangeMaterial) {
			updateMaterial(delta);
		}
		
		// Slots are reassigned each frame, so a child's slot depends on how many visible children
		// come before it.
		mIndex = 0;
		Vector3 position = mGroupPosition;
		Vector3 pos;
		Body last = null;
		float x , y ,z;
		for(Body entity:mBodies){ 
			if(entity.isVisible()){
				last = entity;
				entity.act(delta);
				pos = entity.getPosition();
				x = pos.x;
				y = pos.y;
				z = pos.z;
				setChildrenPosition(mIndex++, position.x + x, position.y + y, position.z + z);// continue to change mesh vertices position data
			}
		}
		// With no visible child the group hides itself, and the mesh keeps its last uploaded data.
		if(mIndex == 0){
			this.setVisible(false); // set the group invisible
		}else{
			if(mBodies.size > 0){ // fill the rest vertices positions with last body's position data
				// Example: capacity 101 with three visible children fills slots 0 to 2 from them
				// and slots 3 to 100 with the third child's position, so the upload below covers
				// all 101 slots.
				if(mIndex < capacity){ 
					pos = last.getPosition();
					x = pos.x;
					y = pos.y;
					z = pos.z;
					while(mIndex < capacity){
						setChildrenPosition(mIndex, position.x + x, position.y + y, position.z + z);
	       				mIndex++;
					}
				}
			}
			this.setVisible(true);
			//update mesh vertices position data
			mMesh.setVertices(meshVertices, 0, mIndex * everyBodyDataSize);
		}
	}
	
	public void setColor(Color color) {
		setColor(color.r,color.g,color.b,color.a);
	}
	
	/**
	 * Only the local array is written. The colour reaches the mesh at the next act upload. Vertices
	 * without colour (position, normal and uv alone) are left as they are.
	 */
	public void setColor(float r, float g, float b, float a) {
		if (vertexSize < 12) {
			return;
		}
		int idx;
		int i;
		// Every slot gets the colour at floats 8 to 11 of each vertex, whether or not a child uses
		// it.
		for(int n = 0; n < capacity; n++) {
			idx = n*everyBodyDataSize;
			for(i = 0; i != verticesIndices.length; ++i) {
				meshVertices[idx+8] = r;
				meshVertices[idx+9] = g;
				meshVertices[idx+10] = b;
				meshVertices[idx+11] = a;
				idx += vertexSize;
			}
		}
	}
	
	private void setChildrenPosition(int index,float x, float y, float z){ 
		// A child at index 2, with 30 vertices of 12 floats each, starts at float 720.
		int idx = index*everyBodyDataSize; //确定数组的起始位
		if(idx >= meshVertices.length){
			throw new RuntimeException(" array out of bounds-->" + mName);	
		}
				
		int i ;
		int pos;
		for(i = 0; i != verticesIndices.length; ++i) {
			// Indices are one-based, so index 1 reads verticesPos[0..2]. Only the first three
			// floats of each vertex are written, leaving the rest of the vertex as it is.
			pos = (verticesIndices[i] -1) * 3;
			//position
			meshVertices[idx]   = verticesPos[pos] + x;
			meshVertices[idx+1] = verticesPos[pos+1] + y;
			meshVertices[idx+2] = verticesPos[pos+2] + z;
			
			idx += vertexSize;//在数组中定位下一个顶点数据的位置
		}
	}
}
