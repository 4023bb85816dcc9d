/*
 * Draws a nine-patch border stretched over the actor's bounds and, on top, the texture for the
 * current selected state at its natural size, centered. Selection only swaps which region draw
 * uses; the actor's color, scale and rotation are not applied.
 */
package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SelectButton extends Actor {

    private TextureRegion mSelectedRegion;
    private TextureRegion mUnselectedRegion;
    private NinePatch mBorderRegion;
    private boolean mSelected;

    public SelectButton() {
    }

    public SelectButton(TextureRegion selectedRegion, TextureRegion unselectedRegion) {
        this.mSelectedRegion = selectedRegion;
        this.mUnselectedRegion = unselectedRegion;
    }
    
    public void setButtonRegion(TextureRegion selectedRegion, TextureRegion unselectedRegion) {
        this.mSelectedRegion = selectedRegion;
        this.mUnselectedRegion = unselectedRegion;
    }
    

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public void setBorderRegion(NinePatch borderRegion) {
        this.mBorderRegion = borderRegion;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        float width = getWidth();
        float height = getHeight();
        // There is no null check here, so setBorderRegion must be called before the first draw;
        // neither constructor sets the border.
        mBorderRegion.draw(batch, x, y, width, height);

        TextureRegion stateRegion;
        if (mSelected) {
            stateRegion = mSelectedRegion;
        } else {
            stateRegion = mUnselectedRegion;
        }
        if (stateRegion != null) {

            float contentWidth = stateRegion.getRegionWidth();
            float contentHeight = stateRegion.getRegionHeight();
            // Centering example: a 100-wide button and a 40-wide region give startX = x + 30.
            float startX = x + (getWidth() - contentWidth) / 2;
            float startY = y + (getHeight() - contentHeight) / 2;

            batch.draw(stateRegion, startX, startY);
        }
    }
}
