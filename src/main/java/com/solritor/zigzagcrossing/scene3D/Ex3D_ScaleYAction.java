/*
 * Scales only the actor's y axis, linearly from its value at begin to endScaleY; x and z stay
 * unchanged.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_ScaleYAction extends Ex3D_TemporalAction
{
	private float	startScaleY, endScaleY;

	@Override
	protected void begin()
	{
		startScaleY = mEx3d_Actor.getScaleY();
	}

	@Override
	protected void update(float percent)
	{
		float sY = startScaleY + (endScaleY - startScaleY) * percent;

		mEx3d_Actor.setScaleY(sY);
	}

	public void setScaleY(float scaleY)
	{
		endScaleY = scaleY;
	}
}
