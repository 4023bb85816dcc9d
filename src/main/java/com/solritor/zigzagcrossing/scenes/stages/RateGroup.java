/*
 * Builds a modal rating prompt: an 80% black backdrop over a content group that holds a panel,
 * five stars, a rate-us image and yes and no buttons. show() fades the backdrop in and scales the
 * content up from its centre over 0.2 seconds; hide() only makes the group invisible. Yes asks the
 * game to open rating and stores the rated flag through PreferenceHelper before hiding. No only
 * hides.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.solritor.common.CommonData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class RateGroup extends Group {
	private Actor mBG;
	private Actor mContent;

	public RateGroup() {
		Group content = new Group();
		setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
		// Content fills the whole group, so the centre origin set below is the screen centre for
		// the scale-in.
		content.setSize(getWidth(), getHeight());

		TextureRegion backgroundTextureRegion = TextureAssets
				.getGameUIBlackBackGround();
		SimpleImage alphaBackground = new SimpleImage(backgroundTextureRegion);
		alphaBackground.setColor(1, 1, 1, 0.8f);
		alphaBackground.setSize(content.getWidth(), content.getHeight());

		mBG = alphaBackground;

		NinePatchImage background = new NinePatchImage(
				TextureAssets.getGameOverBG());
		background.setSize(440, 240);
		content.addActor(background);
		UIUtils.setMiddleX(background, content);
		float baseY = 300;
		background.setY(baseY);

		float baseX = 90;
		// Five stars 63 units apart at y 460: x 90, 153, 216, 279 and 342.
		for (int i = 0; i != 5; i++) {
			SimpleImage star = new SimpleImage(TextureAssets.getRateStar());
			content.addActor(star);
			star.setPosition(baseX, 460);
			baseX += 63;
		}

		SimpleImage rateUs = new SimpleImage(TextureAssets.getRateUs());
		// Centred against the group rather than content; both have the same width, so the result
		// is the same.
		UIUtils.setMiddleX(rateUs, this);
		rateUs.setY(400);
		content.addActor(rateUs);

		SimpleButton yesButton = new SimpleButton(
				TextureAssets.getExitButtonYes(),
				TextureAssets.getMenuButtonBorder(), null);
		SimpleButton noButton = new SimpleButton(
				TextureAssets.getExitButtonNo(),
				TextureAssets.getMenuButtonBorder(), null);
		content.addActor(yesButton);
		content.addActor(noButton);

		float width = 140;
		float height = 54;
		yesButton.setSize(width, height);
		noButton.setSize(width, height);

		// Buttons sit at y 325, 25 units above the panel's bottom edge at 300.
		yesButton.setPosition(60, 25 + baseY);
		noButton.setPosition(280, 25 + baseY);

		content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);

		mContent = content;

		yesButton.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ZigzagCrossingGame.getInstance().rate();
				PreferenceHelper.saveRated(true);
				hide();
				super.clicked(event, x, y);
			}
		});
		noButton.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
				super.clicked(event, x, y);
			}
		});
		// The backdrop is added before the content so it draws behind it.
		addActor(mBG);
		addActor(mContent);
	}

	public void show() {
		setVisible(true);
		float time = 0.2f;

		// Each show restarts both animations from alpha 0 and scale 0; the backdrop fades to its 80%.
		mBG.setColor(1, 1, 1, 0f);
		mBG.clearActions();
		mBG.addAction(Actions.alpha(0.8f, time));

		mContent.setScale(0);
		mContent.clearActions();
		mContent.addAction(Actions.scaleTo(1, 1, time));
	}

	/**
	 * No closing animation; the next show() restarts from alpha 0 and scale 0.
	 */
	public void hide() {
		setVisible(false);
	}
}
