package com.solritor.common;

import com.badlogic.gdx.utils.Array;

public class ZigzagCrossingMsgUtils {
	
	/**
	 * Static lists keep receivers for the life of the process. Adding one twice makes it get
	 * called twice.
	 */
	private static final Array<ZigzagCrossingMsgReceivor> sShopReceivors = new Array<ZigzagCrossingMsgReceivor>();
	
	private static final Array<ZigzagCrossingMsgReceivor> sElveReceivors = new Array<ZigzagCrossingMsgReceivor>();	
	
	public static void addGoldReceiver(ZigzagCrossingMsgReceivor crossingCallBack){
		sShopReceivors.add(crossingCallBack);
	}
	
	public static void addElveReceiver(ZigzagCrossingMsgReceivor crossingMsgReceivor) {
		sElveReceivors.add(crossingMsgReceivor);
	}
	
	
	/**
	 * Notifies, in registration order, the receivers added through addGoldReceiver.
	 */
	public static void updateShopCallBack(int coins){
		for (ZigzagCrossingMsgReceivor callBack: sShopReceivors){
			callBack.update(coins);
		}
	}
	
	public static void updateElveCallBack(int elves){
		for (ZigzagCrossingMsgReceivor callBack : sElveReceivors) {
			callBack.update(elves);
		}
	}	

}
