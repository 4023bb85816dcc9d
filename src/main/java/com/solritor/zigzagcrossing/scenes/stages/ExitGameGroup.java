/*
 * A full-screen exit dialog: a translucent black backdrop with a title and three buttons, where
 * yes quits the game, no hides the dialog and brings back the feature view, and more games opens
 * the more-games page. show lays the buttons out in a row at x 8, 168 and 328, leaving 15-pixel
 * gaps between 145-wide buttons. With an ad, the row starts low and the title high, a
 * full-screen-close listener slides them into place, and then the small-screen ad is shown. hide
 * also closes that ad. The constructor calls show(false), so a new instance starts visible.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.solritor.common.CommonData;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;

public class ExitGameGroup extends MyGroup {

	private Actor mYes, mNo, mExitGameTitle, mMoreGames, mBG;

	public ExitGameGroup() {
		mYes = new SimpleButton(TextureAssets.getExitButtonYes(), TextureAssets.getExitBtnBorder(),null);
		mNo = new SimpleButton(TextureAssets.getExitButtonNo(), TextureAssets.getExitBtnBorder(),null);
		mExitGameTitle = new SimpleImage(TextureAssets.getExitExitGame());
		mMoreGames = new SimpleButton(TextureAssets.getExitMoreGames(), TextureAssets.getExitBtnBorder(),null);
		mBG = new SimpleImage(TextureAssets.getGameUIBlackBackGround());
		setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
		// An alpha of 0.7 lets the game behind the dialog stay partly visible.
		mBG.setColor(1,1,1,0.7f);
		mBG.setSize(getWidth(), getHeight());
		addActor(mBG);
		addActor(mYes);
		addActor(mNo);
		addActor(mExitGameTitle);
		addActor(mMoreGames);
		
		float bw = 145, bh = 60;
		mYes.setSize(bw,bh);
		mNo.setSize(bw,bh);
		mExitGameTitle.setSize(375, 40);
		mMoreGames.setSize(bw,bh);
		
		
		show(false);

		initListeners();
	}

	private void initListeners() {
		mYes.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ZigzagCrossingGame.getInstance().exit();
				super.clicked(event, x, y);
			}
		});

		mNo.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
				ZigzagCrossingGame.getInstance().showFeatureView();
				super.clicked(event, x, y);
			}
		});
		
		mMoreGames.addListener(new ZigzagCrossingListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ZigzagCrossingGame.getInstance().startMoreGames();
				super.clicked(event, x, y);
			}
		});
	}

	/**
	 * Runs at the start of each show so moves queued by an earlier ad-close listener cannot keep
	 * dragging controls away from the freshly set positions; the backdrop is not included because
	 * it is never animated.
	 */
	private void clearChildrenActions(){
		mYes.clearActions();
		mMoreGames.clearActions();
		mNo.clearActions();
		mExitGameTitle.clearActions();
	}
	public void show(boolean hasAd) {
		setVisible(true);
		clearChildrenActions();
		float sx, sy;
		// With an ad, the row sits at y 40 and the title at y 690, leaving room for the ad in
		// between.
		if (hasAd) {
			sx = 8;
			sy = 40;
			mYes.setPosition(sx, sy);
			sx += 160;
			mMoreGames.setPosition(sx, sy);
			sx += 160;
			mNo.setPosition(sx, sy);
			// The 260 is only provisional, because UIUtils.setMiddleX then sets the title's x;
			// only the y coordinate survives.
			sx = 260;
			sy += 650;
			mExitGameTitle.setPosition(sx, sy);
			UIUtils.setMiddleX(mExitGameTitle, this);

			// 广告消失后动作
			Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {

				@Override
				public void onFullSCreenClosed() {
					// After the ad closes, the row moves to y 300 and the title to y 430, which is
					// 30 higher than the 400 used in the no-ad layout.
					float x = 8, y = 300;
					float duration = 0.5f;
					mYes.addAction(Actions.moveTo(x, y, duration));
					x += 160;
					mMoreGames.addAction(Actions.moveTo(x, y, duration));
					x += 160;
					mNo.addAction(Actions.moveTo(x, y, duration));
					y += 130;
					mExitGameTitle.addAction(Actions.moveTo(UIUtils
							.getMiddleX(mExitGameTitle, ExitGameGroup.this), y,
							duration));

				}
			});

			// The close listener is registered before the ad is requested, so it is already in
			// place when that ad is dismissed.
			ZigzagCrossingGame.getInstance().showSmallScreenAd();

		} else {
			sx = 8;
			sy = 300;
			mYes.setPosition(sx, sy);
			sx += 160;
			mMoreGames.setPosition(sx, sy);
			sx += 160;
			mNo.setPosition(sx, sy);
			sx = 260;
			sy += 100;
			mExitGameTitle.setPosition(sx, sy);
			
			UIUtils.setMiddleX(mExitGameTitle, this);
			
		}
	}

	/**
	 * Closing the small-screen ad here keeps it from staying on screen after the dialog is hidden,
	 * whether the dialog is dismissed through the no button or by another caller.
	 */
	public void hide() {
		setVisible(false);
		ZigzagCrossingGame.getInstance().closeSmallScreenAd();
	}
}
