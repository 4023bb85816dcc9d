package com.solritor.common;

/**
 * Receives the new count from whichever ZigzagCrossingMsgUtils list it joined.
 */
public interface ZigzagCrossingMsgReceivor {
	void update(int value);
}
