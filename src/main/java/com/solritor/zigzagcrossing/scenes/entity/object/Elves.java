/*
 * Pooled animated figure: act advances the body and then its animation helper, and dance and idle
 * start clips on that helper. Only dance passes a listener on to the clip.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.utils.Pool;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class Elves extends Body implements Pool.Poolable
{

	private static final String Ani_Dance = "dance";
	private static final String Ani_Idle = "idle";

	private Animation mAnimation = new Animation(this);

	public Elves(Model model) {
		super(model);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		mAnimation.act(delta);
	}

	public void dance(AnimationController.AnimationListener animationListener) {
		mAnimation.playAnimation(Ani_Dance, 1, 2.0f, animationListener, 0.45f);
	}

	public void idle() {
		mAnimation.playAnimation(Ani_Idle, 1, 2.0f, null, 0.5f);
	}

	/**
	 * Brings a reused instance back to visible, unit scale and a recovered animation.
	 */
	@Override
	public void reset() {
		setVisible(true);
		setScale(1.0f, 1.0f, 1.0f);
		mAnimation.recover();
	}

}
