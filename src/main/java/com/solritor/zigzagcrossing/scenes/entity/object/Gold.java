/*
 * Poolable body tagged with the Gold body type at construction. Its reset only restores visibility
 * for reuse.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Pool;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class Gold extends Body implements Pool.Poolable
{

	@Deprecated
	public Gold(Model model) {
		super(model);
		setBodyType(Body.BodyType.Gold);
	}

	@Override
	public void reset() {
		setVisible(true);
	}

}
