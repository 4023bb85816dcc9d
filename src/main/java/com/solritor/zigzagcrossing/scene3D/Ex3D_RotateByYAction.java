/*
 * Turns its actor about Y by amount over the duration, one step of amount times percentDelta at a
 * time.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_RotateByYAction extends Ex3D_RelativeTemporalAction
{
	private float	amount;

	@Override
	protected void updateRelative(float percentDelta)
	{
		mEx3d_Actor.rotateByY(amount * percentDelta);
	}

	public void setAmount(float amount)
	{
		this.amount = amount;
	}
}
