/*
 * Fades the actor's alpha linearly from its value at begin to the setAlpha target; for example,
 * going from 1 to 0 at percent 0.25 gives 0.75.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_AlphaAction extends Ex3D_TemporalAction {
	
	private float mAlpha;
	private float end;
	private float start;

	protected void begin () {
		start = mEx3d_Actor.getAlpha();
	}

	protected void update (float percent) {
		mAlpha = start + (end - start) * percent;
		mEx3d_Actor.setAlpha(mAlpha);
	}
	
	public void reset () {
		super.reset();
	}
	
	public float getAlpha () {
		return mAlpha;
	}

	public void setAlpha (float alpha) {
		this.end = alpha;
	}
}
