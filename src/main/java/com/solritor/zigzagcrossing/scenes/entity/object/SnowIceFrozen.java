/*
 * Frozen effect whose setAlpha also writes the opacity into the BlendingAttribute of its first
 * material, so alpha actions change what is drawn.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 冰冻效果,透明度随alpha变化
 * 
 * 
 */
public class SnowIceFrozen extends Body
{
	public SnowIceFrozen(Model model)
	{
		super(model);
	}

	@Override
	public void setAlpha(float opacity)
	{
		super.setAlpha(opacity);

		// Material 0 must have a BlendingAttribute; otherwise get returns null and the write
		// throws.
		BlendingAttribute blendingAttribute = (BlendingAttribute) materials.get(0).get(BlendingAttribute.Type);
		blendingAttribute.opacity = opacity;
	}
}
