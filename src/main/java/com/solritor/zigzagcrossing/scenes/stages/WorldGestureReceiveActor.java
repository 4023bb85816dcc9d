package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solritor.common.CommonData;
import com.solritor.zigzagcrossing.input.GestureObserver;

/**
 * Covers the whole stage and turns touches into gestures: a touch on the left half turns the hero
 * left, on the right half right. The first touch of a round closes the tutorial and shows the HUD.
 */
public class WorldGestureReceiveActor extends GestureReceiveActor {
	private TeachGroup mTeachGroup;
	private OperationGroup mOperationGroup;

	public WorldGestureReceiveActor(GestureObserver gestureObserver) {
		mGestureObserver = gestureObserver;
		setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!mOperationGroup.isVisible()) {
					mTeachGroup.closeTeach();
					mOperationGroup.setVisible(true);
				}
				mGestureObserver.onPress();
				if (x < getWidth() / 2)
					mGestureObserver.onLeft();
				else
					mGestureObserver.onRight();
				return true;
			}
		});
	}

	public void setTeachGroup(TeachGroup teachGroup) {
		mTeachGroup = teachGroup;
	}

	public void setOperationGroup(OperationGroup operationGroup) {
		mOperationGroup = operationGroup;
	}
}
