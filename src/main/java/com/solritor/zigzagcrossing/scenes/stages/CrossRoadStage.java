/*
 * A scene2d Stage that sends every actor added through its addActor into one inner group, so the
 * whole scene can be slid sideways as a unit by moving that group; it draws with the shared sprite
 * batch on a stretch viewport of the CommonData screen size.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.solritor.common.CommonData;

public class CrossRoadStage extends Stage {

	private Group mDelegateGroup;

	public CrossRoadStage() {
		super(new StretchViewport(CommonData.ScreenWidth, CommonData.ScreenHeight),
				CommonData.getInstance().getSpriteBatch());
		mDelegateGroup = new Group();
		getRoot().addActor(mDelegateGroup);

	}

	/**
	 * Callers' actors land in the delegate group, while getRoot().addActor still reaches the real
	 * root, as the constructor relies on.
	 */
	@Override
	public void addActor(Actor actor){
		mDelegateGroup.addActor(actor);
	}

	public void show() {

	}

	public Group getDelegateRoot() {
		return mDelegateGroup;
	}

	public void moveToLeft() {
		// moveTo targets an absolute position over half a second, so repeated calls do not add up.
		mDelegateGroup.addAction(Actions.moveTo(-500, 0, 0.5f));
	}

	public void resetCoord() {
		mDelegateGroup.setPosition(0, 0);
	}

	public void moveToRight() {
		mDelegateGroup.addAction(Actions.moveTo(500, 0, 0.5f));
	}

}
