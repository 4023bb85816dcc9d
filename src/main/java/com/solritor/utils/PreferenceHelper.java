/*
 * Reads and writes the game's saved state in two libGDX Preferences stores. Settings, the record,
 * timers and flags live in the game store, named by PreferencesGameName. Gold, elves and hero
 * unlock flags live in the shop store, named by SHOP. Most accessors come in pairs: one fetches
 * the store itself, and one takes a store the caller already holds, so several reads and writes
 * can share one instance before a single flush. Some writers flush at once. Others, such as
 * saveRecord, saveRecordTime, saveLimitedTimeOffer, saveGold(int, Preferences) and saveElve, only
 * put, so their values persist only when that store is next flushed. Gold and elve changes are
 * also pushed to ZigzagCrossingMsgUtils callbacks.
 */
package com.solritor.utils;

import android.os.SystemClock;

import com.badlogic.gdx.Preferences;
import com.solritor.common.ShopData;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.common.math.DateUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class PreferenceHelper {
	/**
	 * The key strings below name the stored entries. Renaming one leaves values already saved
	 * under the old key unreachable.
	 */
	private static final String ALARMOPENED = "openAlarm";
	private static final String SOUNDOPENED = "sound";
	private static final String MUSICOPENED = "music";
	private static final String RATE = "rate";
	private static final String GAMEINITED = "gameInited";
	private static final String ELVE ="elve";
	private static final String GOLD = "gold";
	private static final String SHOP = "shop";
	private static final String RECORD = "record";
	private static final String RECORDTIME = "recordTime";
	private static final String FIRSTMOREGAME = "firstMoreGame";
	private static final String CLICKFIRSTMOREGAME = "clickFirstMoreGame";
	private static final String DAILYBONUSCOLLECTIONTIME = "daliyBonusCollectionTime";
	private static final String LIMITEDTIMEOFFERTIME = "limitedTimeOfferTime";
	private static final String SHOPINITED = "shopInited";
	private static final String PreferencesGameName = "data";
	private static final String GAMEELVETIME = "gameElveTime";
	private static final String ADFREE = "adfree";
	
	public static void init(){
		initShopPreference();
	}
	
	/**
	 * Looks the store up through ZigzagCrossingGame.getApplication() on every call rather than
	 * caching it.
	 */
	public static Preferences getPreferences(String name){
		return ZigzagCrossingGame.getApplication().getPreferences(name);
	}
	
	public static Preferences getGamePreference(){
		return getPreferences(PreferencesGameName);
	}
	
	public static Preferences getShopPreference(){
		return getPreferences(SHOP);
	}
	
	/**
	 * 得到游戏的最高记录
	 * @return
	 */
	public static int getRecord(Preferences preferences){
		// Returns 0 when no record has been stored yet, the libGDX default for getInteger without
		// a default argument.
		return preferences.getInteger(RECORD); 
	}
	
	/**
	 * 得到游戏最高记录的产生时间
	 * @return
	 */
	public static int getRecordTime(Preferences preferences){
		return preferences.getInteger(RECORDTIME, 0);
	}
	
	/**
	 * 保存游戏最高记录的产生时间
	 */
	public static void saveRecordTime(Preferences preferences, int time){
		preferences.putInteger(RECORDTIME, time);
	}
	
	/**
	 * 保存游戏的最高记录
	 * @param record
	 * @return 和之前的最高记录比较，返回较大的值。
	 */
	public static int saveRecord(Preferences preferences, int record){
		// Keeps the larger value. With 120 stored, saving 95 leaves 120 and returns 120; saving
		// 150 writes 150 and returns 150. An equal value is not rewritten, and nothing is flushed
		// here.
		int existRecord = preferences.getInteger(RECORD);
		if(existRecord < record){
			preferences.putInteger(RECORD, record);
		}else{
			record = existRecord;
		}
		return record;
	}
	
	/**
	 * 保存游戏的最高记录
	 * @param record
	 * @return 和之前的最高记录比较，返回较大的值。
	 */
	public static int saveRecord(int record){
		// Works on the game store. The new record reaches disk only when that store is flushed
		// later.
		Preferences preferences = getGamePreference();
		return saveRecord(preferences, record);
	}
	
	/**
	 * 得到上次领取每日奖励的时间
	 * @return
	 */
	public static long getDailyBonusCollectionTime(){
		Preferences preferences = getGamePreference();
		// A result of 0 means no collection time has ever been saved.
		return preferences.getLong(DAILYBONUSCOLLECTIONTIME, 0);
	}
	
	/**
	 * 得到上次限时优惠的时间
	 * @return
	 */
	public static long getLimitedTimeOfferTime(){
		Preferences preferences = getGamePreference();
		// With no saved value this falls back to the current time, while the overload taking a
		// store falls back to two days ahead. After initShopPreference has written the key on
		// first run, both return the stored value.
		return preferences.getLong(LIMITEDTIMEOFFERTIME, System.currentTimeMillis());
	}
	
	/**
	 * 得到上次限时优惠的时间
	 * @return
	 */
	public static long getLimitedTimeOfferTime(Preferences preferences){
		// 默认值为两天之后
		return preferences.getLong(LIMITEDTIMEOFFERTIME, System.currentTimeMillis() + 172800000L);
	}
	
	/**
	 * 保存限时优惠开始的时间
	 */
	public static void saveLimitedTimeOffer(){
		Preferences preferences = getGamePreference();
		// Stamps the current wall-clock time without flushing.
		preferences.putLong(LIMITEDTIMEOFFERTIME, System.currentTimeMillis());
	}

	/**
	 * 音效是否打开
	 * @return true，音效打开，false，关闭。
	 */
	public static boolean isSoundOpened(){
		Preferences preferences = getGamePreference();
		return isSoundOpened(preferences);
	}
	
	public static boolean isSoundOpened(Preferences preferences){
		// Sound counts as on until a false value has been saved; music and notifications below use
		// the same true default.
		return preferences.getBoolean(SOUNDOPENED, true);
	}
	
	public static void saveSoundOpened(boolean soundOpen) {
		Preferences preferences = getGamePreference();
		saveSoundOpened(preferences, soundOpen);
	}
	
	/**
	 * 保存是否打开了声音设置
	 * @param soundOpened  声音打开为true，关闭为false。
	 */
	public static void saveSoundOpened(Preferences preferences, boolean soundOpened) {
		preferences.putBoolean(SOUNDOPENED, soundOpened);
		preferences.flush();
	}
	
	/**
	 * 音乐是否打开
	 * @return true，音乐打开。fale，音乐关闭。
	 */
	public static boolean isMusicOpened(){
		Preferences preferences = getGamePreference();
		return isMusicOpened(preferences);
	}
	
	public static boolean isMusicOpened(Preferences preferences){
		return preferences.getBoolean(MUSICOPENED, true);
	}
	
	public static boolean isRated(){
		Preferences preferences = getGamePreference();
		return isRated(preferences);
	}
	
	/**
	 * 返回是否给个好评。
	 * 否-true
	 * 是过-false
	 * @return
	 */
	public static boolean isRated(Preferences preferences){
		// A fresh install has no RATE entry, so this reports true.
		return preferences.getBoolean(RATE, true);
	}
	
	/**
	 * 保存是否给个好评。
	 * 是给过-false
	 * @param rated
	 */
	public static void saveRated(boolean rated){
		Preferences preferences = getGamePreference();
		saveRated(preferences, rated);
	}
	
	/**
	 * 保存是否给好评。
	 * 好评过了-false
	 * @param preferences
	 * @param rated
	 */
	public static void saveRated(Preferences preferences,  boolean rated){
		preferences.putBoolean(RATE, rated);
		preferences.flush();
	}
	
	/**
	 * 保存音乐设置
	 * @param musicOpened
	 */
	public static void saveMusicOpened(boolean musicOpened){
		Preferences preferences = getGamePreference();
		saveMusicOpened(preferences, musicOpened);
	}
	
	/**
	 * 保存是否打开了音乐设置
	 * @param preferences
	 * @param  musicOpened 音乐打开为true，关闭为false。
	 */
	public static void saveMusicOpened(Preferences preferences,  boolean musicOpened){
		preferences.putBoolean(MUSICOPENED, musicOpened);
		preferences.flush();
	}
	
	public static boolean isFirstMoreGame(){
		Preferences preferences = getGamePreference();
		// Defaults to true until saveFirstMoreGame stores false.
		return preferences.getBoolean(FIRSTMOREGAME,true);
	}
	
	/**
	 * 是否已经点击过更多游戏
	 * @return
	 */
	public static boolean isClickMoreGame(){
		Preferences preferences = getGamePreference();
		// Defaults to false until saveClickMoreGame stores true.
		return preferences.getBoolean(CLICKFIRSTMOREGAME,false);
	}
	
	/**
	 * 保存是否已经点击过更多游戏选项
	 * @param clickMoreGame
	 */
	public static void saveClickMoreGame(boolean clickMoreGame){
		Preferences preferences = getGamePreference();
		preferences.putBoolean(CLICKFIRSTMOREGAME, clickMoreGame);
		preferences.flush();
	}
	
	public static void saveFirstMoreGame(boolean firstMoreGame){
		Preferences preferences = getGamePreference();
		preferences.putBoolean(FIRSTMOREGAME, firstMoreGame);
		preferences.flush();
	}
	
	/**
	 * 是否免广告
	 * @return
	 */
	public static boolean isAdfree(){
		Preferences preferences = getGamePreference();
		// Ad-free defaults to false unless saveAdfree has stored true.
		return preferences.getBoolean(ADFREE,false);
	}
	
	/**
	 * 是否免广告
	 * @return
	 */
	public static boolean isAdfree(Preferences preferences){
		return preferences.getBoolean(ADFREE,false);
	}
	
	/**
	 * 保存是否免广告
	 * @param adfree
	 */
	public static void saveAdfree(boolean adfree){
		Preferences preferences = getGamePreference();
		preferences.putBoolean(ADFREE, adfree);
		preferences.flush();
	}
	
	/**
	 * 游戏通知栏是否打开
	 * @return
	 */
	public static boolean isAlarmOpened(){
		Preferences preferences = getGamePreference();
		return preferences.getBoolean(ALARMOPENED,true);
	}
	
	public static boolean isAlarmOpened(Preferences preferences){
		return preferences.getBoolean(ALARMOPENED,true);
	}
	
	/**
	 * 是否打开游戏通知栏
	 */
	public static void saveAlarmOpened(boolean alarmOpen){
		Preferences preferences = getGamePreference();
		preferences.putBoolean(ALARMOPENED, alarmOpen);
		preferences.flush();
	}
	
	/**
	 * 保存上次领取每日奖励的时间
	 */
	public static void saveDailyBonusCollectionTime(){
		Preferences preferences = getGamePreference();
		// Records GameData.ServerTime rather than the device clock, so the saved value is in
		// whatever time base that field holds.
		preferences.putLong(DAILYBONUSCOLLECTIONTIME, GameData.ServerTime);
		preferences.flush();
	}

	/**
	 *	初始化商店数据
	 */
	public static void initShopPreference() {
		Preferences preferences = getShopPreference();
		boolean shopInited = preferences.getBoolean(SHOPINITED,false);
		// The SHOPINITED flag limits this copy to the first run. Later unlock changes in the shop
		// store are never overwritten by ShopData's values.
		if(shopInited != true){
			String[] heroNames = Hero.HeroNames;
			
			// Copies each hero's unlock state from ShopData by index, so ShopData's array must
			// have at least as many entries as Hero.HeroNames.
			for(int i=0; i!= heroNames.length; i++){
				preferences.putBoolean(heroNames[i], ShopData.getInstance().getHeroUnlocked()[i]);
			}
			
			preferences.putBoolean(SHOPINITED,true);
			preferences.flush();	
		}
		
		// One-time game setup: the offer time starts 172800000 ms (48 h) ahead, and the elve time
		// starts FIVEMINUTEINMILLIS (5 min) in the past.
		preferences = getGamePreference();
		boolean gameInited = preferences.getBoolean(GAMEINITED, false);
		// GAMEINITED guards the first-run timer setup the same way, so reinstalling the game or
		// clearing its data is what resets it.
		if(gameInited != true){
			preferences.putBoolean(GAMEINITED, true);
			// 两天之后
			preferences.putLong(LIMITEDTIMEOFFERTIME, System.currentTimeMillis() +  172800000L);
			// 五分钟之前
			preferences.putLong(GAMEELVETIME, SystemClock.elapsedRealtime() - DateUtils.FIVEMINUTEINMILLIS);
			preferences.flush();
		}
	}
	
	/**
	 *	得到上次周围没有精灵的游戏时间
	 */
	public static long getGameElveTime(){
		Preferences	preferences = getGamePreference();
		// Returns 0 if the first-run setup has not yet stored a value.
		return preferences.getLong(GAMEELVETIME);
	}
	
	/**
	 *	得到上次周围没有精灵的游戏时间
	 */
	public static long getGameElveTime(Preferences preferences){
		return preferences.getLong(GAMEELVETIME);
	}

	/**
	 *	保存上次周围没有精灵的游戏时间
	 */
	public static long saveGameElveTime() {
		Preferences preferences = getGamePreference();
		// Takes the time from ZigzagCrossingGame.getSystemClock() and returns the exact value it
		// saved, so callers need not read it back.
		long time = ZigzagCrossingGame.getInstance().getSystemClock();
		preferences.putLong(GAMEELVETIME, time);
		preferences.flush();
		return time;
	}
	
	/**
	 *	得到金币的数量
	 */
	public static int getGold(){
		return getGold(getShopPreference());
	}
	
	/**
	 *	得到金币的数量
	 *	@param shopPreferences 商店配置文件
	 */
	public static int getGold(Preferences shopPreferences){
		return shopPreferences.getInteger(GOLD, 0);
	}
	
	/**
	 *	保存金币的数量
	 *	@param gold 金币的数量
	 */
	public static void saveGold(int gold){
		// Notifies the shop callback before writing, then flushes the shop store at once.
		ZigzagCrossingMsgUtils.updateShopCallBack(gold);
		Preferences preferences = getShopPreference();
		preferences.putInteger(GOLD, gold);
		preferences.flush();
	}
	
	/**
	 *	保存金币的数量
	 *	@param gold 金币的数量
	 *	@param shopPreferences shopPreferences 商店配置文件
	 */
	public static void saveGold(int gold, Preferences shopPreferences) {
		//通知金币数量的变化
		ZigzagCrossingMsgUtils.updateShopCallBack(gold);
		// Only puts the value. consumeGold flushes right after calling this; any other caller must
		// flush the shop store itself.
		shopPreferences.putInteger(GOLD, gold);
	}
	
	/**
	 *	保存精灵的数量
	 *	@param elveNumber 精灵的数量
	 */
	public static void saveElve(int elveNumber, Preferences shopPreferences) {
		// Puts without flushing, then notifies listeners of the new count. consumeElve flushes
		// right after this call.
		shopPreferences.putInteger(ELVE, elveNumber);
		ZigzagCrossingMsgUtils.updateElveCallBack(elveNumber);
	}
	
	/**
	 *	保存金币和精灵的数量
	 *	@param gold 金币的数量
	 *	@param elve 精灵的数量
	 */
	public static void saveGoldAndElve(int gold, int elve, Preferences shopPreferences) {
		// Writes both counts and flushes once before either callback fires, so listeners see
		// values already saved.
		shopPreferences.putInteger(GOLD, gold);
		shopPreferences.putInteger(ELVE, elve);
		shopPreferences.flush();
		ZigzagCrossingMsgUtils.updateShopCallBack(gold);
		ZigzagCrossingMsgUtils.updateElveCallBack(elve);
	}
	
	/**
	 *	得到精灵的数量
	 */
	public static int getElve(){
		return getElve(getShopPreference());
	}
	
	/**
	 *	得到精灵的数量
	 *	@param shopPreferences 商店配置文件
	 */
	public static int getElve(Preferences shopPreferences){
		// Returns 0 when no elve count is stored.
		return shopPreferences.getInteger(ELVE);
	}
	
	/**
	 *	增加精灵的数量
	 *	@param increment 增加精灵的数量
	 */
	public static void addElve(int increment){
		addElve(increment, getShopPreference());
	}
	
	/**
	 *	增加精灵的数量
	 *	@param increment 增加精灵的数量
	 *	@param shopPreferences 商店配置文件
	 */
	public static void addElve(int increment, Preferences shopPreferences){
		// Reads with a default of 0, so on an empty store adding 3 yields 3. A negative increment
		// lowers the count by that amount. Listeners are notified before the value is written and
		// flushed.
		int score = shopPreferences.getInteger(ELVE, 0);
		score += increment;
		ZigzagCrossingMsgUtils.updateElveCallBack(score);
		shopPreferences.putInteger(ELVE, score);
		shopPreferences.flush();
	}
	
	/**
	 *	消耗精灵
	 */
	public static boolean consumeElve(int consume){
		Preferences shopPreferences = getShopPreference();
		int elve = getElve(shopPreferences);
		boolean result = false;	
		// Deducts only when the balance covers the whole cost. With 4 elves, consumeElve(5)
		// returns false and changes nothing, while consumeElve(4) leaves 0 and returns true.
		if(elve >= consume){
			result = true;
			elve -= consume;
			saveElve(elve, shopPreferences);
			shopPreferences.flush();
		}	
		return result;
	}
	
	/**
	 *	消耗金币
	 */
	public static boolean consumeGold(int consume){
		Preferences shopPreferences = getShopPreference();
		int gold = getGold(shopPreferences);
		boolean result = false;	
		// Same rule as for elves. With 100 gold, consumeGold(30) stores 70 and returns true;
		// consumeGold(120) returns false and stores nothing.
		if(gold >= consume){
			result = true;
			gold -= consume;
			saveGold(gold, shopPreferences);
			shopPreferences.flush();
			ZigzagCrossingMsgUtils.updateShopCallBack(gold);
		}	
		return result;
	}
	
	/**
	 *	增加金币数量
	 */
	public static void addGold(int addGold){
		Preferences shopPreference = getShopPreference();
		// Missing gold reads as 0. Listeners get the new total before it is written and flushed.
		int gold = shopPreference.getInteger(GOLD);
		gold += addGold;
		ZigzagCrossingMsgUtils.updateShopCallBack(gold);
		shopPreference.putInteger(GOLD, gold);
		shopPreference.flush();
	}
	
	/**
	 *	得到角色购买的状态
	 */
	public static boolean[] heroUnlockedState(){
		String[] heroNames = Hero.HeroNames;
		// Passing null makes the final overload allocate a fresh array sized to the name list.
		return heroUnlockedState(heroNames, null);
	}
	
	public static boolean[] heroUnlockedState(Preferences shopPreferences, boolean[] is){
		return heroUnlockedState(shopPreferences, Hero.HeroNames, is);
	}
	
	public static boolean[] heroUnlockedState(String[] heroNames, boolean[] is){
		return heroUnlockedState(getShopPreference(), heroNames, is);
	}
	
	public static boolean[] heroUnlockedState(Preferences shopPreferences, String[] heroNames, boolean[] is){
		// A reused array avoids allocation, but its length sets how many names are read, so it
		// must not be longer than heroNames. Heroes with no stored entry read as locked (false).
		if(is == null){
			is = new boolean[heroNames.length];	
		}
		
		for(int i=0; i!= is.length; i++){
			is[i] = shopPreferences.getBoolean(heroNames[i], false);
		}
		
		return is;	
	}
	
	/**
	 * 角色喝否已经购买
	 * @param heroName
	 * @return true已经购买。false未购买
	 */
	public static boolean isHeroUnlocked(String heroName){
		Preferences shopPreferences = getShopPreference();
		// The hero's name itself is the key in the shop store.
		return shopPreferences.getBoolean(heroName, false);
	}
	
	/**
	 *	保存角色购买的状态
	 */
	public static void saveHeroUnlocked(String[] heroNames, boolean[] states){
		Preferences shopPreferences = getShopPreference();
		// Loops by states.length, so heroNames needs at least as many entries as states.
		for(int i=0; i!= states.length; i++){
			shopPreferences.putBoolean(heroNames[i], states[i]);
		}
		shopPreferences.flush();
	}
	
	/**
	 *	保存角色购买的状态
	 */
	public static void saveHeroUnlocked(int heroType, boolean unlocked, Preferences shopPreferences){
		// Puts under the key from Hero.getName and updates ShopData's in-memory unlock state for
		// that hero type. Nothing is flushed, so the caller must flush the shop store.
		shopPreferences.putBoolean(Hero.getName(heroType), unlocked);
		ShopData.getInstance().updateHeroUnlockedState(heroType, true);
	}
	
	/**
	 *	保存角色购买的状态
	 */
	public static void saveHeroUnlocked(int heroType, boolean unlocked){
		Preferences shopPreferences = getShopPreference();
		// Unlike the overload above, this flushes at once and leaves ShopData untouched.
		shopPreferences.putBoolean(Hero.getName(heroType), unlocked);
		shopPreferences.flush();
	}
}
