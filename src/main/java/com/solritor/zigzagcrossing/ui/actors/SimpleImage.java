/*
 * Draws one texture region with the actor's position, origin, size, scale, rotation and color, and
 * can be obtained from and returned to libGDX's shared pool for its class.
 */
package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;

public class SimpleImage extends Actor {
    private TextureRegion mTextureRegion;
    private boolean mForceSelfAlpha = false;

    /**
     * The no-arg constructor lets Pools.obtain create instances by reflection.
     */
    public SimpleImage() {
    }

    public SimpleImage(TextureRegion textureRegion) {
        this.mTextureRegion = textureRegion;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    public static SimpleImage create() {
        return Pools.obtain(SimpleImage.class);
    }
    
    public static void free(SimpleImage simpleImage) {
        Pools.free(simpleImage);
    }

    /**
     * When forced, draw ignores parentAlpha, so fading a parent does not fade this image.
     */
    public SimpleImage forceSelfAlpha(boolean force) {
        mForceSelfAlpha = force;
        return this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        this.mTextureRegion = textureRegion;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mTextureRegion != null) {
            Color color = getColor();
            float alpha = color.a;
            // Example: color alpha 0.5 under parentAlpha 0.4 draws at 0.2, or at 0.5 when forced.
            if (!mForceSelfAlpha) {
                alpha *= parentAlpha;
            }
            batch.setColor(color.r, color.g, color.b, alpha);
            batch.draw(mTextureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }

    /**
     * Returns 0 without a region, unlike getWidth, which keeps the last size set.
     */
    public float getImageWidth() {
        return mTextureRegion != null ? mTextureRegion.getRegionWidth() : 0;
    }

    public float getImageHeight() {
        return mTextureRegion != null ? mTextureRegion.getRegionHeight() : 0;
    }
}
