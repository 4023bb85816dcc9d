/*
 * Collects obstacle bodies from the given BodyGroup into a list that clear empties. Unit holds a
 * timer and its own list of CommonBox objects, created empty.
 */
package com.solritor.zigzagcrossing.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.BodyGroup;
import com.solritor.zigzagcrossing.scenes.entity.object.CommonBox;

public class ObstacleEffect {
	private Array<Unit> mUnits;
	private Array<Body> mBodies;
	private Array<Body> mHasEffectBodies;
	private BodyGroup mBodyGroup;
	private static final int MaxEffect = 4;
	private int mCurrentEffect;
	public ObstacleEffect(BodyGroup bodyGroup) {
		mBodyGroup = bodyGroup;
		mBodies = new Array<Body>();
		mHasEffectBodies = new Array<Body>();
		mUnits = new Array<Unit>();
	}
	
	/**
	 * Only the body list is emptied. mHasEffectBodies and mUnits are kept.
	 */
	public void clear() {
		mBodies.clear();
	}
	
	/**
	 * Bodies are appended in call order, and adding the same body twice keeps both entries.
	 */
	public void addBody(Body body) {
		mBodies.add(body);
		MathUtils.random(5);
		
	}
	
	public void setColor(Color color) {
		
	}
	
	/**
	 * Each Unit owns a separate CommonBox list created in its constructor.
	 */
	public static class Unit {
		private float mTime;
		private Array<CommonBox> mCommonBox;
		public Unit() {
			mCommonBox = new Array<CommonBox>();
		}
		
		public void act(float delta) {
			
		}
		
		public void clear() {
			
		}
	}
}
