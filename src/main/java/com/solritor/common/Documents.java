/*
 * Sends analytics events and holds the fixed texts, credit lines and event keys the game shows or
 * sends. Each record helper turns a game value into a string and passes it to record. On Android,
 * record puts that string in a one-entry map under a child key and sends it as an event named by
 * the parent key; on other platforms nothing is sent. Payment tiers, death reasons, hero
 * purchases, offer groups and scores each have their own event name.
 */
package com.solritor.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Documents {
	
	/**
	 * These are event names, passed to record as parentKey.
	 */
	public static final String PAY = "pay";
	public static final String DEATH = "death";
	public static final String SCORE = "score";

	/**
	 * These are parameter keys, used as childKey in the event map.
	 */
	public static final String PAYDOLLARS = "payDollors";
	public static final String DEATHREASON = "deathReason";
	public static final String GAME = "game";
	public static final String OCCUPATIONTESTER = "QA                    Sam";
	public static final String OCCUPATIONENGINEER = "Program       Dana Reed";
	public static final String OCCUPATIONPRODUCT = "Design         Morgan";
	public static final String OCCUPATIONDESIGNER = "Graphics     Kim Hart";
	
	/**
	 * These are price labels sent with a pay event; recordPay picks one by a tier index from 0 to
	 * 5.
	 */
	public static final String FLURRYPAY1 = "1.99$";
	public static final String FLURRYPAY2 = "4.99$";
	public static final String FLURRYPAY3 = "9.99$";
	public static final String FLURRYPAY4 = "19.99$";
	public static final String FLURRYPAY5 = "41.99$";
	public static final String FLURRYPAY6 = "99.99$";

	public static final String SETTINGSOUNDISON = "SOUND ON";
	public static final String SETTINGSOUNDISOFF = "SOUND OFF";
	public static final String SETTINGMUSICISON = "MUSIC ON";
	public static final String SETTINGMUSICOFF = "MUSIC OFF";
	public static final String SETTINGCREDITS = "CREDITS";
	public static final String SETTINGNOTIFICATIONON = "ALARM ON";
	public static final String SETTINGNOTIFICATIONOFF = "ALARM OFF";

	/**
	 * These are the death reason values passed to recordDeath.
	 */
	public static final String DEATHREASONZIGZAGDROP = "zigzagdrop";
	public static final String DEATHREASONZIGZAGDROPOUTOFTIME = "zigzagdrop_outOfTime";
	public static final String DEATHREASONDROPOUTOFTIME = "drop_outOfTime";
	public static final String DEATHREASONDROP = "drop";
	public static final String DEATHREASONDESERTTHIRSTY = "desert_thirsty";
	public static final String DEATHREASONDESERTTRAP = "desert_trap";
	public static final String DEATHREASONDUNGEONPOISON = "dungoen_poison";
	public static final String DEATHREASONDUNGEONSPINE= "dungeon_spine";
	public static final String DEATHREASONDUNGEONTRAP = "dungeon_trap";
	public static final String DEATHREASONFLOATING = "floating";
	public static final String DEATHREASONFORESTBOG= "forest_bog";
	public static final String DEATHREASONFORESTCHAINSAW = "forest_chainsaw";
	public static final String DEATHREASONFORESTTRAP ="forest_trap";
	public static final String DEATHREASONLAVAMAGMA = "lava_magma";
	
	public static final String PURCHASEHERO = "purchaseHero";
	public static final String PURCHASEHEROALL = "purchaseHeroAll";
	public static final String LIMITEDTIMEOFFERPURCHASE = "limitedTimeOffer";
	public static final String LIMITEDTIMEOFFERPURCHASEALL = "limitedTimeOfferAll";
	
	/**
	 * These prefixes are joined to a hero's name by recordPurchaseHero to show which currency paid
	 * for it.
	 */
	public static final String PURCHASEHEROCOIN = "coin_";
	public static final String PURCHASEHEROELVE = "elve_";
	
	public static final String DIALOGNEEDMOREELVES = "Collect some more\ncoins or play\nballon-shooting game!";

	public static final String LIMITEDTIMEOFFER = "Purchase successful! \nTry your new character now.";
	public static final String RATE = "Like our game? \nWhy not give us a 5-star rate on Play Store!";
	
	public static final String DAILYBONUSREPLAY = "1 free chance every day \nwith internet connection";
	public static final String DAILYBONUSREPLAYTITLE = "Spend 4      \nto play once more?";
	
	public static final String Princess = "Collect all other \ncharacters to get \nPrincess for free!";
	
	/**
	 * Maps a tier index to its price label, so 2 gives "9.99$". Any index outside 0..5 leaves args
	 * null, and then no event is sent.
	 */
	public static void recordPay(int coinNum){
		String args = null;
		switch(coinNum){
		case 0:args = Documents.FLURRYPAY1;
			break;
		case 1:args = Documents.FLURRYPAY2;
			break;
		case 2:args = Documents.FLURRYPAY3;
			break;
		case 3:args = Documents.FLURRYPAY4;
			break;
		case 4:args = Documents.FLURRYPAY5;
			break;
		case 5:args = Documents.FLURRYPAY6;
			break;
		}
		if (args!=null){
			Documents.record(Documents.PAY, Documents.PAYDOLLARS, args);
		}
	}
	
	/**
	 * A null reason is dropped without sending anything.
	 */
	public static void recordDeath(String deathReason){
		if (deathReason!=null){
			Documents.record(Documents.DEATH, Documents.DEATHREASON, deathReason);
		}
	}
	/**
	 * Sends the prefix joined directly to the hero's name, such as "coin_" followed by
	 * Hero.getName(role). It goes in a purchaseHero event under the key purchaseHeroAll.
	 */
	public static void recordPurchaseHero(int role, String type){
		Documents.record(Documents.PURCHASEHERO,Documents.PURCHASEHEROALL, type + Hero.getName(role));
	}
	
	/**
	 * Sends the group id as text in a limitedTimeOfferAll event under the key limitedTimeOffer.
	 */
	public static void recordLimitedTimeOffer(int groupid, long timeLeft){
		Documents.record(Documents.LIMITEDTIMEOFFERPURCHASEALL,Documents.LIMITEDTIMEOFFERPURCHASE, String.valueOf(groupid));
	}
	
	public static final String NOTIFICATION_DAILYBONUSTITLE = "Zigzag Crossing";
	public static final String NOTIFICATION_DAILYBONUSINFO = "dailybonus";
	public static final String NOTIFICATION_DAILYBONUSTEXT = "You've got a new free chance to play a Ballon-Shooting game!";
	
	/**
	 * Integer division sorts the score into buckets of ten before it is sent, so 57 and 50 both
	 * record as "5".
	 */
	public static void recordScore(int score){
		Documents.record(Documents.GAME, Documents.SCORE, String.valueOf(score/10));
	}
	
	/**
	 * Only Android builds report. Each call builds a fresh map holding the single entry childKey
	 * to args.
	 */
	public static void record(String parentKey, String childKey, String args) {
		if(Gdx.app.getType() == Application.ApplicationType.Android){
				Map<String, String> recordMap = new HashMap<String, String>();
				recordMap.put(childKey, args);
				FlurryAgent.onEvent(parentKey, recordMap);
		}		
	}
	
}
