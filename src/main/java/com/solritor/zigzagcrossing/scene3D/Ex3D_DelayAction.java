package com.solritor.zigzagcrossing.scene3D;

/**
 * Waits for its duration, then hands the rest of the delta to the wrapped action, if any.
 */
public class Ex3D_DelayAction extends Ex3D_DelegateAction
{
	private float	duration;
	private float	time;

	@Override
	protected boolean delegate(float delta)
	{
		if (time < duration)
		{
			time += delta;
			if (time < duration)
				return false;
			delta = time - duration;
		}
		if (action == null)
			return true;
		return action.act(delta);
	}

	@Override
	public void restart()
	{
		super.restart();
		time = 0;
	}

	public void setDuration(float duration)
	{
		this.duration = duration;
	}

	public float getDuration()
	{
		return duration;
	}
}
