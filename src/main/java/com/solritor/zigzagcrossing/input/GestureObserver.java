/*
 * Forwards left, right and press gestures to whichever IAction was last set as observee; each call
 * does nothing while none is set.
 */
package com.solritor.zigzagcrossing.input;

import com.solritor.zigzagcrossing.scenes.entity.IAction;

public class GestureObserver {
	
	private IAction mAction;

	public void setObservee(IAction action) {
		this.mAction = action;
	}

	public void onLeft() {
		if (mAction != null)
			mAction.onMoveLeft();
	}

	public void onRight() {
		if (mAction != null)
			mAction.onMoveRight();
	}

	public void onPress() {
		if (mAction != null)
			mAction.onPress();
	}
}
