package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solritor.common.ZigzagCrossingMsgReceivor;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.common.math.ZigzagCrossingMath;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

/**
 * Registers itself as a gold receiver when constructed, so update is called with new gold values.
 */
public class GoldDisplay extends MyGroup implements ZigzagCrossingMsgReceivor {

    private Actor mElveNumberBG;
    private Actor mElveLogo;

    private NumberGroup mElveNumber;

    public GoldDisplay(boolean showGoldEffect) {
        ZigzagCrossingMsgUtils.addGoldReceiver(this);
        // The group itself takes no touches; only its children can.
        setTouchable(Touchable.childrenOnly);
        float x, y;
        x = y = 0;
        mElveNumberBG = new SimpleButton();
        NinePatch bg = TextureAssets.getShopBGGold();
        mElveNumberBG = new NinePatchImage(bg);
        mElveNumberBG.setSize(104, 36);
        addActor(mElveNumberBG);
        mElveNumberBG.setPosition(x + 30, y + 5);
        mElveLogo = new SimpleImage(TextureAssets.getGold());
        mElveLogo.setOrigin(mElveLogo.getWidth() / 2, mElveLogo.getHeight() / 2);
        mElveLogo.setPosition(x + 5, y - 2);
        mElveLogo.setTouchable(Touchable.disabled);
        mElveNumber = new NumberGroup(16, TextureAssets.getShopNumber());

        addActor(mElveNumber);
        mElveNumber.setSpacing(1);

        mElveNumber.setValue(1234, 0, true);
        // Centers the 16-pixel-high digits in the 36-high background: (36 - 16) / 2 = 10.
        mElveNumber.setPosition(x + 126, (mElveNumberBG.getHeight() - 16) / 2 + y);
        mElveNumber.setTouchable(Touchable.disabled);
        // The logo is added last so it draws over the background and the number.
        addActor(mElveLogo);
    }

    @Override
    public void update(int value) {
        // Numbers longer than four digits (as counted by getFiguresOfInt) shrink to stay inside
        // the background. E.g. 123456 has six, so the scale is 4 / 6 ≈ 0.67. Four or fewer keep
        // scale 1.
        float startFiguresOfInt = 4;
        float figuresOfInt = ZigzagCrossingMath.getFiguresOfInt(value);
        float scale;
        scale = startFiguresOfInt / figuresOfInt;
        if (scale >= 1) {
            scale = 1;
        }
        mElveNumber.setScale(scale);
        mElveNumber.setValue(value, 0, true);
    }

}
