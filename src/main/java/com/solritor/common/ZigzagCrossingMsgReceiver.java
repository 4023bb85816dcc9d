/*
 * A callback that receives one integer, such as a new coin or elf total.
 */
package com.solritor.common;

public interface ZigzagCrossingMsgReceiver {
	void update(int value);
}
