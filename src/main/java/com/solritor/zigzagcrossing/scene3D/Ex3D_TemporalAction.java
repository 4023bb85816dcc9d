package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Pool;

/**
 * Base of the actions that run over a duration. begin runs on the first act, before the delta is
 * added, so a subclass may set the duration and time there. update gets the percent done, 1 on the
 * last step, and end runs after it.
 */
abstract public class Ex3D_TemporalAction extends Ex3D_Action
{
	private float	duration;
	private float	time;
	private boolean	began;
	private boolean	complete;

	@Override
	public boolean act(float delta)
	{
		if (complete)
			return true;
		// The pool is detached while acting, so a finishing action is not freed in the middle.
		Pool pool = getPool();
		setPool(null);
		try
		{
			if (!began)
			{
				begin();
				began = true;
			}
			time += delta;
			complete = time >= duration;
			update(complete ? 1 : time / duration);
			if (complete)
				end();
			return complete;
		} finally
		{
			setPool(pool);
		}
	}

	protected void begin()
	{
	}

	abstract protected void update(float percent);

	protected void end()
	{
	}

	@Override
	public void restart()
	{
		time = 0;
		began = false;
		complete = false;
	}

	public float getTime()
	{
		return time;
	}

	public void setTime(float time)
	{
		this.time = time;
	}

	public float getDuration()
	{
		return duration;
	}

	public void setDuration(float duration)
	{
		this.duration = duration;
	}
}
