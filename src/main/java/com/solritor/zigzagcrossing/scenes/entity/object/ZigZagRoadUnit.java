/*
 * Zigzag road cell tagged ZigzagRoadBefore at construction, carrying dropped, first and last flags
 * that it only stores. reset clears the hero links and the dropped flag. First and last survive
 * pooling, so code reusing a unit must set them again.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class ZigZagRoadUnit extends PositionalBody
{
	private boolean mDropped;

	public ZigZagRoadUnit(Model model)
	{
		super(model);
		setBodyType(Body.BodyType.ZigzagRoadBefore);
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}
	
	public void setDropped(boolean dropped)
	{
		mDropped = dropped;
	}

	public boolean isDropped()
	{
		return mDropped;
	}
	
	
	private boolean mLast = false;

	public boolean isLast()
	{
		return mLast;
	}

	public void setLast(boolean last)
	{
		mLast = last;
	}
	
	
	private boolean mFirst;
	public boolean isFirst()
	{
		return mFirst;
	}
	
	public void setFirst(boolean first)
	{
		mFirst = first;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mDropped = false;
	}
}
