/*
 * Builds a small counter widget from a nine-patch background, an animated logo, a number display
 * and a plus button that opens the shop screen. The group passes touches only to its children, and
 * the logo and number are set untouchable, which leaves the plus button as the only tap target.
 * setElveNumber shrinks the digits as the value grows wider.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solritor.common.math.ZigzagCrossingMath;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;

public class ElveDisplay extends MyGroup {

	private Actor mElveNumberBG;
	private Actor mElveLogo;
	private SimpleButton mAdd;
	private NumberGroup mElveNumber;

	public ElveDisplay(boolean hasGoldEffect) {
		this.setTouchable(Touchable.childrenOnly);

		float x = 0, y = 0;

		NinePatch goldBorderNinePatch = TextureAssets.getShopBGGold(); 
		mElveNumberBG = new NinePatchImage(goldBorderNinePatch);
		mElveNumberBG.setSize(104, 36);
		addActor(mElveNumberBG);
		// The background is 36 high, so the number's y of (36 - 16) / 2 = 10 centers the 16-high
		// digits on it.
		mElveNumberBG.setPosition(25 + x, 5 + y);

		mElveLogo = new AnimationElve();
		mElveLogo.setOrigin(mElveLogo.getWidth() / 2,
				mElveLogo.getHeight() / 2);
		mElveLogo.setPosition(x - 10, y - 4);
		mElveLogo.setTouchable(Touchable.disabled);
		mElveNumber = new NumberGroup(16, TextureAssets.getShopNumber());
		addActor(mElveNumber);
		mElveNumber.setSpacing(1);
		mElveNumber.setValue(1234, 0, true);
		mElveNumber.setPosition(123 + x, (mElveNumberBG.getHeight() - 16) / 2+y );
		mElveNumber.setTouchable(Touchable.disabled);
		mAdd = new SimpleButton(TextureAssets.getShopPlus(),
				TextureAssets.getShopButtonBorder(), null);
		// Children draw in the order they are added, so the logo and plus button sit on top of the
		// background and number.
		addActor(mElveLogo);
		addActor(mAdd);
		mAdd.setSize(45, 45);
		mAdd.setPosition(130 + x, y + 1);

		// 点击Add按钮，进入商城界面
		mAdd.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ZigzagCrossingGame.getInstance().showShopScreen();
				super.clicked(event, x, y);
			}
		});

	}

	public void setElveNumber(int elveNumber) {
		// The scale is 4 divided by the figure count, capped at 1: a count of 5 gives 0.8 and a
		// count of 3 gives 1.33, capped to 1; a count of 0 gives infinity, which is also capped to
		// 1.
		float scale = 4.0f/ZigzagCrossingMath.getFiguresOfInt(elveNumber);
		if (scale>=1) {
			scale = 1;
		}
		mElveNumber.setScale(scale);
		mElveNumber.setValue(elveNumber, 0, true);
	}
	/**
	 * Returns whatever the number display holds, which is the last value passed to setValue.
	 */
	public int getElveNumber(){
		return mElveNumber.getValue();
	}

}
