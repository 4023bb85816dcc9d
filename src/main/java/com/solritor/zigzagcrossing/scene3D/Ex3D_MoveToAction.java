/*
 * Moves an actor in a straight line from a start point to (endX, endY, endZ), linearly in
 * progress. begin reads the start from the actor. Each update writes the interpolated point into
 * newX/Y/Z and mTmp, and end places the actor exactly at the target. With no actor attached, the
 * positions are still computed and can be read through getTmp. setCurrent and goOn let a caller
 * make a given point the new start.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.math.Vector3;

public class Ex3D_MoveToAction extends Ex3D_TemporalAction
{
	private float	startX, startY, startZ;
	private float	endX, endY, endZ;

	private float	newX, newY, newZ;

	private Vector3	mTmp	= new Vector3();

	@Override
	protected void begin()
	{
		if (mEx3d_Actor != null)
		{
			Vector3 vector3 = mEx3d_Actor.getPosition();
			startX = vector3.x;
			startY = vector3.y;
			startZ = vector3.z;
		}
	}

	@Override
	protected void update(float percent)
	{
		newX = startX + (endX - startX) * percent;
		newY = startY + (endY - startY) * percent;
		newZ = startZ + (endZ - startZ) * percent;
		mTmp.x = newX;
		mTmp.y = newY;
		mTmp.z = newZ;
		if (mEx3d_Actor != null)
			mEx3d_Actor.setPosition(newX, newY, newZ);
	}

	public Vector3 getTmp()
	{
		return mTmp;
	}

	@Override
	protected void end()
	{
		super.end();
		if (mEx3d_Actor != null)
			mEx3d_Actor.setPosition(endX, endY, endZ);
	}

	public void setPosition(float x, float y, float z)
	{
		this.endX = x;
		this.endY = y;
		this.endZ = z;
	}

	/**
	 * begin overwrites these values whenever an actor is attached, so they last only when there is
	 * no actor. mTmp receives the newX/Y/Z held at this moment, not the new start.
	 */
	public void setBegin(float startX, float startY, float startZ)
	{
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		this.mTmp.x = newX;
		this.mTmp.y = newY;
		this.mTmp.z = newZ;
	}

	public void setCurrent(float newX, float newY, float newZ)
	{
		this.newX = newX;
		this.newY = newY;
		this.newZ = newZ;
	}

	/**
	 * Makes the last interpolated or setCurrent point the new start, so later updates interpolate
	 * from there to the end.
	 */
	public void goOn()
	{
		startX = newX;
		startY = newY;
		startZ = newZ;
	}

	public float getX()
	{
		return endX;
	}

	public void setX(float x)
	{
		endX = x;
	}

	public float getY()
	{
		return endY;
	}

	public void setY(float y)
	{
		endY = y;
	}

	public float getZ()
	{
		return endZ;
	}

	public void setZ(float z)
	{
		endZ = z;
	}
}
