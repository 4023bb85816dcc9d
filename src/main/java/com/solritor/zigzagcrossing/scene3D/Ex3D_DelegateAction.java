package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Pool;

/**
 * Wraps one action. On its own it simply runs the wrapped action; subclasses change when and how
 * often through delegate.
 */
public class Ex3D_DelegateAction extends Ex3D_Action
{
	protected Ex3D_Action	action;

	public void setAction(Ex3D_Action action)
	{
		this.action = action;
	}

	public Ex3D_Action getAction()
	{
		return action;
	}

	protected boolean delegate(float delta)
	{
		return action == null || action.act(delta);
	}

	@Override
	public final boolean act(float delta)
	{
		Pool pool = getPool();
		setPool(null);
		try
		{
			return delegate(delta);
		} finally
		{
			setPool(pool);
		}
	}

	@Override
	public void restart()
	{
		if (action != null)
			action.restart();
	}

	@Override
	public void reset()
	{
		super.reset();
		action = null;
	}

	@Override
	public void setActor(Ex3D_Actor actor)
	{
		if (action != null)
			action.setActor(actor);
		super.setActor(actor);
	}
}
