/*
 * Relays restart, resume and pause to the IPlay last set as observee, skipping the call when none
 * is set; onStart relays nothing.
 */
package com.solritor.zigzagcrossing.input;

import com.solritor.zigzagcrossing.scenes.entity.IPlay;

public class PlayUIObserver {
	private IPlay mIPlay;

	public void setObservee(IPlay play) {
		this.mIPlay = play;
	}

	public void onRestart() {
		if (mIPlay != null) {
			mIPlay.onRestart();
		}
	}

	public void onResume() {
		if (mIPlay != null) {
			mIPlay.onResume();
		}
	}

	public void onPause() {
		if (mIPlay != null) {
			mIPlay.onPause();
		}
	}

	public void onStart() {
	}

}
