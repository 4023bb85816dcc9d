/*
 * Callbacks for a press, cancelling a press, left and right moves, and a move that maps one
 * ChooseStage.ScrollState to another.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.solritor.zigzagcrossing.scenes.stages.ChooseStage;

public interface IAction {
    public void onPress();
    public ChooseStage.ScrollState onMove(ChooseStage.ScrollState state, float x, boolean quick);
    public void cancelPress();
    public void onMoveLeft();
    public void onMoveRight();
}
