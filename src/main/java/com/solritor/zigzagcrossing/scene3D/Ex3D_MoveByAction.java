/*
 * Moves its actor by the three amounts over the duration, and each step translates by each amount
 * times percentDelta.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_MoveByAction extends Ex3D_RelativeTemporalAction
{
	private float	amountX, amountY, amountZ;

	@Override
	protected void updateRelative(float percentDelta)
	{
		mEx3d_Actor.translate(amountX * percentDelta, amountY * percentDelta, amountZ * percentDelta);
	}

	public void setAmount(float x, float y, float z)
	{
		this.amountX = x;
		this.amountY = y;
		this.amountZ = z;
	}
}
