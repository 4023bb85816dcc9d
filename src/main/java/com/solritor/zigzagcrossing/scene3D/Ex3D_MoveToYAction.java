/*
 * Interpolates only the actor's y from its height at begin to endY and sets endY exactly at end; x
 * and z are untouched. With no actor, begin and end do nothing and update only records newY.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.math.Vector3;

public class Ex3D_MoveToYAction extends Ex3D_TemporalAction
{
	private float	startY;
	private float	endY;

	private float	newY;

	@Override
	protected void begin()
	{
		if (mEx3d_Actor != null)
		{
			Vector3 vector3 = mEx3d_Actor.getPosition();
			startY = vector3.y;
		}
	}

	@Override
	protected void update(float percent)
	{
		newY = startY + (endY - startY) * percent;
		if (mEx3d_Actor != null)
			mEx3d_Actor.setY(newY);
	}

	@Override
	protected void end()
	{
		super.end();
		if (mEx3d_Actor != null)
			mEx3d_Actor.setY(endY);
	}


	public void setY(float y)
	{
		this.endY = y;
	}

	public float getY()
	{
		return endY;
	}
}
