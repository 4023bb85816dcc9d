/*
 * Pairs a button with an optional message actor in one group sized to the button; each act copies
 * the button's X scale onto the message so both resize together.
 */
package com.solritor.zigzagcrossing.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solritor.zigzagcrossing.scene2D.MyGroup;

public class MessageButton extends MyGroup {

    private Actor mButton;
    private Actor mMessage;

    public MessageButton(Actor button, Actor messagePrompt) {
        mButton = button;
        mMessage = messagePrompt;
        addActor(button);
        if (messagePrompt != null) {
            addActor(messagePrompt);
        }
        setSize(button.getWidth(), button.getHeight());
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        if (mMessage != null)
            mMessage.setScale(mButton.getScaleX());
    }
    
    public void removeMessageActor() {
        if (mMessage != null)
            mMessage.remove();
        // Nulling the field stops act from rescaling a message that is no longer shown.
        mMessage = null;
    }
}
