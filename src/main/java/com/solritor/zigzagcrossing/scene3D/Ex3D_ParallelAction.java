package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Runs all its children at once and finishes when the last of them has finished. A null child
 * counts as finished.
 */
public class Ex3D_ParallelAction extends Ex3D_Action
{
	Array<Ex3D_Action>	actions	= new Array<Ex3D_Action>(4);
	private boolean		complete;

	@Override
	public boolean act(float delta)
	{
		if (complete)
			return true;
		complete = true;
		Pool pool = getPool();
		setPool(null);
		try
		{
			for (int i = 0, n = actions.size; i < n && mEx3d_Actor != null; i++)
			{
				Ex3D_Action action = actions.get(i);
				if (action != null && !action.act(delta))
					complete = false;
				// A child may have removed this action's actor.
				if (mEx3d_Actor == null)
					return true;
			}
			return complete;
		} finally
		{
			setPool(pool);
		}
	}

	@Override
	public void restart()
	{
		complete = false;
		for (int i = 0, n = actions.size; i < n; i++)
			if (actions.get(i) != null)
				actions.get(i).restart();
	}

	@Override
	public void reset()
	{
		super.reset();
		actions.clear();
	}

	public void addAction(Ex3D_Action action)
	{
		actions.add(action);
		if (mEx3d_Actor != null && action != null)
			action.setActor(mEx3d_Actor);
	}

	@Override
	public void setActor(Ex3D_Actor actor)
	{
		for (int i = 0, n = actions.size; i < n; i++)
			if (actions.get(i) != null)
				actions.get(i).setActor(actor);
		super.setActor(actor);
	}

	public Array<Ex3D_Action> getActions()
	{
		return actions;
	}
}
