/*
 * Passes game events through to the PlayStage given at construction. Score, elves and gold
 * increments return the stage's result, and the dungeon and desert counters map onto its begin,
 * end and count methods.
 */
package com.solritor.zigzagcrossing.input;

import com.solritor.zigzagcrossing.scenes.stages.PlayStage;

public class PlayUIController {
	private PlayStage mPlayStage;

	/**
	 * The stage must not be null, since every method uses it without a check.
	 */
	public PlayUIController(PlayStage playStage) {
		mPlayStage = playStage;
	}

	public void fail() {
		mPlayStage.fail();
	}

	public void start() {
		mPlayStage.start();
	}

	public int addScore(int i) {
		return mPlayStage.addScore(i);
	}

	public int addElves(int i) {
		return mPlayStage.addElves(i);
	}

	public void beginDeathCountDown() {
		mPlayStage.beginDeathCountDown();
	}

	public int addGold(int i) {
		return mPlayStage.addGold(i);
	}

	public void CountDungeonPoisonBegin() {
		mPlayStage.countDungeonBegin();
	}

	public void CountDungeonPoisonEnd() {
		mPlayStage.countDungeonEnd();
	}

	public void CountDesertBegin() {
		mPlayStage.countDesertBegin();
	}

	public void CountDesertEnd() {
		mPlayStage.countDesertEnd();
	}

	public void CountDesert(int num) {
		mPlayStage.countDesert(num);
	}

	public void CountDungeon(int num) {
		mPlayStage.countDungeon(num);
	}
}
