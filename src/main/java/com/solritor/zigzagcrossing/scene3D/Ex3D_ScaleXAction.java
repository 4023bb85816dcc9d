/*
 * Scales only the actor's x axis, linearly from its value at begin to endScaleX; y and z stay
 * unchanged.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_ScaleXAction extends Ex3D_TemporalAction
{
	private float	startScaleX, endScaleX;

	@Override
	protected void begin()
	{
		startScaleX = mEx3d_Actor.getScaleX();
	}

	@Override
	protected void update(float percent)
	{
		float sX = startScaleX + (endScaleX - startScaleX) * percent;

		mEx3d_Actor.setScaleX(sX);
	}

	public void setScaleX(float scaleX)
	{
		endScaleX = scaleX;
	}
}
