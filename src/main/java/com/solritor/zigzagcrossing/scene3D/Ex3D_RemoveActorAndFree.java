/*
 * Removes an actor on the first act call and reports completion every time. If removeActor is set,
 * only that actor is removed. Otherwise the action's own actor is removed and returned to the
 * libGDX Pools. restart re-arms the action, and reset clears removeActor.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Pools;

public class Ex3D_RemoveActorAndFree extends Ex3D_Action
{
	private boolean	removed;
	private Ex3D_Actor removeActor;

	@Override
	public boolean act(float delta)
	{
		if (!removed)
		{
			removed = true;
			if(removeActor != null)
				removeActor.remove();
			else
			{
				mEx3d_Actor.remove();
				Pools.free(mEx3d_Actor);
			}
		}
		return true;
	}

	@Override
	public void restart()
	{
		removed = false;
	}

	@Override public void reset() {
		super.reset();
		removeActor = null;
	}

	public Ex3D_Actor getRemoveActor()
	{
		return removeActor;
	}

	public void setRemoveActor(Ex3D_Actor removeActor)
	{
		this.removeActor = removeActor;
	}

}
