/*
 * Shows the player's gold as a counter on a small background with a gold logo. The constructor
 * registers it as a gold receiver, and update redraws the number, shrinking it when the value has
 * more digits than fit the 104-wide background.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.common.math.ZigzagCrossingMath;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class GoldDisplay extends MyGroup implements ZigzagCrossingMsgReceiver {

    private Actor mGoldNumberBG;
    private Actor mGoldLogo;

    private NumberGroup mGoldNumber;

    public GoldDisplay(boolean showGoldEffect) {
        ZigzagCrossingMsgUtils.addGoldReceiver(this);
        // The group itself takes no touches; the logo and the number are disabled too, so only the
        // background can be hit.
        setTouchable(Touchable.childrenOnly);
        float x, y;
        x = y = 0;
        NinePatch bg = TextureAssets.getShopBGGold();
        mGoldNumberBG = new NinePatchImage(bg);
        mGoldNumberBG.setSize(104, 36);
        addActor(mGoldNumberBG);
        mGoldNumberBG.setPosition(x + 30, y + 5);
        mGoldLogo = new SimpleImage(TextureAssets.getGold());
        mGoldLogo.setOrigin(mGoldLogo.getWidth() / 2, mGoldLogo.getHeight() / 2);
        mGoldLogo.setPosition(x + 5, y - 2);
        mGoldLogo.setTouchable(Touchable.disabled);
        mGoldNumber = new NumberGroup(16, TextureAssets.getShopNumber());

        addActor(mGoldNumber);
        mGoldNumber.setSpacing(1);

        mGoldNumber.setValue(1234, 0, true);
        // (36 - 16) / 2 = 10 centres a 16-high number in the 36-high background, using the same 16
        // passed to the NumberGroup.
        mGoldNumber.setPosition(x + 126, (mGoldNumberBG.getHeight() - 16) / 2 + y);
        mGoldNumber.setTouchable(Touchable.disabled);
        // Added last so the logo draws over the left end of the background.
        addActor(mGoldLogo);
    }

    @Override
    public void update(int value) {
        float startFiguresOfInt = 4;
        float figuresOfInt = ZigzagCrossingMath.getFiguresOfInt(value);
        float scale;
        // Up to four figures keep full size; if getFiguresOfInt gives 5, scale is 4 / 5 = 0.8, and
        // 6 gives about 0.67.
        scale = startFiguresOfInt / figuresOfInt;
        if (scale >= 1) {
            scale = 1;
        }
        mGoldNumber.setScale(scale);
        mGoldNumber.setValue(value, 0, true);
    }

}
