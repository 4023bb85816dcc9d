/*
 * Hosts the ShopStage. show replays the stage's entrance animation, opens the game's feature view
 * and routes input to the stage. render only acts and draws that stage.
 */
package com.solritor.zigzagcrossing.screens;

import com.badlogic.gdx.Gdx;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.stages.CrossRoadStage;
import com.solritor.zigzagcrossing.scenes.stages.ShopStage;

public class ShopScreen extends CrossRoadScreen {
	private CrossRoadStage mShopStage;
	
	public ShopScreen(){
		super();
		mShopStage = new ShopStage();
	}
	
	@Override
	public void show(){
		super.show();
		// The stage's show restarts the fade and the cell scale-in each time this screen appears.
		mShopStage.show();
		ZigzagCrossingGame.getInstance().showFeatureView();
		Gdx.input.setInputProcessor(mShopStage);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		mShopStage.dispose();
	}

	@Override
	public void render(float delta) {
		mShopStage.act(delta);
		mShopStage.draw();
	}

}
