/*
 * A ModelInstance that keeps its own list of Ex3D_Action objects, stepped by act. It also holds
 * visibility, alpha and a link to the AbstractWorld that can reorder or remove it. Position,
 * rotation and scale live in the instance's transform matrix, and mPosition is only a cache
 * refreshed from it before relative edits. Scale setters turn a requested absolute scale into a
 * ratio against the matrix's current scale and multiply it in.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;

public class Ex3D_Actor extends ModelInstance {

	/**
	 * Null until setWorld; toFront dereferences it unchecked, while remove checks it.
	 */
	protected AbstractWorld mWorld;

	private Array<Ex3D_Action> mActions;

	private Vector3 mPosition = new Vector3();
	
	private boolean mVisible = true;
	
	private float mAlpha = 1.0f;

	/**
	 * The bounding box is computed once here from the model and is not recomputed by later moves
	 * or scales.
	 */
	public Ex3D_Actor(Model model, String... rootNodeIds) {
		super(model, rootNodeIds);
		mActions = new Array<Ex3D_Action>();
		initBoundingBox();
		initScale();
	}

	public Ex3D_Actor(Model model) {
		super(model);
		mActions = new Array<Ex3D_Action>();
		initBoundingBox();
		initScale();
	}

	private Vector3 mTmp1 = new Vector3();
	private Vector3 mTmp2 = new Vector3();

	private Vector3 mOriginal = new Vector3(0,0,0);
	
	private Quaternion mRotation = new Quaternion();

	private BoundingBox mBoundingBox = new BoundingBox();

	/**
	 * A per-call multiplier, not the actor's scale: each scale setter fills it with ratios, and
	 * validateScaling multiplies the matrix by it.
	 */
	private Vector3 mScale = new Vector3();
	
	private void initScale() {
		mScale.x = 1;
		mScale.y = 1;
		mScale.z = 1;
	}
	
	private void initBoundingBox() {
		calculateBoundingBox(mBoundingBox);
	}

	/**
	 * A finished action is removed and its actor cleared, which returns a pooled action to its
	 * pool. It is looked up again, since it may have removed others, or itself, while it ran, and
	 * the loop goes on from its place so that the next action is not skipped.
	 */
	public void act(float delta) {
		for (int i = 0; i < mActions.size; i++) {
			Ex3D_Action action = mActions.get(i);
			if (action.act(delta)) {
				int index = mActions.indexOf(action, true);
				if (index != -1) {
					mActions.removeIndex(index);
					action.setActor(null);
					i = index - 1;
				}
			}

		}

	}

	public void render() {
	}

	public void setWorld(AbstractWorld world) {
		this.mWorld = world;
	}

	public void toFront() {
		mWorld.bringToFront(this);
	}

	/**
	 * Returns the internal cached vector after refreshing it; writing to it changes nothing until
	 * setPosition is called.
	 */
	public Vector3 getPosition() {
		updatePos();
		return mPosition;
	}

	public float getX() {
		updatePos();
		return mPosition.x;
	}

	/**
	 * updatePos runs first so the other two components come from the matrix, not a stale cache,
	 * when the translation is written back.
	 */
	public void setX(float x) {
		updatePos();
		mPosition.x = x;
		setTranslationFromPosition();
	}

	public float getY() {
		updatePos();
		return mPosition.y;
	}

	public void setY(float y) {
		updatePos();
		mPosition.y = y;
		setTranslationFromPosition();
	}

	public float getZ() {
		updatePos();
		return mPosition.z;
	}
	
	public void setAlpha(float alpha){
		mAlpha = alpha;
	}
	
	public float getAlpha(){
		return mAlpha;
	}
	
	public void setZ(float z) {
		updatePos();
		mPosition.z = z;
		setTranslationFromPosition();
	}

	/**
	 * No updatePos here, because all three components are overwritten.
	 */
	public void setPosition(float x, float y, float z) {
		mPosition.x = x;
		mPosition.y = y;
		mPosition.z = z;
		setTranslationFromPosition();
	}

	public void setPosition(Vector3 vec) {
		mPosition.x = vec.x;
		mPosition.y = vec.y;
		mPosition.z = vec.z;
		setTranslationFromPosition();
	}

	public void translate(float x, float y, float z) {
		updatePos();
		mPosition.x += x;
		mPosition.y += y;
		mPosition.z += z;
		setTranslationFromPosition();
	}

	public void translate(Vector3 vec) {
		updatePos();
		mPosition.x += vec.x;
		mPosition.y += vec.y;
		mPosition.z += vec.z;
		setTranslationFromPosition();
	}
	
	/**
	 * setToRotation replaces the whole matrix, so the cached mPosition is written back and the
	 * scale read before it is reapplied afterwards.
	 */
	public void setRotateTo(float degrees){
		float scaleX = getScaleX(), scaleY = getScaleY(), scaleZ = getScaleZ();
		transform.setToRotation(0, 1, 0, degrees);
		setTranslationFromPosition();
		setScale(scaleX, scaleY, scaleZ);
	}

	/**
	 * transform.getRotation overwrites the seeded quaternion, and getAxisAngle writes the axis
	 * into mTmp2 and returns the angle in degrees. The axis is then dropped, so a rotation about X
	 * or Z is reported as an angle only.
	 */
	public float getRotation() {
		mRotation.x = 0;
		mRotation.y = 1;
		mRotation.z = 0;
		mRotation.w = 1;
		transform.getRotation(mRotation);
		mTmp2.x = 0;
		mTmp2.y = 1;
		mTmp2.z = 0;
		return mRotation.getAxisAngle(mTmp2);
	}

	/**
	 * Rotates relative to the current matrix, keeping its translation and scale; rotateByY does
	 * the same through a reused vector.
	 */
	public void setRotationBy(float degrees) {
		transform.rotate(0, 1, 0, degrees);
	}

	public void rotateByY(float amount) {
		mTmp1.x = 0;
		mTmp1.y = 1;
		mTmp1.z = 0;
		transform.rotate(mTmp1, amount);
	}

	public void setOriginal(float x,float y,float z){
		mOriginal.set(x, y, z);
	}
	
	/**
	 * x, y, z is the axis handed to Matrix4.rotate, not a point.
	 */
	public void rotateByPivot(float x, float y, float z, float degrees) {
		transform.rotate(x, y, z, degrees);
	}

	/**
	 * setToRotation replaces the whole matrix, so position and scale are lost, unlike setRotateTo.
	 */
	public void setRotateByPivot(float x, float y, float z, float degrees) {
		transform.setToRotation(x, y, z, degrees);
	}

	/**
	 * Compared by identity; the actor link is cleared, which frees a pooled action, only if the
	 * action was in the list.
	 */
	public void removeAction(Ex3D_Action action) {
		if (this.mActions.removeValue(action, true)) {
			action.setActor(null);
		}
	}
	
	public void clearActions() {
		for (int i = mActions.size - 1; i >= 0; i--) {
			Ex3D_Action action = mActions.get(i);
			action.setActor(null);
		}
		this.mActions.clear();
	}

	public void scale(float scaleX,float scaleY,float scaleZ){
		transform.scale(scaleX, scaleY, scaleZ);
	}
	
	private void setTranslationFromPosition() {
		transform.setTranslation(mPosition);
	}
	
	private void updatePos(){
		transform.getTranslation(mPosition);
	}

	/**
	 * The act loop rereads mActions.size, so an action added while another action runs is stepped
	 * in the same pass.
	 */
	public void addAction(Ex3D_Action action) {
		this.mActions.add(action);
		action.setActor(this);
	}

	public Array<Ex3D_Action> getActions() {
		return mActions;
	}

	public boolean hasAction() {
		return mActions.size > 0;
	}
	
	public boolean isVisible(){
		return mVisible;
	}

	/**
	 * Ratio against the current scale. Without rotation, a scale of 2 and a scaleX of 3 give 1.5,
	 * and the matrix X scale becomes 3. A current scale of 0 makes the ratio infinite or NaN.
	 */
	public void setScaleX(float scaleX) {
		float deltaRatio = scaleX/getScaleX();
		mScale.x = deltaRatio;
		mScale.y = 1;
		mScale.z = 1;
		validateScaling();
	}
	
	public void setScale(float scaleX, float scaleY,float scaleZ) {
		mScale.x = scaleX / getScaleX();
		mScale.y = scaleY / getScaleY();
		mScale.z = scaleZ / getScaleZ();
		validateScaling();
	}

	public void setScaleXYZ(float scale) {
		setScale(scale, scale, scale);
	}

	public void setScaleY(float scaleY) {
		float deltaRatio = scaleY/getScaleY();
		mScale.x = 1;
		mScale.y = deltaRatio;
		mScale.z = 1;
		validateScaling();
	}
	
	public void setScaleZ(float scaleZ) {
		float deltaRatio = scaleZ/getScaleZ();
		mScale.x = 1;
		mScale.y = 1;
		mScale.z = deltaRatio;
		validateScaling();
	}

	public  float getScaleX () {
		return transform.getScaleX();
	}

	public float getScaleY () {
		return transform.getScaleY();
	}
	
	public float getScaleZ () {
		return transform.getScaleZ();
	}

	private void validateScaling(){
		transform.scale(mScale.x, mScale.y, mScale.z);
	}

	public void setVisible(boolean visible) {
		this.mVisible = visible;
	}

	/**
	 * Returns false without effect when no world was set; mWorld is kept afterwards.
	 */
	public boolean remove() {
		if(mWorld!=null){
			mWorld.removeActor(this);
			return true;
		}
		return false;
	}
	
}
