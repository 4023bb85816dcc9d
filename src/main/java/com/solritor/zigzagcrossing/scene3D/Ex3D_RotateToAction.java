/*
 * Interpolates the actor's rotation from a start angle to end. The start is read from the actor at
 * begin unless setStart was called, which pins it until reset. The blend is plain linear with no
 * wrapping, so 350 to 10 passes through 180.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_RotateToAction extends Ex3D_TemporalAction
{

	private float	start, end;
	private boolean preferSetStart = false;

	@Override protected void begin() {
		if (!preferSetStart)
			start = mEx3d_Actor.getRotation();
	}

	@Override public void reset() {
		super.reset();
		preferSetStart = false;
	}

	@Override
	protected void update(float percent)
	{
		float rotate = start + (end - start) * percent;
		mEx3d_Actor.setRotateTo(rotate);
	}

	public float getRotation()
	{
		return end;
	}

	public void setStart(float start) {
		this.start = start;
		this.preferSetStart = true;
	}

	public void setRotation(float rotation)
	{
		this.end = rotation;
	}

}
