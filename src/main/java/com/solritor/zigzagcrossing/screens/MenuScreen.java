/*
 * Shows the menu stage, which is built once in the constructor. Each show raises the feature view
 * and hands input to the stage.
 */
package com.solritor.zigzagcrossing.screens;

import com.badlogic.gdx.Gdx;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.stages.CrossRoadStage;
import com.solritor.zigzagcrossing.scenes.stages.MenuStage;

public class MenuScreen extends CrossRoadScreen {
	private CrossRoadStage mMenuStage;

	public MenuScreen(){
		super();
		mMenuStage = new MenuStage();
	}

	@Override
	public void show(){
		super.show();
		mMenuStage.show();
		// The game skips this while ad-free.
		ZigzagCrossingGame.getInstance().showFeatureView();
		// Input goes to the menu stage, so its buttons and back-key handling are active.
		Gdx.input.setInputProcessor(mMenuStage);
	}

	@Override
	public void dispose() {
		super.dispose();
		mMenuStage.dispose();
	}

	@Override
	public void render(float delta) {
		// The base render is not called, so no glClear runs here; the stage acts and then draws
		// each frame.
		mMenuStage.act(delta);
		mMenuStage.draw();
	}

}
