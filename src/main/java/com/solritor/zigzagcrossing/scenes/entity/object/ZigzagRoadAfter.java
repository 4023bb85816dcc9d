/*
 * Road cell tagged ZigzagRoadAfter at construction; reset clears the hero links and hides it, so a
 * pooled unit stays invisible until shown.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class ZigzagRoadAfter extends PositionalBody
{

	public ZigzagRoadAfter(Model model)
	{
		super(model);
		setBodyType(Body.BodyType.ZigzagRoadAfter);
	}

	@Override
	public void reset()
	{
		super.reset();
		// 默认隐藏
		setVisible(false);
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}
}
