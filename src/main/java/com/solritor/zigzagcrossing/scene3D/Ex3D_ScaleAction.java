/*
 * Scales the actor linearly on all three axes, from its scale at begin to the end values. The
 * setters fill only end values. On a new instance, an axis that is never set has an end scale of
 * 0, so that axis shrinks to zero.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_ScaleAction extends Ex3D_TemporalAction
{
	private float	startScaleX, startScaleY, startScaleZ;
	private float	endScaleX, endScaleY, endScaleZ;

	@Override
	protected void begin()
	{
		startScaleX = mEx3d_Actor.getScaleX();
		startScaleY = mEx3d_Actor.getScaleY();
		startScaleZ = mEx3d_Actor.getScaleZ();
	}

	@Override
	protected void update(float percent)
	{
		float sX = startScaleX + (endScaleX - startScaleX) * percent;
		float sY = startScaleY + (endScaleY - startScaleY) * percent;
		float sZ = startScaleZ + (endScaleZ - startScaleZ) * percent;

		mEx3d_Actor.setScale(sX, sY, sZ);
	}

	public void setScaleX(float scaleX)
	{
		endScaleX = scaleX;
	}

	public void setScaleY(float scaleY)
	{
		endScaleY = scaleY;
	}

	public void setScaleZ(float scaleZ)
	{
		endScaleZ = scaleZ;
	}

	public void setScale(float endScaleX, float endScaleY, float endScaleZ)
	{
		this.endScaleX = endScaleX;
		this.endScaleY = endScaleY;
		this.endScaleZ = endScaleZ;
	}
}
