/*
 * Drives the screens and the per-frame timers, and gates ads on the ad-free flag. The constructor
 * publishes the instance statically, so screens and helpers reach it through getInstance once the
 * Activity has built it. create opens the loading screen, and each show method builds its screen
 * on first use and reuses it after that. Every show-ad call is skipped while ad-free, but close
 * calls always go through, and turning ad-free on closes all three ad kinds at once.
 */
package com.solritor.zigzagcrossing.app;

import android.os.SystemClock;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.solritor.common.ShopData;
import com.solritor.notificationmanagement.AlarmManagement;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.billing.HintGoods;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.screens.DisplayScreen;
import com.solritor.zigzagcrossing.screens.GameSceneScreen;
import com.solritor.zigzagcrossing.screens.LoadingScreen;
import com.solritor.zigzagcrossing.screens.MenuScreen;
import com.solritor.zigzagcrossing.screens.ShopScreen;

/**
 * The game. It switches between its screens, each made once and then reused, holds the settings
 * that LoadingScreen reads from the preferences, and hands the ad, billing, rate and more-games
 * calls to the Activity that made it.
 */
public class ZigzagCrossingGame extends Game {
	/**
	 * The last game constructed. It is null until the Activity builds one, so getInstance and
	 * getApplication depend on that happening first.
	 */
	private static ZigzagCrossingGame INSTANCE;

	private ZigzagCrossingApplication mApplication;

	private LoadingScreen mLoadingScreen;
	private MenuScreen mMenuScreen;
	private DisplayScreen mDisplayScreen;
	private ShopScreen mShopScreen;
	private GameSceneScreen mGameSceneScreen;
	/**
	 * Written only by showShopScreen and never cleared, so preScreen can return to it again later.
	 */
	private Screen mPreScreen;

	/**
	 * Both start on until LoadingScreen applies the stored settings.
	 */
	private boolean mSoundOpened = true;
	private boolean mMusicOpened = true;
	private boolean mRated;
	private boolean mAdfree;
	private long mLimitedTimeOffer;
	/**
	 * Milliseconds on the elapsedRealtime clock. With it at 10,000 and the clock at 310,000,
	 * gameCircleTime is 300. While it is still 0, gameCircleTime counts seconds since boot.
	 */
	private long mGameElveTime;

	public ZigzagCrossingGame(ZigzagCrossingApplication application) {
		mApplication = application;
		INSTANCE = this;
	}

	public static ZigzagCrossingGame getInstance() {
		return INSTANCE;
	}

	/**
	 * Where the preferences come from: the Activity's SharedPreferences.
	 */
	public static Application getApplication() {
		return INSTANCE.mApplication;
	}

	@Override
	public void create() {
		showLoadingScreen();
	}

	/**
	 * Runs after LoadingScreen has applied the stored settings.
	 */
	public void init() {
		mApplication.requestServerTime();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		// Audio gets the same frame delta that the screen receives.
		AudioManagement.update(delta);
		// Seconds since the last elf was found; Road lays a magic tile once it passes 300.
		GameData.gameCircleTime = (getSystemClock() - mGameElveTime) / 1000f;
		// Runs after the timer update, so the current screen sees this frame's gameCircleTime.
		super.render();
	}

	private void showLoadingScreen() {
		// Built on first use and reused after that, so its state carries over between visits.
		if (mLoadingScreen == null)
			mLoadingScreen = new LoadingScreen();
		setScreen(mLoadingScreen);
	}

	public void showLoadingScreen(int role) {
		showLoadingScreen();
		// begin runs after setScreen has already called show on the loading screen.
		mLoadingScreen.begin(role);
	}

	public void showMenuScreen() {
		if (mMenuScreen == null)
			mMenuScreen = new MenuScreen();
		setScreen(mMenuScreen);
		AudioManagement.playMusicMenu();
	}

	public void showDisplayScreen() {
		if (mDisplayScreen == null)
			mDisplayScreen = new DisplayScreen();
		setScreen(mDisplayScreen);
	}

