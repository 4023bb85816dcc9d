/*
 * Ice cell that freezes the hero once, when the hero stands still on its block during play and is
 * not already frozen. It then plays a sound and shows the frozen-effect body one unit above the
 * cell, fully opaque, with an action that fades it and then hides it. setShowIceFrozen and receive
 * must be called before act can fire.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Vector3;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.Body;

/**
 * 冰(英雄冻结)
 * 
 * 
 */
public class SnowIce extends PositionalBody
{
	/**
	 * Latch that stops a second freeze from this cell until reset clears it.
	 */
	private boolean mFrozenHero = false;
	private Body mBody;
	
	public SnowIce(Model model)
	{
		super(model);
	}

	public void setShowIceFrozen(Body snowIceFrozen)
	{
		this.mBody = snowIceFrozen;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (mHero != null&&mWorld != null&&!mFrozenHero&&isSamePosition()&&mHero.isStatic()&&!mHero.isFrozen()&&mWorld.isPlaying())
		{
			mHero.frozen();
			
			// 播放冰冻音效
			AudioManagement.playSoundHeroFreeze();
			mFrozenHero = true;
			
			// 播放效果
			mBody.setAlpha(1.0f);
			// Old fade actions are cleared so a repeat flash starts from full opacity instead of
			// mixing with a running fade.
			mBody.clearActions();
			mBody.addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.alpha(0, 1), Ex3D_ActionFactory.visible(false)));
			mBody.setVisible(true);
			final Vector3 position = getPosition();
			mBody.setPosition(position.x, position.y + 1, position.z);
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		mFrozenHero = false;
	}
}
