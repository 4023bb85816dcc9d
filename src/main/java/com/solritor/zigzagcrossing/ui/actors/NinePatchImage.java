package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a nine-patch stretched over the actor's bounds, tinted with its colour times the parent
 * alpha.
 */
public class NinePatchImage extends Actor {
    private NinePatch mNinePatch;

    public NinePatchImage(NinePatch ninePatch) {
        this.mNinePatch = ninePatch;
        setSize(ninePatch.getTotalWidth(), ninePatch.getTotalHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        mNinePatch.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
