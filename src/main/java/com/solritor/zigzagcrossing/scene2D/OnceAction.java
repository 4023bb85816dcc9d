package com.solritor.zigzagcrossing.scene2D;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class OnceAction extends Action {
	/** Called once on the first frame of the action. */
	abstract public void act();

	protected boolean complete;

	/**
	 * Always returns true, so the action ends on its first frame. restart() lets act() run again.
	 */
	public boolean act(float delta) {
		if (!complete) {
			act();
			complete = true;
		}
		return true;
	}

	public void restart() {
		complete = false;
	}
}
