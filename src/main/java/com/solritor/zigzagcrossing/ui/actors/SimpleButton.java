/*
 * Draws a button as a nine-patch border, an optional faint background inside it and an optional
 * centered icon, all scaled by hand from the actor's X scale. Its touch listener sets scale 0.8 on
 * press and 1 on release, and draw turns that scale into a smaller box, giving a press effect.
 */
package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;

public class SimpleButton extends Actor {

    private NinePatch mBorderRegion;
    private TextureRegion mButtonRegion;
    private TextureRegion mBackGround;

    public SimpleButton() {
        addButtonChangeListener();
    }

    public SimpleButton(TextureRegion buttonRegion, NinePatch border, TextureRegion background) {
        this.mButtonRegion = buttonRegion;
        this.mBorderRegion = border;
        this.mBackGround = background;
        addButtonChangeListener();
    }

    private void addButtonChangeListener() {
        
        addListener(new ZigzagCrossingListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SimpleButton.this.setScale(0.8f);
                // scene2d sends touchUp only if touchDown returned true, so the scale reset
                // depends on the super call's result.
                return super.touchDown(event, x, y, pointer, button);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                    int button) {
                SimpleButton.this.setScale(1f);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void setButtonRegion(TextureRegion buttonRegion) {
        this.mButtonRegion = buttonRegion;
    }

    public void setBorderRegion(NinePatch borderRegion) {
        this.mBorderRegion = borderRegion;
    }

    public void setBackGround(TextureRegion backGround) {
        this.mBackGround = backGround;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float scale = getScaleX();

        float width = getWidth() * scale;
        float height = getHeight() * scale;

        // The offset uses the already scaled width: width 100 at scale 0.8 draws 80 wide, starting
        // 80 × 0.1 = 8 past getX().
        float posTransferFactor = (1 - scale) / 2;
        float x = getX() + width * posTransferFactor;
        float y = getY() + height * posTransferFactor;

        Color color = getColor();
        // The actor's color and parentAlpha only tint the border; later steps set their own
        // colors.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // The border has no null check, so it must be set before the first draw.
        mBorderRegion.draw(batch, x, y, width, height);

        if (mBackGround != null) {
            batch.setColor(1, 1, 1, 0.2f * parentAlpha);
            float leftWidth = mBorderRegion.getLeftWidth();
            float bottomHeight = mBorderRegion.getBottomHeight();
            // The background is inset by the border's left width on both sides and its bottom
            // height top and bottom, drawn white at 20% alpha.
            batch.draw(mBackGround, x + leftWidth, y + bottomHeight, width - 2 * leftWidth,
                    height - 2 * bottomHeight);
        }

        if (mButtonRegion != null) {
            batch.setColor(1, 1, 1, 1 * parentAlpha);
            float contentWidth = mButtonRegion.getRegionWidth() * scale;
            float contentHeight = mButtonRegion.getRegionHeight() * scale;
            float startX = x + (width - contentWidth) / 2;
            float startY = y + (height - contentHeight) / 2;
            batch.draw(mButtonRegion, startX, startY, contentWidth, contentHeight);
        }

    }
}
