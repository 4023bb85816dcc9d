/*
 * Calls a runnable from act. reset clears it so that a pooled instance keeps no reference.
 */
package com.solritor.zigzagcrossing.scene3D;

/**
 * Runs its runnable once.
 */
public class Ex3D_RunnableAction extends Ex3D_OnceAction
{
	private Runnable	runnable;

	@Override
	public void act()
	{
		// setRunnable must come before act, or this throws NullPointerException.
		runnable.run();
	}

	@Override
	public void reset()
	{
		super.reset();
		runnable = null;
	}

	public void setRunnable(Runnable runnable)
	{
		this.runnable = runnable;
	}
}
