/*
 * Click listener that plays the button sound before ClickListener's normal touch handling.
 */
package com.solritor.zigzagcrossing.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;

public class ZigzagCrossingListener extends ClickListener {

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// A second finger's touch is refused, so it neither sounds nor begins a click.
		if (pointer > 0) {
			return false;
		}
		AudioManagement.playSoundButton();
		return super.touchDown(event, x, y, pointer, button);
	}

}
