/*
 * Keeps two static receiver lists, one for coins and one for elves, and passes each new total to
 * every receiver in its list. Registering only appends, so a receiver added twice is called twice
 * per update.
 */
package com.solritor.common;

import com.badlogic.gdx.utils.Array;

public class ZigzagCrossingMsgUtils {
	
	private static final Array<ZigzagCrossingMsgReceiver> sGoldReceivers = new Array<ZigzagCrossingMsgReceiver>();
	
	private static final Array<ZigzagCrossingMsgReceiver> sElveReceivers = new Array<ZigzagCrossingMsgReceiver>();	
	
	public static void addGoldReceiver(ZigzagCrossingMsgReceiver crossingCallBack){
		sGoldReceivers.add(crossingCallBack);
	}
	
	public static void addElveReceiver(ZigzagCrossingMsgReceiver crossingMsgReceiver) {
		sElveReceivers.add(crossingMsgReceiver);
	}
	
	
	/**
	 * Receivers run in the order they were registered, on the calling thread.
	 */
	public static void updateShopCallBack(int coins){
		for (ZigzagCrossingMsgReceiver callBack: sGoldReceivers){
			callBack.update(coins);
		}
	}
	
	public static void updateElveCallBack(int elves){
		for (ZigzagCrossingMsgReceiver callBack : sElveReceivers) {
			callBack.update(elves);
		}
	}	

}
