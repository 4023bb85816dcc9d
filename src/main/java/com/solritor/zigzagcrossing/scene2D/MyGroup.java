/*
 * Scene2D group that draws its children without applying its own transform matrix.
 */
package com.solritor.zigzagcrossing.scene2D;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MyGroup extends Group {

	public MyGroup() {
		setTransform(false);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
	}
	
}
