/*
 * Builds the pause overlay: a full-screen opaque black image under three equal-size buttons,
 * centred horizontally at y 500, 400 and 300. Resume and retry call back into the owning
 * PlayStage, which shows and hides this group. Home asks the game to show the menu screen. The
 * same black region serves as both the screen backdrop and the background of each button.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.solritor.common.CommonData;
import com.solritor.common.ViewData;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class PauseGroup extends MyGroup {

	private SimpleImage mBackGround;

	private SimpleButton mResume;
	private SimpleButton mRetry;
	private SimpleButton mHome;
	private PlayStage mPlayStage;

	public PauseGroup(PlayStage playStage) {
		mPlayStage = playStage;
		setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

		initUI();
		initListeners();
	}

	private void initUI() {
		mResume = new SimpleButton();
		mRetry = new SimpleButton();
		mHome = new SimpleButton();
		mBackGround = new SimpleImage();

		NinePatch borderRegion = TextureAssets.getGameUIButtonBorder();
		TextureRegion backgroundRegion = TextureAssets.getGameUIBlackBackGround();

		mBackGround.setTextureRegion(backgroundRegion);
		mBackGround.setColor(1, 1, 1, 1f);
		mBackGround.setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

		mResume.setButtonRegion(TextureAssets.getGameUIResume());
		mResume.setBorderRegion(borderRegion);
		mResume.setBackGround(backgroundRegion);

		mRetry.setButtonRegion(TextureAssets.getGameUIRetry());
		mRetry.setBorderRegion(borderRegion);
		mRetry.setBackGround(backgroundRegion);

		mHome.setButtonRegion(TextureAssets.getGameUIHome());
		mHome.setBorderRegion(borderRegion);
		mHome.setBackGround(backgroundRegion);

		// Added first so it draws beneath the buttons.
		addActor(mBackGround);
		addActor(mResume);
		addActor(mRetry);
		// All three buttons share one size taken from ViewData.
		float width = ViewData.MainViewButtonWidth;
		float height = ViewData.MainViewButtonHeight;
		mResume.setSize(width, height);
		mRetry.setSize(width, height);
		mHome.setSize(width, height);

		addActor(mHome);

		float baseY = 500;
		UIUtils.setMiddleX(mResume, this);
		mResume.setY(baseY);
		baseY -= 100;
		UIUtils.setMiddleX(mRetry, this);
		mRetry.setY(baseY);
		baseY -= 100;
		UIUtils.setMiddleX(mHome, this);
		mHome.setY(baseY);
	}

	private void initListeners() {
		// Each listener performs its action and then calls the base
		// ZigzagCrossingListener.clicked.
		mResume.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mPlayStage.resume();
				super.clicked(event, x, y);
			}
		});

		mRetry.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mPlayStage.retry();
				super.clicked(event, x, y);
			}
		});

		mHome.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Leaves the play screen without going through resume, so the observer's onResume
				// is not sent on this path.
				ZigzagCrossingGame.getInstance().showMenuScreen();
				super.clicked(event, x, y);
			}
		});
	}
}
