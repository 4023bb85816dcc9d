/*
 * A positional body that advances its open animation along with the normal per-frame update and
 * keeps an opened flag that setOpened sets; reset rewinds the animation and clears the flag.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.zigzagcrossing.scenes.entity.Body;

public class Cage extends PositionalBody {
    private boolean mOpened = false;
    private Body.Animation mOpenAnimation = new Body.Animation(this);

    public Cage(Model model) {
        super(model);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        mOpenAnimation.act(delta);
    }

    @Override
    public void reset() {
        super.reset();
        mOpenAnimation.recover();
        mOpened = false;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
    }

    /**
     * Starts the clip "Take 001" but leaves the opened flag to the caller.
     */
    public void playAnimation() {
        mOpenAnimation.playAnimation("Take 001", 1, 1.0f, null, 1.5f);
    }
}
