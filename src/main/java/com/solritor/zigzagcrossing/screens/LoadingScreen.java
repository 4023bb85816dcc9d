/*
 * Shows a loading image and spreads start-up work across frames. Until begin is called, the first
 * frame only draws. The second frame runs a one-time setup that loads saved preferences into
 * GameData, the shop data, the game singleton and the alarm manager. Each later frame calls
 * HeroGenerator.sync(1) until 5 s of delta have built up, and then the menu screen and a
 * full-screen ad are shown. After begin(role), one frame is skipped, and from then on each frame
 * calls start with that role and Model8.
 */
package com.solritor.zigzagcrossing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solritor.common.ShopData;
import com.solritor.notificationmanagement.AlarmManagement;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scene3D.objloader.CommonGenerator;
import com.solritor.zigzagcrossing.scene3D.objloader.HeroGenerator;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.scenes.entity.WorldBodyGroupManager;
import com.solritor.zigzagcrossing.scenes.stages.CrossRoadStage;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class LoadingScreen extends CrossRoadScreen {
	/**
	 * The loading time is measured in seconds of summed render delta, not wall-clock time.
	 */
	private float LoadingTime = 5;
	private float mStateTime = 0.0f;
	
	private boolean mFirst = true;
	private boolean mInit = false;
	private boolean mRealLoading = true;
	/**
	 * initGameSceneFirst lets one full frame with the loading image finish after begin, before
	 * start runs.
	 */
	private boolean initGameSceneFirst = true;
	private boolean initGameScene = false;
	
    private CrossRoadStage mStage; 
	private Texture mLoadingTexture;
	private int mRole;
	
	public LoadingScreen(){	
		mLoadingTexture = new Texture("picture/loading.png");
		
		mStage = new CrossRoadStage();
		SimpleImage loading = new SimpleImage(new TextureRegion(mLoadingTexture));
		loading.setPosition(0.0f, -224.0f);
		mStage.addActor(loading);
	}
	
	public void begin(int role){
		initGameScene = true;
		mRole = role;
	}
	
	@Override
	public void render(float delta) {
					
		mStage.act(delta);
		mStage.draw();
		
		
		if(initGameScene){
			if(initGameSceneFirst){
				initGameSceneFirst = false;				
			}else{
				// This runs on every later frame while this screen is rendered, because
				// initGameScene is never cleared here.
				ZigzagCrossingGame.getInstance().start(mRole, GameData.Model8);
			}
		}else{
			// Time counts only while begin has not been called.
			mStateTime += delta; 
			// The first frame after show only draws the loading image before the heavy setup
			// starts.
			if (mFirst){
				mFirst = false;
			}else{
				if (!mInit){
					mInit = true;
					// PreferenceHelper is initialised before any preference is read below.
					PreferenceHelper.init();
					
					CommonGenerator.init();
					
					Preferences shopPreference = PreferenceHelper.getShopPreference();
					int goldNumber = PreferenceHelper.getGold(shopPreference);

					Preferences gamePreference = PreferenceHelper.getGamePreference();
					boolean adFree = PreferenceHelper.isAdfree(gamePreference);
					boolean isSoundOpen = PreferenceHelper.isSoundOpened(gamePreference);
					boolean isMusicOpen = PreferenceHelper.isMusicOpened(gamePreference);
					boolean isRated = PreferenceHelper.isRated(gamePreference);
					long limitedTimeOfferTime = PreferenceHelper.getLimitedTimeOfferTime(gamePreference);
					long currentGameElveTime = PreferenceHelper.getGameElveTime(gamePreference);
					
					GameData.setGoldNumber(goldNumber);
					// Passes the shop's hero-unlock array, together with the shop preferences, to
					// heroUnlockedState.
					boolean[] heroUnlocked = ShopData.getInstance().getHeroUnlocked();
					PreferenceHelper.heroUnlockedState(shopPreference, heroUnlocked);
					
					ZigzagCrossingGame zigzagGame = ZigzagCrossingGame.getInstance();
					zigzagGame.setAdfree(adFree);
					zigzagGame.setSoundOpened(isSoundOpen);
					zigzagGame.setMusicOpened(isMusicOpen);
					zigzagGame.setRated(isRated);
					zigzagGame.setLimitedTimeOffer(limitedTimeOfferTime);
					zigzagGame.setGameElveTime(currentGameElveTime);
					// init runs only after every setter, so it sees the loaded settings.
					zigzagGame.init();
					
					AlarmManagement.getInstance().setEnable(PreferenceHelper.isAlarmOpened(gamePreference));
				}
				
				// Once 5 s have passed, the menu and the ad are shown and WorldBodyGroupManager is
				// fetched through getInstance.
				if(mStateTime >= LoadingTime){
					ZigzagCrossingGame.getInstance().showMenuScreen();
					
					ZigzagCrossingGame.getInstance().showFullScreenAd();
					WorldBodyGroupManager.getInstance();
					mRealLoading = false;
				} else {
					 // Each waiting frame calls HeroGenerator.sync(1).
					 HeroGenerator.getInstance().sync(1);
				}
			}
		}
	}
	
	@Override
	public void show(){	
		
		super.show();
		// The Back key is not captured while loading.
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setInputProcessor(mStage);
	}
	
	@Override
	public void dispose() {

		super.dispose();
		mStage.dispose();
		// The loading texture was created in the constructor and is freed here, apart from the
		// stage.
		mLoadingTexture.dispose();
	}

}
