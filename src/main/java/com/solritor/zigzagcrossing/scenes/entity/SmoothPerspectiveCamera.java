/*
 * A perspective camera that places itself as a fixed starting pose plus a moving offset. The
 * starting camera position and look-at point are stored by init(near, far, lookAt, position), and
 * every later placement adds the current offset to both. Offset moves go through an
 * Ex3D_MoveToAction: immediate moves and transform jump there at once, while smooth moves only set
 * a target and duration. Each act(delta) call then advances the action and re-aims the camera,
 * unless the camera is paused. The offsets mean nothing until init has stored the starting pose.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.solritor.zigzagcrossing.scene3D.Ex3D_MoveToAction;

public class SmoothPerspectiveCamera extends PerspectiveCamera implements SmoothingCamera {
	/** 相机看的点 **/
	private Vector3 mLookAt;
	/** 最初始的相机看的点 **/
	private Vector3 mOriginalLookAt;
	/**
	 * Starting camera position from init; each placement is this plus the current offset.
	 */
	private Vector3 mOriginalCameraPosition;
	/**
	 * Scratch vector handed out by getRelativePosition, so each call overwrites what earlier
	 * callers received.
	 */
	private Vector3 mTmp;
	/**
	 * Holds the offset motion: begin, current and target offset plus duration; act reads its
	 * getTmp as this frame's offset.
	 */
	private Ex3D_MoveToAction mEx3d_MoveToAction;
	/**
	 * While true, the five-argument moveCameraTo and transform return without doing anything.
	 */
	private boolean moving = false;
	/**
	 * Set by pause and cleared by restart; while set, act returns at once, so a smooth move
	 * freezes in place.
	 */
	private boolean mPause;

	public SmoothPerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
		super(fieldOfView, viewportWidth, viewportHeight);
		init();
	}

	public SmoothPerspectiveCamera() {
		this(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Allocates the working vectors; the public init overload only fills them.
	 */
	private void init() {
		mLookAt = new Vector3();
		mOriginalLookAt = new Vector3();
		mOriginalCameraPosition = new Vector3();
		mTmp = new Vector3();
		mEx3d_MoveToAction = new Ex3D_MoveToAction();
	}

	/**
	 * Copies the vectors with set, so later changes to the caller's vectors do not move the
	 * camera; update is not called here.
	 */
	@Override
	public void init(float near, float far, Vector3 lookAt, Vector3 cameraPosition) {
		mOriginalLookAt.set(lookAt);
		mOriginalCameraPosition.set(cameraPosition);
		this.far = far;
		this.near = near;
	}

	/**
	 * Only clears the moving flag, so act stops advancing the action but the camera keeps its
	 * current pose.
	 */
	@Override
	public void reset() {
		moving = false;
	}

	/**
	 * Calls from any other SmoothingCamera type are ignored.
	 */
	@Override
	public void set(SmoothingCamera camera) {
		if (camera instanceof SmoothPerspectiveCamera) {
			set((SmoothPerspectiveCamera) camera);
		}
	}

	/**
	 * Copies only the pose; this camera's own starting pose and offset action are left unchanged.
	 */
	private void set(SmoothPerspectiveCamera camera) {
		this.position.set(camera.getPosition());
		lookAt(camera.mLookAt);
		update();
	}

	/**
	 * Keeps mLookAt in step with the aim, so set() can copy another camera's target.
	 */
	@Override
	public void lookAt(float x, float y, float z) {
		super.lookAt(x, y, z);
		mLookAt.set(x, y, z);
	}

	@Override
	public void lookAt(Vector3 target) {
		super.lookAt(target);
		mLookAt.set(target);
	}

	@Override
	public void moveCameraTo(float x, float y, float z, boolean immediate, float duration, boolean force) {

		// Does nothing unless forced; when forced it runs even while a move is in progress, so it
		// can replace one.
		if (!force) {
			return;
		}
		if (immediate) {
			// Begin, current and target are set to the same point, so a later smooth move starts
			// from here.
			mEx3d_MoveToAction.setBegin(x, y, z);
			mEx3d_MoveToAction.setCurrent(x, y, z);
			mEx3d_MoveToAction.setPosition(x, y, z);
			// For example, a starting position (0,5,5) with offset (2,0,-3) puts the camera at
			// (2,5,2).
			position.set(mOriginalCameraPosition.x + x, mOriginalCameraPosition.y + y, mOriginalCameraPosition.z + z);
			lookAt(mOriginalLookAt.x + x, mOriginalLookAt.y + y, mOriginalLookAt.z + z);
			update();
			moving = false;
		} else {
			// Unlike the five-argument form, the begin point is not set here.
			moving = true;
			mEx3d_MoveToAction.restart();
			mEx3d_MoveToAction.goOn();
			mEx3d_MoveToAction.setPosition(x, y, z);
			mEx3d_MoveToAction.setDuration(duration);
		}
	}

	@Override
	public void moveCameraTo(float x, float y, float z, boolean immediate, float duration) {

		// A move already in progress is never interrupted by this form.
		if (moving) {
			return;
		}
		if (immediate) {
			mEx3d_MoveToAction.setBegin(x, y, z);
			mEx3d_MoveToAction.setCurrent(x, y, z);
			mEx3d_MoveToAction.setPosition(x, y, z);
			position.set(mOriginalCameraPosition.x + x, mOriginalCameraPosition.y + y, mOriginalCameraPosition.z + z);
			lookAt(mOriginalLookAt.x + x, mOriginalLookAt.y + y, mOriginalLookAt.z + z);
			update();
			moving = false;
		} else {
			moving = true;
			mEx3d_MoveToAction.restart();
			// The glide starts from the offset the action reports as its position.
			mEx3d_MoveToAction.setBegin(mEx3d_MoveToAction.getX(), mEx3d_MoveToAction.getY(), mEx3d_MoveToAction.getZ());
			mEx3d_MoveToAction.setPosition(x, y, z);
			mEx3d_MoveToAction.setDuration(duration);
		}
	}

	@Override
	public void act(float delta) {
		boolean ret = false;
		if (mPause) {
			return;
		}
		if (moving) {
			// When the action reports completion, moving is cleared, but this frame's offset is
			// still applied below.
			ret = mEx3d_MoveToAction.act(delta);
			if (ret) {
				moving = false;
			}
			Vector3 tmp = mEx3d_MoveToAction.getTmp();
			position.set(tmp.x + mOriginalCameraPosition.x, tmp.y + mOriginalCameraPosition.y, tmp.z + mOriginalCameraPosition.z);
			lookAt(tmp.x + mOriginalLookAt.x, tmp.y + mOriginalLookAt.y, tmp.z + mOriginalLookAt.z);
			update();
		}
	}

	@Override
	public Vector3 getPosition() {
		return position;
	}

	@Override
	public void setPosition(Vector3 position) {
		this.position.set(position);
	}

	@Override
	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
	}

	@Override
	public void pause() {
		mPause = true;
	}

	@Override
	public void restart() {
		mPause = false;
	}

	@Override
	public Vector3 getDirection() {
		return direction;
	}

	/**
	 * Moves relative to the current offset: offset (1,0,2) with transform(0,0,1) becomes (1,0,3),
	 * applied at once.
	 */
	@Override
	public void transform(float x, float y, float z) {

		if (moving) {
			return;
		}
		x += mEx3d_MoveToAction.getX();
		y += mEx3d_MoveToAction.getY();
		z += mEx3d_MoveToAction.getZ();
		mEx3d_MoveToAction.setBegin(x, y, z);
		mEx3d_MoveToAction.setCurrent(x, y, z);
		mEx3d_MoveToAction.setPosition(x, y, z);
		position.set(mOriginalCameraPosition.x + x, mOriginalCameraPosition.y + y, mOriginalCameraPosition.z + z);
		lookAt(mOriginalLookAt.x + x, mOriginalLookAt.y + y, mOriginalLookAt.z + z);
		update();
		moving = false;
	}

	@Override
	public boolean isMoving() {
		return moving;
	}

	/**
	 * Only x and z are written, as current position minus starting position; for example, (3,5,1)
	 * against (1,5,4) gives x=2, z=-3.
	 */
	@Override
	public Vector3 getRelativePosition() {
		Vector3 original = mOriginalCameraPosition;
		Vector3 now = position;
		mTmp.x = now.x - original.x;
		mTmp.z = now.z - original.z;
		return mTmp;
	}

}
