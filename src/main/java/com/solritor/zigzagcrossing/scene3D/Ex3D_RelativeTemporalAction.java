/*
 * Turns absolute progress into increments for subclasses. Percents 0.3 then 0.5 pass deltas 0.3
 * then 0.2, and begin resets the baseline to 0.
 */
package com.solritor.zigzagcrossing.scene3D;

abstract public class Ex3D_RelativeTemporalAction  extends Ex3D_TemporalAction
{

	private float	lastPercent;

	@Override
	protected void begin()
	{
		lastPercent = 0;
	}

	@Override
	protected void update(float percent)
	{
		updateRelative(percent - lastPercent);
		lastPercent = percent;
	}

	abstract protected void updateRelative(float percentDelta);
}
