/*
 * Wires up gameplay. A gesture observer and a UI observer feed PlayStage, and PlayUIController
 * wraps that stage. A single World, created once, becomes the observee of both observers. start
 * selects the hero and restarts the world before the stage. Each frame renders the world, then the
 * stage on top of it. hide calls the world's onExit.
 */
package com.solritor.zigzagcrossing.screens;

import com.badlogic.gdx.Gdx;
import com.solritor.zigzagcrossing.input.GestureObserver;
import com.solritor.zigzagcrossing.input.PlayUIController;
import com.solritor.zigzagcrossing.input.PlayUIObserver;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.scenes.entity.World;
import com.solritor.zigzagcrossing.scenes.stages.PlayStage;

public class GameSceneScreen extends CrossRoadScreen {
	private AbstractWorld mWorld;
	private PlayStage mStage;
	private PlayUIController mPlayUIController;
	private GestureObserver mGestureObserver;
	private PlayUIObserver mPlayUIObserver;
	
	public GameSceneScreen(){
		super();
		
		mGestureObserver = new GestureObserver();
		mPlayUIObserver = new PlayUIObserver();
		mStage = new PlayStage(mGestureObserver, mPlayUIObserver);
		mPlayUIController = new PlayUIController(mStage);
		
		setWorld(GameData.Model8);
	}
	
	/**
	 * The world is created only once; later calls just point both observers at it again.
	 */
	private void setWorld(int model){
		if(mWorld == null){
			mWorld = new World(mPlayUIController);
			mWorld.create();
		}
		
		mGestureObserver.setObservee(mWorld);
		mPlayUIObserver.setObservee(mWorld);
	}
	
	public void start(int role, int model){
		// setWorld runs first so both observers are attached before the hero is selected and the
		// world and stage restart.
		setWorld(model);
		mWorld.selectHero(role);
		mWorld.onRestart();
		mStage.onRestart(model);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
			mWorld.act(delta);
			mWorld.render();
			
			
			mStage.act(delta);
			mStage.draw();

	}
	
	@Override
	public void show(){
		super.show();
		// While this screen is shown, the stage receives all input, and gestures and UI events
		// reach the world through the observers.
		Gdx.input.setInputProcessor(mStage);
	}
	
	@Override 
	public void hide(){
		super.hide();
		mWorld.onExit();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}
	
	@Override
	public void dispose() {

		super.dispose();
		
		if(mStage!= null){
			mStage.dispose();
		}


	}
	
}
