/*
 * Draws a hero display world with a ChooseStage over it; the stage is built around that world.
 * Each frame acts and renders the world first, so the stage UI lands on top. show routes input to
 * the stage, shows the hero world and opens the game's feature view.
 */
package com.solritor.zigzagcrossing.screens;

import com.badlogic.gdx.Gdx;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.entity.ui.DisplayHeroWorld;
import com.solritor.zigzagcrossing.scenes.stages.ChooseStage;

public class DisplayScreen extends CrossRoadScreen {
	private DisplayHeroWorld mDisplayHero;
	private ChooseStage mDisplayStage;
	
	public DisplayScreen(){
		mDisplayHero = new DisplayHeroWorld();
		mDisplayStage = new ChooseStage(mDisplayHero);
	}
	
	@Override
	public void render(float delta) {
		mDisplayHero.act(delta);
		mDisplayHero.render();
		
		mDisplayStage.act(delta);
		mDisplayStage.draw();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		mDisplayStage.dispose();
	}
	
	@Override
	public void show(){
		super.show();
		Gdx.input.setInputProcessor(mDisplayStage);
		mDisplayHero.show();
		ZigzagCrossingGame.getInstance().showFeatureView();
	}
}
