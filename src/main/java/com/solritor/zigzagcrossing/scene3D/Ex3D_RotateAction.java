/*
 * Rotates the actor by amount about the pivot axis, spread over the duration. Each update applies
 * amount times the progress increment, so 90 with deltas 0.25 then 0.75 turns 22.5 then 67.5.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_RotateAction extends Ex3D_RelativeTemporalAction
{
	private float	amount;

	private float	axisX;
	private float	axisY;
	private float	axisZ;

	@Override
	protected void updateRelative(float percentDelta)
	{
		mEx3d_Actor.rotateByPivot(axisX, axisY, axisZ, amount * percentDelta);
	}

	public float getAmount()
	{
		return amount;
	}

	public void setAmount(float rotationAmount)
	{
		this.amount = rotationAmount;
	}

	public void setPivot(float axisX, float axisY, float axisZ)
	{
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
	}

}
