package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Pool;

/**
 * Base action for an Ex3D_Actor. act returns true once the action is finished.
 */
public class Ex3D_Action implements Pool.Poolable {

	Ex3D_Actor mEx3d_Actor;

	public boolean act(float delta) {
		return true;
		
	}

	/**
	 * Clearing the actor returns the action to its pool once. mPool is nulled so a second clear
	 * cannot free it again. Pool.free calls reset, which calls restart.
	 */
	public void setActor(Ex3D_Actor actor) {
		this.mEx3d_Actor = actor;
		if (actor == null && mPool != null) {
			mPool.free(this);
			mPool = null;
		}
	}

	public Ex3D_Actor getActor() {
		return mEx3d_Actor;
	}

	public void restart() {
	}

	/** Sets the pool the action is returned to when its actor is set to null.
	 * The pool is also set to null when the action is returned to the pool. */
	public void setPool (Pool pool) {
		mPool = pool;
	}

	/** Returns the pool the action will automatically be returned to. */
	public Pool getPool () {
		return mPool;
	}

	private Pool mPool;

	@Override
	public void reset() {
		restart();
	}
}
