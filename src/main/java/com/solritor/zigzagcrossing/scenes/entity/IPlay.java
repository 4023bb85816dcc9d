/*
 * Adds game hooks to the input callbacks: prepare, start, turn, pause, resume, fail, restart,
 * exit, a death countdown, hero selection, and elf, gold and score adders that return an int.
 */
package com.solritor.zigzagcrossing.scenes.entity;

public interface IPlay extends IAction {
    public void onFailed();
    public void onStart();
    public void onPrepare();
    public void beginDeathCountDown();
    public void onTurn();
    public void onPause();
    public void onResume();
    public int addElves(int elvesCount);
    public int addGold(int count);
    public int addScore(int score);
    public void onExit();
    public void onRestart();
    public void selectHero(int index);
}
