/*
 * Builds a full-screen popup that confirms a purchase and offers to try the new character right
 * away. The constructor assembles a dimming backdrop plus a content group holding the dialog
 * panel, message label and two buttons. show() replays a fade and pop-in animation each time it is
 * called. Both buttons hide this popup and the offer group passed to the constructor, but only the
 * yes button then switches to the display screen.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.solritor.common.CommonData;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyLabel;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class LimitedTimeOfferTry extends Group {
    private Actor mBG;
    private Actor mContent;
    private Actor mLimitedTimeOfferGroup;
    /**
     * The given group is hidden by either button's click, so it must not be null by the time a
     * button is pressed.
     */
    public LimitedTimeOfferTry(Actor limitedTimeOfferGroup) {
        mLimitedTimeOfferGroup = limitedTimeOfferGroup;
        final Group content = new Group();
        this.setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
        content.setSize(getWidth(), getHeight());
        SimpleImage bg = new SimpleImage(TextureAssets.getGameUIBlackBackGround());
        bg.setColor(1, 1, 1, .8f);
        bg.setSize(content.getWidth(), content.getHeight());
        // The backdrop stays outside the content group so the pop-in scaling in show() leaves it
        // full-screen.
        mBG = bg;
        NinePatchImage bgDialog = new NinePatchImage(TextureAssets.getGameOverBG());
        bgDialog.setSize(440, 240);
        content.addActor(bgDialog);
        // The dialog spans y 300 to 540, so the buttons placed at y 325 sit inside its lower part.
        UIUtils.setMiddleX(bgDialog, content);
        bgDialog.setY(300);
        Label.LabelStyle lblStyle = new Label.LabelStyle();
        lblStyle.font = TextureAssets.getBitmapFont();
        MyLabel lbl = new MyLabel("Purchase successful! \nTry your new character now.", lblStyle,
                140.0f, 350f, 0.64f, 200, 200);
        lbl.setAlignment(Align.center);

        content.addActor(lbl);
        SimpleButton yesBtn = new SimpleButton(TextureAssets.getExitButtonYes(),
                TextureAssets.getMenuButtonBorder(), null);
        SimpleButton noBtn = new SimpleButton(TextureAssets.getExitButtonNo(),
                TextureAssets.getMenuButtonBorder(), null);
        content.addActor(yesBtn);
        content.addActor(noBtn);
        yesBtn.setSize(140, 54);
        noBtn.setSize(140, 54);
        yesBtn.setPosition(60, 325);
        noBtn.setPosition(280, 325);
        // A centred origin makes the scale animation in show() grow from the middle rather than
        // from the bottom-left corner.
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
        mContent = content;

        yesBtn.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                mLimitedTimeOfferGroup.setVisible(false);
                // Only the yes path leaves the current screen; the no path just closes the popups.
                ZigzagCrossingGame.getInstance().showDisplayScreen();
                super.clicked(event, x, y);
            }
        });
        noBtn.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();

                mLimitedTimeOfferGroup.setVisible(false);
                super.clicked(event, x, y);
            }
        });
        // The backdrop is added first so it draws beneath the dialog content.
        this.addActor(mBG);
        this.addActor(mContent);
    }

    public void show() {
        setVisible(true);
        float animTime = .2f;
        mBG.setColor(1f, 1f, 1f, 0);
        // Clearing actions first stops an unfinished animation from an earlier show() from
        // fighting the new one.
        mBG.clearActions();
        mBG.addAction(Actions.fadeIn(animTime));
        // Starting at scale zero makes the content pop in from nothing over the 0.2 second
        // animation.
        mContent.setScale(0);
        mContent.clearActions();
        mContent.addAction(Actions.scaleTo(1f, 1f, animTime));
    }

    public void hide() {
        // Hiding is immediate, with no reverse animation.
        setVisible(false);
    }
}
