/*
 * Runs the wrapped action repeatedly, restarting it after each completion. With FOREVER the count
 * never rises, so it never matches and the repeats never end; finish stops the loop after the
 * current run. With a count of 3, executedCount goes 1, 2, 3, and the third completion returns
 * true.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_RepeatAction extends Ex3D_DelegateAction
{
	static public final int	FOREVER	= -1;

	private int				repeatCount;
	private boolean			finished;

	private int				executedCount;

	@Override
	protected boolean delegate(float delta)
	{
		// A count of 0 finishes at once without running the action.
		if (executedCount == repeatCount)
			return true;
		if (!action.act(delta))
			return false;
		if (finished)
			return true;
		if (repeatCount > 0)
			executedCount++;
		if (executedCount == repeatCount)
			return true;
		if (action != null)
			action.restart();
		return false;
	}

	public void finish()
	{
		finished = true;
	}

	@Override
	public void restart()
	{
		super.restart();
		executedCount = 0;
		finished = false;
	}

	public void setCount(int count)
	{
		this.repeatCount = count;
	}

	public int getCount()
	{
		return repeatCount;
	}
}
