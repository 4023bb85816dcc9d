/*
 * Label whose constructor sets text, style, position, font scale and size in one call.
 */
package com.solritor.zigzagcrossing.scene2D;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MyLabel extends Label {

	public MyLabel(CharSequence text, LabelStyle style, float x, float y,
			float fontScaleToSet, float width, float height) {
		super(text, style);
		setPosition(x, y);
		setFontScale(fontScaleToSet);
		setSize(width, height);
	}

	
	
}
