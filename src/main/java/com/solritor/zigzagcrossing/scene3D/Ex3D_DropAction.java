/*
 * Moves an actor along an arc toward a target x and z. The horizontal position is linear in
 * progress, and the height follows y = startY + v·t − ½g·t². begin takes the flight time from the
 * horizontal distance and speed, and picks the upward speed so the height is back at startY at
 * that time. The duration adds extraDuration, during which the height keeps falling when gravity
 * is positive. endY applies only if guaranteeY is set, and then only at end.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.math.Vector3;

public class Ex3D_DropAction extends Ex3D_TemporalAction
{
	private float	startX;
	private float	startY;
	private float	startZ;

	private float	endX;
	private float	endY;
	private float	endZ;

	private float	velocityH;
	private float	velocityV;
	private float	gravity;
	private float extraDuration;
	private boolean guaranteeY	= false;

	@Override protected void begin()
	{
		Vector3 pos = mEx3d_Actor.getPosition();
		startX = pos.x;
		startY = pos.y;
		startZ = pos.z;

		float x = endX - startX;
		float z = endZ - startZ;
		float disSQ = x * x + z * z;

		// For example, offsets 3 and 4 give distance 5; at velocity 2 the time is 2.5, and with
		// gravity 10 velocityV is 12.5. At t = 2.5 the height is startY + 31.25 − 31.25 = startY.
		float time = (float)(Math.sqrt(disSQ) / velocityH);
		velocityV = 0.5f * gravity * time;
		setDuration(extraDuration + time);
		setTime(0F);
	}

	@Override protected void update(float percent)
	{
		float x = startX + (endX - startX) * percent;
		float time = getTime();
		float y = startY + velocityV * time - 0.5f * gravity * time * time;
		float z = startZ + (endZ - startZ) * percent;
		mEx3d_Actor.setPosition(x, y, z);
	}

	@Override protected void end()
	{
		super.end();
		if (guaranteeY)
			mEx3d_Actor.setY(endY);
	}

	public void guaranteeY(boolean g)
	{
		this.guaranteeY = g;
	}

	public void setPara(float endX, float endY, float endZ, float velocity,
		float gravity, float extraDuration)
	{
		this.endX = endX;
		this.endY = endY;
		this.endZ = endZ;
		this.velocityH = velocity;
		this.gravity = gravity;
		this.extraDuration = extraDuration;
	}

	public float getX()
	{
		return endX;
	}

	public void setX(float x)
	{
		this.endX = x;
	}

	public float getY()
	{
		return endY;
	}

	public void setY(float y)
	{
		this.endY = y;
	}

	public float getZ()
	{
		return endZ;
	}

	public void setZ(float z)
	{
		this.endZ = z;
	}

}