	public void showShopScreen() {
		if (mShopScreen == null)
			mShopScreen = new ShopScreen();
		// Recorded before switching. Opening the shop while it is already shown records the shop
		// itself.
		mPreScreen = getScreen();
		setScreen(mShopScreen);
	}

	/**
	 * Back to the screen that was shown before the shop.
	 */
	public void preScreen() {
		// Does nothing until the shop has been opened once.
		if (mPreScreen != null)
			setScreen(mPreScreen);
	}

	public void start(int role, int model) {
		if (mGameSceneScreen == null)
			mGameSceneScreen = new GameSceneScreen();
		setScreen(mGameSceneScreen);
		// start follows setScreen, so the scene's show runs before start receives the role and
		// model.
		mGameSceneScreen.start(role, model);
		AudioManagement.playMusicPlay();
	}

	public boolean isSoundOpened() {
		return mSoundOpened;
	}

	public void setSoundOpened(boolean soundOpened) {
		// Only stored. Unlike music, nothing is stopped or started here.
		mSoundOpened = soundOpened;
	}

	public boolean isMusicOpened() {
		return mMusicOpened;
	}

	public void setMusicOpened(boolean musicOpened) {
		mMusicOpened = musicOpened;
		// Takes effect at once: music starts or stops now, not at the next screen.
		if (musicOpened)
			AudioManagement.playMusic();
		else
			AudioManagement.stopMusic();
	}

	public boolean isAlarmOpened() {
		// Read from AlarmManagement rather than stored in this class.
		return AlarmManagement.getInstance().isEnable();
	}

	public void setRated(boolean rated) {
		mRated = rated;
	}

	public void setAdfree(boolean adfree) {
		mAdfree = adfree;
		// Turning ad-free off reopens nothing; later show calls simply go through again.
		if (adfree) {
			closeFeatureView();
			closeSmallScreenAd();
			closeFullScreenAd();
		}
	}

	public long getLimitedTimeOffer() {
		return mLimitedTimeOffer;
	}

	public void setLimitedTimeOffer(long limitedTimeOffer) {
		mLimitedTimeOffer = limitedTimeOffer;
	}

	public void setGameElveTime(long gameElveTime) {
		mGameElveTime = gameElveTime;
	}

	public long getSystemClock() {
		// Milliseconds since boot, including time asleep.
		return SystemClock.elapsedRealtime();
	}

	public boolean isSmallMobile() {
		return mApplication.isLowRamDevice();
	}

	public boolean hasNet() {
		return mApplication.hasNet();
	}

	public void showFeatureView() {
		// Skipped while ad-free. The matching close call is never gated.
		if (!mAdfree)
			mApplication.showFeatureView();
	}

	public void closeFeatureView() {
		mApplication.closeFeatureView();
	}

	public void showSmallScreenAd() {
		if (!mAdfree)
			mApplication.showSmallScreenAd();
	}

	public void closeSmallScreenAd() {
		mApplication.closeSmallScreenAd();
	}

	public boolean isSmallScreenAdShowing() {
		return mApplication.isSmallScreenAdShowing();
	}

	public void showFullScreenAd() {
		if (!mAdfree)
			mApplication.showFullScreenAd();
	}

	public void closeFullScreenAd() {
		mApplication.closeFullScreenAd();
	}

	public boolean isFullScreenAdShowing() {
		return mApplication.isFullScreenAdShowing();
	}

	public boolean adReady() {
		// While ad-free this returns false without asking the Platform.
		return !mAdfree && mApplication.adReady();
	}

	public void startMoreGames() {
		mApplication.startMoreGames();
	}

	public void rate() {
		mApplication.rate();
	}

	/**
	 * Shop cells 0 to 5; every pack but the first also turns the ads off.
	 */
	public void purchase(int id) {
		// Id 0 passes false as the third argument and id 3 passes true. An id beyond the goods-id
		// array throws ArrayIndexOutOfBoundsException.
		mApplication.purchase(new HintGoods(ShopData.getInstance().getGoodsId()[id], id, id != 0));
	}

	public void exit() {
		// Goes through libGDX, which finishes the Activity, so its lifecycle callbacks still reach
		// DoodleAlarm.
		Gdx.app.exit();
	}
}
