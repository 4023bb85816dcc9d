/*
 * Builds the shop: a full-screen background, a back button, six purchase cells in a two-column
 * grid, and a pig image drawn on top. The constructor builds the UI before it attaches listeners,
 * because initListeners reads mPurchaseButton and mBack. A click on a cell passes that cell's
 * index to the game's purchase(id). The back button and the Back/Escape keys both call preScreen
 * and then closeFeatureView. show() replays an entrance animation: the stage root fades from half
 * to full alpha, and the cells grow from 0.8 scale one row at a time.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.solritor.common.CommonData;
import com.solritor.common.ViewData;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class ShopStage extends CrossRoadStage {
	private Actor mBack;
	/**
	 * Holds six purchase cells. Each index is both the id given to purchase and the index into the
	 * gold and dollar texture arrays.
	 */
	private Actor[] mPurchaseButton;
	
	public ShopStage(){
		// initUI must run first, because initListeners reads the actors it creates.
		initUI();
		initListeners();
	}
	
	@Override
	public void show(){
		Actor root = getDelegateRoot();
		// The root starts at half alpha and the next line animates it back to full over 0.3 s, so
		// each PurchaseUnit picks up the fade through parentAlpha.
		root.setColor(1.f, 1.f, 1.f, .5f);
		root.addAction(Actions.alpha(1.f, .3f));
		
		float delay = .1f;
		// The delay grows only after odd indices, so the two cells of a row share one delay: cells
		// 0 and 1 wait 0.1 s, cells 2 and 3 wait 0.2 s, and cells 4 and 5 wait 0.3 s.
		for(int i = 0; i != mPurchaseButton.length; ++ i){
			Actor actor = mPurchaseButton[i];
			actor.setScale(.8f);
			// Clearing the actions drops any scale animation left from an earlier show, so
			// repeated shows do not stack sequences on one cell.
			actor.clearActions();
			actor.addAction(Actions.sequence(Actions.delay(delay), Actions.scaleTo(1.f, 1.f, .3f)));
			
			if(i % 2 != 0){
				delay += .1f;
			}
		}
	}
	
	private void initUI(){
		SimpleImage bg = new SimpleImage(TextureAssets.getShopBG());
		addActor(bg);
		bg.setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
		
		mBack = new SimpleButton(TextureAssets.getShopBack(),TextureAssets.getShopButtonBorder(), null);
		mBack.setSize(ViewData.BackViewButtonWidth, ViewData.BackViewButtonHeight);
		mBack.setPosition(10.f, 742.f);
		addActor(mBack);

		mPurchaseButton = new Actor[6];
		final float baseY = 760.f, gapY = 190.f;
		final float baseX = 15.f, gapX = 240.f;
		// y starts at 760 and drops 190 at each even index, so the rows land at y 570, 380 and
		// 190. x is 15 for even indices and 255 for odd ones.
		float x = baseX, y = baseY;
		for(int i = 0; i != mPurchaseButton.length; ++ i){
			if(i % 2 == 0){
				x = baseX;
				y -= gapY;
			} else {
				x += gapX;
			}
			
			// Only cell 0 is built without the ad-free badge. The gold and dollar texture arrays
			// need at least six entries.
			Actor actor = new PurchaseUnit(i != 0, TextureAssets.getShopGold()[i], TextureAssets.getShopDollar()[i]);
			addActor(actor);
			mPurchaseButton[i] = actor;
			actor.setPosition(x, y);
		}
		
		// The pig is added last so that it draws over the cells. No position is set for it here.
		SimpleImage pig = new SimpleImage(TextureAssets.getShopPig());
		addActor(pig);
	}
	
	private void initListeners(){
		for(int i = 0; i != mPurchaseButton.length; ++ i){
			Actor actor = mPurchaseButton[i];
			// The index is copied into a final local so that each anonymous listener captures its
			// own value.
			final int id = i;
			actor.addListener(new ZigzagCrossingListener(){
				@Override
				public void clicked(InputEvent event, float x, float y){
					ZigzagCrossingGame.getInstance().purchase(id);
					super.clicked(event, x, y);
				}
			});
		}
		
		mBack.addListener(new ZigzagCrossingListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				ZigzagCrossingGame.getInstance().preScreen();
				ZigzagCrossingGame.getInstance().closeFeatureView();
				super.clicked(event, x, y);
			}
		});
	}
	
	@Override
	public boolean keyDown (int keyCode){
		boolean keyDown = false;
		if(keyCode == Keys.BACK || keyCode == Keys.ESCAPE){
			ZigzagCrossingGame.getInstance().preScreen();
			ZigzagCrossingGame.getInstance().closeFeatureView();
			keyDown = true;
		} else {
			keyDown = super.keyDown(keyCode);
		}
		
		return keyDown;
	}
	
	/**
	 * One shop cell, drawn layer by layer from up to seven texture regions, all sharing the
	 * actor's position, scale and rotation about its centre origin. A touch shrinks the cell to
	 * 0.8 scale while it is held down.
	 */
	private static class PurchaseUnit extends Actor{
		private TextureRegion mMoney, mGoldNumber;
		/**
		 * mAdfree stays null when the cell is built with adfree false, and draw skips that layer.
		 */
		private TextureRegion mBG, mAdfree, mMultiply, mElvesLogo, mMoneyLogo;
		
		public PurchaseUnit(boolean adfree, TextureRegion goldNumber, TextureRegion money){			
			if(adfree){
				mAdfree = TextureAssets.getShopAdfree();
			}
			
			mGoldNumber = goldNumber;
			mMoney = money;
			mBG = TextureAssets.getShopCellBG();
			mElvesLogo = TextureAssets.getGameOverElves();
			mMultiply = TextureAssets.getShopMultiply();
			mMoneyLogo = TextureAssets.getShopDollarLogo();
			
			// The cell has a fixed size of 211x156 with a centred origin of (105.5, 78), so both
			// the press feedback and the show animation scale toward the cell centre.
			setSize(211.0f, 156.0f);
			setOrigin(getWidth() / 2, getHeight() / 2);
			
			addListener(new ZigzagCrossingListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					PurchaseUnit.this.setScale(.8f);
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button){
					PurchaseUnit.this.setScale(1.f);
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha){
			float x = getX(), y = getY();
			float scaleX = getScaleX(), scaleY = getScaleY();
			float originX = getOriginX(), originY = getOriginY();
			float rotation = getRotation();
			
			// The tint is reset to white with the parent's alpha, so the stage fade applies to
			// every layer. The actor's own colour is not used.
			batch.setColor(1.f, 1.f, 1.f, parentAlpha);
			// BG
			batch.draw(mBG, x, y, originX, originY, mBG.getRegionWidth(), mBG.getRegionHeight(), scaleX, scaleY, rotation);
			
			if(mAdfree != null){
				// Each layer is offset by (borderX, borderY) from the cell corner, and its origin
				// is shifted back by the same amount so it still scales and rotates about the cell
				// centre. For example, the badge at (95, 131) gets the origin (105.5−95, 78−131) =
				// (10.5, −53).
				final float borderX = 95.0f, borderY = 131.0f;
				batch.draw(mAdfree, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mAdfree.getRegionWidth(), mAdfree.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
			
			// Gold logo
			{
				final float borderX = 13.0f, borderY = 62.0f;
				batch.draw(mElvesLogo, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mElvesLogo.getRegionWidth(), mElvesLogo.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
			
			// Multiply
			{
				final float borderX = 110.0f, borderY = 80.0f;
				batch.draw(mMultiply, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mMultiply.getRegionWidth(), mMultiply.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
			
			// Gold
			{
				final float borderX = 130.0f, borderY = 78.0f;
				batch.draw(mGoldNumber, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mGoldNumber.getRegionWidth(), mGoldNumber.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
			
			// Money Logo
			{
				final float borderX = 55.0f, borderY = 13.0f;
				batch.draw(mMoneyLogo, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mMoneyLogo.getRegionWidth(), mMoneyLogo.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
			
			// Money
			{
				final float borderX = 90.0f, borderY = 15.0f;
				batch.draw(mMoney, x + borderX, y + borderY,
						originX - borderX, originY - borderY,
						mMoney.getRegionWidth(), mMoney.getRegionHeight(),
						scaleX, scaleY,
						rotation);
			}
		}
	}
}
