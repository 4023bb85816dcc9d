/*
 * Interface for a camera that moves as offsets from a starting pose, either at once or gradually
 * through repeated act(delta) calls. It also covers pausing, copying another camera's pose and
 * reporting its position, direction and whether it is moving.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.Vector3;

public interface SmoothingCamera {
	/**
	 * 用于初始化相机，摄像机必须初始化之后才能使用
	 * 
	 * @param near
	 *            近视面
	 * @param far
	 *            远视面
	 * @param defaultCameraLookAt
	 *            相机看的目标位置
	 * **/
	void init(float near, float far, Vector3 defaultCameraLookAt, Vector3 defaultCameraPosition);

	/**
	 * 停止渐变动作
	 * 
	 * **/
	void reset();

	/**
	 * 相机设置为与指定的摄像机相同的位置及朝向
	 * **/
	void set(SmoothingCamera camera);

	/**
	 * 把move作为目标，移动相机
	 * **/
	void moveCameraTo(float x, float y, float z, boolean immediate, float duration, boolean force);

	//渐变移动
	void moveCameraTo(float x, float y, float z, boolean immediate, float duration);

	//action更新
	void act(float delta);

	/**
	 * 相机状态更新
	 * **/
	void update();

	Vector3 getPosition();

	/**
	 * 相对位置
	 * */
	Vector3 getRelativePosition();

	void setPosition(Vector3 position);

	void setPosition(float x, float y, float z);

	void pause();

	void restart();

	/** 摄像机朝向，单位向量 */
	Vector3 getDirection();
	/**
	 * Shifts the camera by a relative offset.
	 */
	void transform(float x, float y, float z);

	boolean isMoving();

}
