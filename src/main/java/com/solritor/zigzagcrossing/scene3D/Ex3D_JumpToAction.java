/*
 * Jumps an actor to a target along a parabola. x and z move linearly with progress, and y follows
 * startY + v·t − ½g·t², so y is back at startY when the duration ends. begin sets the duration to
 * the horizontal distance divided by the horizontal speed, so setPara must be called before the
 * action starts. end places the actor exactly at (endX, endY, endZ), which is the only place endY
 * is used.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.math.Vector3;

public class Ex3D_JumpToAction extends Ex3D_TemporalAction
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

	@Override protected void begin()
	{
		Vector3 pos = mEx3d_Actor.getPosition();
		startX = pos.x;
		startY = pos.y;
		startZ = pos.z;

		float x = endX - startX;
		float z = endZ - startZ;
		float disSQ = x * x + z * z;

		float time = (float)(Math.sqrt(disSQ) / velocityH);
		// This value makes v·t − ½g·t² equal zero at t = time.
		velocityV = 0.5f * gravity * time;
		setDuration(time);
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
		mEx3d_Actor.setPosition(endX, endY, endZ);
	}

	public void setPara(float endX, float endY, float endZ, float velocity, float gravity)
	{
		this.endX = endX;
		this.endY = endY;
		this.endZ = endZ;
		this.velocityH = velocity;
		this.gravity = gravity;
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
