/*
 * Runs the subclass's act() once and reports completion on every call; restart clears the flag so
 * act() runs again.
 */
package com.solritor.zigzagcrossing.scene3D;

abstract public class Ex3D_OnceAction extends Ex3D_Action
{

	protected boolean	complete;

	@Override
	public boolean act(float delta)
	{
		if (!complete)
		{
			act();
			complete = true;
		}
		return true;
	}

	@Override
	public void restart()
	{
		complete = false;
	}

	abstract public void act();

}
