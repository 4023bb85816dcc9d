/*
 * Resolves named images for the game's screens from libGDX texture atlases and a bitmap font, all
 * loaded from the app's internal "picture/" folder. Every public static method goes through
 * GameAssets.getInstance(). That call creates the single GameAssets on first use and runs
 * loadAssets(), so the UI atlas, the background atlas and the score font exist before any lookup.
 * Getters then call TextureAtlas.findRegion with a name from UITextureRegionNames: frame and digit
 * arrays are filled once and cached, while each nine-patch getter builds a new NinePatch per call.
 * The model atlas loads separately, on first request, and since creating textures needs the OpenGL
 * context and nothing here synchronizes, calls belong on the rendering thread.
 */
package com.solritor.zigzagcrossing.assetsmanagement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Static facade over the private GameAssets singleton; nearly every method forwards to an instance
 * method and adds nothing of its own, so behavior on missing regions, bad indexes and caching is
 * decided in GameAssets.
 */
public class TextureAssets {

	/**
	 * Region names passed to findRegion. Each must match a region name inside the packed atlas
	 * exactly, because findRegion returns null for an unknown name and the problem only shows when
	 * that null region is drawn or wrapped. The getter, not this class, decides which atlas a name
	 * is searched in: SHOPCLOUD and SHOPPIG, for example, are looked up in the background atlas,
	 * most others in the UI atlas.
	 */
	public static class UITextureRegionNames {
		public static final String Loading = "loading";
		public static final String ELVES = "ui_elves";
		public static final String Gold = "ui_gold";
		public static final String PAUSE = "ui_bt_pause";
		public static final String RESUME = "ui_font_resume";
		public static final String HOME = "ui_font_home";
		public static final String RETRY = "ui_font_retry";
		public final static String BACKGROUNDBLACK= "ui_bg";
		public final static String BUTTONBORDER= "ui_bt";
		/**
		 * Indexed by digit, so NUMBER[d] names the region for digit d and a renderer maps 7
		 * straight to NUMBER[7]; getNumber copies exactly ten entries, so the array must keep ten
		 * names in 0 to 9 order.
		 */
		public final static String[] NUMBER = {"0","1","2","3","4","5","6","7","8","9"};
		public static final String GAMEHEART = "ui_image_heart";
		public static final String GAMEHEARTBG = "ui_image_heart_bg";
		/**
		 * Same digit-indexed layout as NUMBER, read by getScoreNumber into a separate cache of ten
		 * regions.
		 */
		public static final String[] SCORENUMBER = {"score0","score1","score2","score3","score4","score5","score6","score7","score8","score9"};
		/**
		 * getGameBGStar looks up an equal string literal in the background atlas rather than
		 * reading this constant, so renaming the region means changing both places.
		 */
		public static final String GAMEBGSTAR = "game_bgStar";
		
		public final static String   GAMEOVERBUTTONBORDER= "gameOver_bt";
		public static final String   GAMEOVERBUTTONCHARACTER= "gameOver_bt_character";
		public static final String   GAMEOVERBUTTONHOME= "gameOver_bt_home";
		public static final String   GAMEOVERBUTTONRATE= "gameOver_bt_rate";
		public static final String   GAMEOVERBUTTONRETRY= "gameOver_bt_retry";
		public static final String   GAMEOVERRECORD= "gameOver_image_record";
		public static final String   GAMEOVERSCORE= "gameOver_image_score";
		public static final String   GAMEOVERMENU="gameOver_menu";
		public static final String   GAMEOVERNEW="gameOver_new";
		public static final String GAMEOVERELVES="gameOver_elves";
		public static final String GAMEOVERGOLD="gameOver_gold";
		public static final String GAMEOVERELVESEFFECTBG="gameOverElvesEffectBG";
		public static final String GAMEOVERGOLDEFFECTBG="gameOverGoldEffectBG";
		public static final String   GAMEOVERIMAGEGAME="gameOver_game";
		public static final String   GAMEOVERIMAGEOVER="gameOver_over";
		public static final String GAMEOVERBACKGROUND = "gameOver_bg";
		/**
		 * Digit-indexed like NUMBER; getGameOverNumber reads exactly ten entries.
		 */
		public final static String[] GAMEOVERNUMBER = {"gameOverNum0","gameOverNum1","gameOverNum2","gameOverNum3","gameOverNum4","gameOverNum5","gameOverNum6","gameOverNum7","gameOverNum8","gameOverNum9"};
		
		/**
		 * Frames in playback order. getGameElveBlink sizes its cache to a fixed 4, so a longer
		 * array leaves extra frames unused and a shorter one makes the fill loop throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public final static String[] GAMEELVEBLINK={"elveBlink1","elveBlink2","elveBlink3","elveBlink4"};
		/**
		 * getGameElveFly sizes its cache to a fixed 13, so this array must keep thirteen names for
		 * every frame to be copied without an out-of-bounds read.
		 */
		public final static String[] GAMEELVEFLY={"elveFly1","elveFly2","elveFly3","elveFly4","elveFly5","elveFly6","elveFly7","elveFly8","elveFly9","elveFly10","elveFly11","elveFly12","elveFly13"};
		
		public final static String   SHOPBACKGROUND = "display_bg";
		public final static String   SHOPBUTTONCHOOSE = "shop_bt_choose";
		public final static String   SHOPBUTTONBORDER = "shop_bt_border";
		public final static String   SHOPIMAGEGOLD = "shop_image_gold";
		public final static String   SHOPBGGOLD = "shop_bg_gold";
		/**
		 * Digit-indexed shop digits; getShopNumber reads exactly ten entries.
		 */
		public final static String[] SHOPNUMBER = {"shopNum0","shopNum1","shopNum2","shopNum3","shopNum4","shopNum5","shopNum6","shopNum7","shopNum8","shopNum9"};
		
		public final static String MENUBG="menu_bg";
		public final static String MENUBUTTONBORDER="menu_buttonBorder";
		public final static String MENUMOREGAME="menu_moreGame";
		public final static String MENUPLAY="menu_play";
		public final static String MENUSALE="menu_sale";
		public final static String MENUSET="menu_set";
		public final static String MENUFIRSTMOREGAME="menu_firstMoreGame";
		/**
		 * getMenuElveBlink copies exactly three entries from this array.
		 */
		public final static String[] MENUELVEBLINK={"menu_elveBlink1","menu_elveBlink2","menu_elveBlink3"};
		public final static String[] MENUELVEFLY={"menu_elveFly1","menu_elveFly2","menu_elveFly3","menu_elveFly4","menu_elveFly5","menu_elveFly6","menu_elveFly7","menu_elveFly8"};
		public final static String MENULIMITEDTIMEOFFER="menu_limitedTimeOffer";
		
		public final static String RATESTAR="rateStar";
		public final static String RATEUS="rateUs";
		
		public final static String EXIT_BUTTONBORDER="exit_btnBorder";
		public final static String EXIT_EXITGAME="exit_exitGame";
		public final static String EXIT_MOREGAMES="exit_moreGames";
		public final static String EXIT_NO="exit_no";
		public final static String EXIT_YES="exit_yes";
		
		public final static String SETTINGBG="setting_bg";
		public final static String SETTINGBACK="setting_back";
		public final static String SETTINGBUTTONBORDER="setting_buttonBorder";
		public final static String SETTINGCREDITS="setting_credits";
		public final static String SETTINGMUSICOFF="setting_musicOff";
		public final static String SETTINGMUSICON="setting_musicOn";
		public final static String SETTINGSOUNDOFF="setting_soundOff";
		public final static String SETTINGSOUNDON="setting_soundOn";
		public final static String SETTINGNOTIFICATIONOFF="setting_notificationOff";
		public final static String SETTINGNOTIFICATIONON="setting_notificationOn";
		
		public final static String TEACHBANNER="teach_banner";
		public final static String TEACHCIRCLE="teach_circle";
		public final static String TEACHFINGER="teach_finger";
		public final static String TEACHLEFTARROW="teach_leftArrow";
		
		 public static final String DAILYBONUSARROW="dailyBonus_arrow";
		 public static final String DAILYBONUSBUTTONDOWN="dailyBonus_btnDown";
		 public static final String DAILYBONUSBUTTONUP="dailyBonus_btnUp";
		 public static final String DAILYBONUSBG="dailyBonus_bg";
		 /**
		  * Reached through getDailyBonusGiftbox, where index 0 maps to this first name, 1 to the
		  * second and 2 to the third.
		  */
		 public static final String DAILYBONUSGIFTBOX1="dailyBonus_giftbox1";
		 public static final String DAILYBONUSGIFTBOX2="dailyBonus_giftbox2";
		 public static final String DAILYBONUSGIFTBOX3="dailyBonus_giftbox3";
		 public static final String DAILYBONUSELVE="dailyBonus_elve";
		 /**
		  * Reached through getDailyBonusBalloon with indexes 0 to 2, in the same one-lower mapping
		  * as the gift boxes.
		  */
		 public static final String DAILYBONUSBALLOON1="dailyBonus_balloon1";
		 public static final String DAILYBONUSBALLOON2="dailyBonus_balloon2";
		 public static final String DAILYBONUSBALLOON3="dailyBonus_balloon3";
		 public static final String DAILYBONUSBUTTONBG="dailyBonus_btnBG";
		 public static final String DAILYBONUSBUTTONOK="dailyBonus_btnOk";
		 public static final String DAILYBONUSCONGRATS="dailyBonus_congrats";
		 public static final String DAILYBONUSDIALOGBG="dailyBonus_dialogBG";
		 public static final String DAILYBONUSGOLDLOGO="dailyBonus_goldLogo";
		 public static final String DAILYBONUSBALLOONEXPLOSION="dailyBonus_balloonExplosion";
		 public static final String DAILYBONUSGIFTBOXEFFECT="giftBoxEffect";
		 /**
		  * getDailyBonusBox copies exactly four entries, in this order.
		  */
		 public static final String DAILYBONUSBOX[]={"dailyBonus_box1","dailyBonus_box2","dailyBonus_box3","dailyBonus_box4"};
		 public static final String DAILYBONUSCRY="dailyBonus_cry";
		 
		 public static final String LIMITEDTIMEOFFERBG="limitedTimeOffer_BG";
		 public static final String  LIMITEDTIMEOFFEREFFECT="limitedTimeOffer_effect";
		 public static final String  LIMITEDTIMEOFFERGOLD="limitedTimeOffer_gold";
		 public static final String  LIMITEDTIMEOFFERGROUP1BIG="limitedTimeOffer_group1big";
		 public static final String  LIMITEDTIMEOFFERGROUP1NOW="limitedTimeOffer_group1now";
		 public static final String  LIMITEDTIMEOFFERGROUP3NOW="limitedTimeOffer_group3now";
		 public static final String  LIMITEDTIMEOFFERGROUP1ORIGINAL="limitedTimeOffer_group1original";
		 public static final String  LIMITEDTIMEOFFERGROUP3ORIGINAL="limitedTimeOffer_group3original";
		 public static final String  LIMITEDTIMEOFFERGROUP1SMALL="limitedTimeOffer_group1small";
		 public static final String  LIMITEDTIMEOFFERGROUP2BIG="limitedTimeOffer_group2big";
		 public static final String  LIMITEDTIMEOFFERGROUP2SMALL="limitedTimeOffer_group2small";
		 public static final String  LIMITEDTIMEOFFERGROUP3BIG="limitedTimeOffer_group3big";
		 public static final String  LIMITEDTIMEOFFERGROUP3SMALL="limitedTimeOffer_group3small";
		 public static final String  LIMITEDTIMEOFFERLINE="limitedTimeOffer_line";
		 public static final String  LIMITEDTIMEOFFERORIGINALBG="limitedTimeOffer_originalBG";
		 public static final String  LIMITEDTIMEOFFERSALEOFF40="limitedTimeOffer_saleOff40";
		 public static final String  LIMITEDTIMEOFFERSALEOFF50="limitedTimeOffer_saleOff50";
		 public static final String  LIMITEDTIMEOFFERTITLE="limitedTimeOffer_title";
		
		 
		 public static final String   SHOPADFREE="shop_adfree";
		 public static final String   SHOPBACK="shop_back";
		 public static final String   SHOPBG="shop_bg";
		 public static final String   SHOPPIG="shop_pig";
		 public static final String   SHOPCELLBG="shop_cellBG";
		 public static final String   SHOPGOLDLOGO = "shop_gold";
		 public static final String   SHOPBTNBG="shop_btnBG";
		 /**
		  * Paired by index with SHOPDOLLARNUMBER: getShopGold and getShopDollar each copy six
		  * entries, so index 2 yields "shop60" alongside "shop_9.99". Both arrays must keep the
		  * same length and order for the pairing to hold.
		  */
		 public static final String[] SHOPGOLDNUMBER = {"shop10","shop25","shop60","shop130","shop350","shop710"};
		 public static final String[] SHOPDOLLARNUMBER = {"shop_1.99","shop_4.99","shop_9.99","shop_19.99","shop_49.99","shop_99.99"};
		 public static final String   SHOPDOLLAR = "shop_dollar";
		 public static final String   SHOPGOLDTOTAL = "shop_goldLogo";
		 public static final String   SHOPPLUS = "shop_plus";
		 public static final String   SHOPMULTIPLY = "shop_multiply";
		 public static final String   SHOPCLOUD="shop_cloud";
	}
	
	/**
	 * Holds the loaded atlases, the font and every cached region array. It is private, so only
	 * this file reaches it, and getInstance makes the one instance that the static methods share.
	 */
	private static class GameAssets {

		/**
		 * File names resolved under BASEPATH, for example "picture/gameUI.atlas" for the UI atlas.
		 */
		private static final String GAMEMODELATLAS = "model.atlas";
		private static final String GAMESOURCEFILE = "gameUI.atlas";
		private static final String GAMEBITMAPSOURCEFILE = "score.fnt";
		private static final String BACKGROUNDFILE = "background.atlas";

		/**
		 * UI atlas searched by most getters. It is null until loadAssets runs, and getters that
		 * read it without a check rely on getInstance having loaded it.
		 */
		TextureAtlas mTextureAtlas;
		/**
		 * Background atlas, read by the background, menu, daily bonus, limited-offer background
		 * and big group images, star, shop cloud and shop pig getters.
		 */
		TextureAtlas mBGTextureAtlas;
		/**
		 * Set only by getGameModelTextureAtlas, never by loadAssets.
		 */
		TextureAtlas mModelTextureAtlas;
		/**
		 * Score font whose glyphs are drawn from a region made of score.png.
		 */
		BitmapFont mBitmapFont;
		
		/**
		 * Indexed by role - 1 in getHero, so role 1 is "alpaca" and role 3 is "blueGhost". The 22
		 * entries fix the valid role range at 1 to 22, and roles 12 through 22 all resolve to
		 * "tortise", the same region as role 2.
		 */
		private final static String[] HERO = new String[] { "alpaca",
				"tortise", "blueGhost", "pinkGhost", "dragon", "alien",
				"pumpkin", "hippocamp", "bomberman", "pig", "snowman",
				"tortise", "tortise", "tortise", "tortise", "tortise",
				"tortise", "tortise", "tortise", "tortise", "tortise",
				"tortise" };

		/**
		 * Copied in this order into mGameBgs, so index 0 of the returned array is the "game_bg1"
		 * region and index 4 is "game_bg5".
		 */
		private final static String[] GAMEBGS = new String[] { "game_bg1",
				"game_bg2", "game_bg3", "game_bg4", "game_bg5" };

		/**
		 * Caches filled on first request and then returned as the same array on every call; a
		 * caller that writes into a returned array changes what every later caller receives.
		 */
		private TextureRegion mElveBlink[];
		private TextureRegion mElveFly[];
		private TextureRegion mDailyBonusBalloonBox[];
		private TextureRegion mGameBgs[];
		private TextureRegion mGameNumberRegions[];
		private TextureRegion mScoreNumberRegions[];
		private TextureRegion mGameOverNumberRegions[];
		private TextureRegion mShopNumberRegions[];
		private TextureRegion mShopGold[];
		private TextureRegion mShopDollar[];
		private TextureRegion mMenuElveBlink[];
		private TextureRegion mMenuElveFly[];
		
		/**
		 * Created lazily by getInstance and kept for as long as the class stays loaded.
		 */
		private static GameAssets INSTANCE;
		
		/**
		 * Creates the UI atlas, the background atlas and the score font when they are not yet set.
		 * When the UI atlas is null, all three are created together in the first block; the two
		 * checks after it only create what is still missing. Once everything is loaded, each later
		 * call costs three null checks, which matters because getInstance runs this on every
		 * access.
		 */
		private void loadAssets(){
			if (mTextureAtlas == null) {
				mTextureAtlas = createTextureAtlas(GAMESOURCEFILE);
				mBGTextureAtlas = createTextureAtlas(BACKGROUNDFILE);
				// The font pairs the glyph layout from score.fnt with a TextureRegion covering the
				// whole of score.png, so the coordinates in the .fnt file must refer to that
				// image.
				mBitmapFont = new BitmapFont(Gdx.files.internal(BASEPATH
						+ GAMEBITMAPSOURCEFILE), new TextureRegion(new Texture(
						Gdx.files.internal(BASEPATH + "score.png"))));
				
			}
			if (mBGTextureAtlas == null) {
				mBGTextureAtlas = createTextureAtlas(BACKGROUNDFILE);
			}
			if (mBitmapFont == null) {
				mBitmapFont = new BitmapFont(Gdx.files.internal(BASEPATH
						+ GAMEBITMAPSOURCEFILE), new TextureRegion(new Texture(
						Gdx.files.internal(BASEPATH + "score.png"))));
			}
		}
		
		/**
		 * Loaded on the first request, since only the models built from composed textures read it.
		 */
		public TextureAtlas getGameModelTextureAtlas() {
			// No other method assigns this field, so every call after the first returns the same
			// atlas object.
			if (mModelTextureAtlas == null) {
				mModelTextureAtlas = createTextureAtlas(GAMEMODELATLAS);
			}
			return mModelTextureAtlas;
		}

		/**
		 * No null check on the UI atlas here, because the static getter reaches this method only
		 * through getInstance, which has already loaded it.
		 */
		public TextureRegion getLoading() {
			return mTextureAtlas.findRegion(UITextureRegionNames.Loading);
		}

		public TextureRegion[] getGameBackGround() {
			// With the fields already set by getInstance, this call does nothing beyond its null
			// checks.
			loadAssets();
			if (mGameBgs == null) {

				// Sized from GAMEBGS itself, so adding a background name needs no other change
				// here; a name missing from the background atlas leaves a null slot rather than
				// failing.
				mGameBgs = new TextureRegion[GAMEBGS.length];
				for (int i = 0; i != mGameBgs.length; i++) {
					mGameBgs[i] = mBGTextureAtlas.findRegion(GAMEBGS[i]);
				}

			}
			return mGameBgs;
		}

		public TextureRegion getElves() {
			return mTextureAtlas.findRegion(UITextureRegionNames.ELVES);
		}

		public TextureRegion getGold() {
			return mTextureAtlas.findRegion(UITextureRegionNames.Gold);
		}

		/**
		 * role is 1-based, so role 4 reads HERO[3], "pinkGhost". A role of 0 or above 22 throws
		 * ArrayIndexOutOfBoundsException before any lookup happens.
		 */
		public TextureRegion getHero(int role) {
			TextureRegion result = mTextureAtlas.findRegion(HERO[role - 1]);
			// A name not found in the UI atlas falls back to the first hero; if that region is
			// missing too, the method returns null.
			if (result == null) {
				result = mTextureAtlas.findRegion(HERO[0]);
			}
			return result;
		}

		public TextureRegion[] getNumber() {

			// Ten digit regions copied once from NUMBER, so slot d holds the region for digit d.
			if (mGameNumberRegions == null) {
				mGameNumberRegions = new TextureRegion[10];
				for (int i = 0; i != mGameNumberRegions.length; i++) {
					mGameNumberRegions[i] = mTextureAtlas
							.findRegion(UITextureRegionNames.NUMBER[i]);
				}

			}

			return mGameNumberRegions;
		}
		
		public TextureRegion[] getScoreNumber() {

			// Separate cache from the plain digits, filled once from SCORENUMBER.
			if (mScoreNumberRegions == null) {
				mScoreNumberRegions = new TextureRegion[10];
				for (int i = 0; i != mScoreNumberRegions.length; i++) {
					mScoreNumberRegions[i] = mTextureAtlas
							.findRegion(UITextureRegionNames.SCORENUMBER[i]);
				}

			}
			return mScoreNumberRegions;
		}

		public TextureRegion getGameHeart() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEHEART);
		}
		
		public TextureRegion getGameHeartBG() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEHEARTBG);
		}
		
		public TextureRegion getGamePause() {
			return mTextureAtlas.findRegion(UITextureRegionNames.PAUSE);
		}

		public TextureRegion getGameResume() {
			return mTextureAtlas.findRegion(UITextureRegionNames.RESUME);
		}

		public TextureRegion getGameHome() {
			return mTextureAtlas.findRegion(UITextureRegionNames.HOME);
		}

		public TextureRegion getGameRetry() {
			return mTextureAtlas.findRegion(UITextureRegionNames.RETRY);
		}

		public TextureRegion getBlackBackGround() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.BACKGROUNDBLACK);
		}

		/**
		 * Builds a new NinePatch on every call from the shared region, with fixed 8-pixel borders
		 * on the left, right, top and bottom. Only the middle stretches, so a button drawn 100
		 * pixels wide keeps two 8-pixel ends and stretches the 84 pixels between them.
		 */
		public NinePatch getButtonBorder() {
			NinePatch result = new NinePatch(mTextureAtlas
					.findRegion(UITextureRegionNames.BUTTONBORDER), 8, 8, 8, 8);
			return result;
		}
		
		/**
		 * Same 8-pixel insets as the plain button border, and likewise a new object per call.
		 */
		public NinePatch getGameOverButtonBorder() {
			NinePatch result = new NinePatch(mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERBUTTONBORDER), 8, 8, 8, 8);
			return result;
		}
		
		public TextureRegion getGameOverButtonCharacter() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERBUTTONCHARACTER);
		}
		
		public TextureRegion getGameOverButtonHome() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERBUTTONHOME);
		}
		
		public TextureRegion getGameOverButtonRate() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERBUTTONRATE);
		}
		
		public TextureRegion getGameOverButtonRetry() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERBUTTONRETRY);
		}
		
		public TextureRegion getGameOverTitleGame() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERIMAGEGAME);
		}
		
		public TextureRegion getGameOverTitleOver() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERIMAGEOVER);
		}


		
		public TextureRegion getGameOverRecord() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERRECORD);
		}

		public TextureRegion getGameOverScore() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.GAMEOVERSCORE);
		}
		
		/**
		 * Uses 9-pixel insets on every side, so a region 30 pixels wide keeps a 12-pixel middle
		 * strip that stretches.
		 */
		public NinePatch getGameOverBackground() {
			return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERBACKGROUND), 9, 9, 9, 9);
		}

		
		public TextureRegion[] getGameElveBlink(){
			// Filled once with four blink frames; later calls return the same array.
			if(mElveBlink==null){
				mElveBlink=new TextureRegion[4];
				for(int i=0;i!=mElveBlink.length;i++){
					mElveBlink[i] = mTextureAtlas
							.findRegion(UITextureRegionNames.GAMEELVEBLINK[i]);
				}
			}
			return mElveBlink;
		}
		
		/**
		 * Searches the background atlas rather than the UI atlas.
		 */
		public TextureRegion getGameBGStar() {
			return mBGTextureAtlas
					.findRegion("game_bgStar");
		}
		
		public TextureRegion[] getGameElveFly(){
			if(mElveFly==null){
				// Thirteen fly frames, matching GAMEELVEFLY.
				mElveFly=new TextureRegion[13];
				for(int i=0;i!=mElveFly.length;i++){
					mElveFly[i] = mTextureAtlas
							.findRegion(UITextureRegionNames.GAMEELVEFLY[i]);
				}
			}
			return mElveFly;
		}

		public TextureRegion getGameOverMenu() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERMENU);
		}
		
		public TextureRegion getGameOverNew() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERNEW);
		}
		
		public TextureRegion getGameOverElves() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERELVES);
		}
		
		public TextureRegion getGameOverGold() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERGOLD);
		}
		
		public TextureRegion getGameOverElvesEffectBG() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERELVESEFFECTBG);
		}
		
		public TextureRegion getGameOverGoldEffectBG() {
			return mTextureAtlas.findRegion(UITextureRegionNames.GAMEOVERGOLDEFFECTBG);
		}
		
		public TextureRegion[] getGameOverNumber() {

			// Game-over digits get their own ten-entry cache, independent of the other digit sets.
			if (mGameOverNumberRegions == null) {
				mGameOverNumberRegions = new TextureRegion[10];
				for (int i = 0; i != mGameOverNumberRegions.length; i++) {
					mGameOverNumberRegions[i] = mTextureAtlas
							.findRegion(UITextureRegionNames.GAMEOVERNUMBER[i]);
				}

			}

			return mGameOverNumberRegions;
		}
		
		/**
		 * 3-pixel insets, the smallest used here: a region 20 pixels wide keeps a 14-pixel middle
		 * to stretch.
		 */
		public NinePatch getShopBGGold() {
			NinePatch result = new NinePatch(mTextureAtlas
					.findRegion(UITextureRegionNames.SHOPBGGOLD), 3, 3, 3, 3);
			return result;
		}
		
		/**
		 * New NinePatch per call, with 8-pixel insets.
		 */
		public NinePatch getShopButtonBorder() {
			NinePatch result = new NinePatch(mTextureAtlas
					.findRegion(UITextureRegionNames.SHOPBUTTONBORDER), 8, 8, 8, 8);
			return result;
		}
		
		public TextureRegion getShopButtonChoose() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.SHOPBUTTONCHOOSE);
		}

		
		public TextureRegion getShopBackGround() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.SHOPBACKGROUND);
		}
		
		public TextureRegion getShopImageGold() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.SHOPIMAGEGOLD);
		}
		
		/**
		 * Looked up in the background atlas.
		 */
		public TextureRegion getShopCloud() {
			return mBGTextureAtlas
					.findRegion(UITextureRegionNames.SHOPCLOUD);
		}
		
		public TextureRegion[] getShopNumber(){
			// Ten shop digit regions cached on first call, slot d for digit d.
			if(mShopNumberRegions==null){
				mShopNumberRegions = new TextureRegion[10];
				for(int i=0;i!=mShopNumberRegions.length;i++){
					mShopNumberRegions[i]=mTextureAtlas.findRegion(UITextureRegionNames.SHOPNUMBER[i]);
				}
			}
			return mShopNumberRegions;
		}
		
		/**
		 * The menu background comes from the background atlas.
		 */
		public TextureRegion getMenuBG() {
			return mBGTextureAtlas
					.findRegion(UITextureRegionNames.MENUBG);
		}
		
		/**
		 * New NinePatch per call, with the same 8-pixel insets as the other button borders.
		 */
		public NinePatch getMenuButtonBorder(){
			return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.MENUBUTTONBORDER), 8, 8, 8, 8);
			
		}
		
		public TextureRegion getMenuMoreGame() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.MENUMOREGAME);
		}
		
		public TextureRegion getMenuFirstMoreGame() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.MENUFIRSTMOREGAME);
		}
		
		public TextureRegion getMenuPlay() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.MENUPLAY);
		}
		
		public TextureRegion getMenuSale() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.MENUSALE);
		}
		
		public TextureRegion getMenuSet() {
			return mTextureAtlas
					.findRegion(UITextureRegionNames.MENUSET);
		}
		
		public TextureRegion[]getMenuElveBlink(){
			// Three blink frames cached on first call.
			if(mMenuElveBlink==null){
				mMenuElveBlink = new TextureRegion[3];
				for(int i=0;i!=mMenuElveBlink.length;i++){
					mMenuElveBlink[i]=mTextureAtlas.findRegion(UITextureRegionNames.MENUELVEBLINK[i]);
				}
			}
			return mMenuElveBlink;
		}
		
		public TextureRegion[]getMenuElveFly(){
			if(mMenuElveFly==null){
				// The fixed size 8 must equal MENUELVEFLY.length.
				mMenuElveFly = new TextureRegion[8];
				for(int i=0;i!=mMenuElveFly.length;i++){
					mMenuElveFly[i]=mTextureAtlas.findRegion(UITextureRegionNames.MENUELVEFLY[i]);
				}
			}
			return mMenuElveFly;
		}
		
		public TextureRegion getMenuLimitedTimeOffer(){
			return mTextureAtlas.findRegion(UITextureRegionNames.MENULIMITEDTIMEOFFER);
		}
		
		public TextureRegion getRateStar(){
			return mTextureAtlas.findRegion(UITextureRegionNames.RATESTAR);
		}
		
		public TextureRegion getRateUs(){
			return mTextureAtlas.findRegion(UITextureRegionNames.RATEUS);
		}
		
		public NinePatch getExitBtnBorder(){
			return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.EXIT_BUTTONBORDER), 8, 8, 8, 8);
		}
		
		public TextureRegion getExitExitGame(){
			return mTextureAtlas.findRegion(UITextureRegionNames.EXIT_EXITGAME);
		}
		
		public TextureRegion getExitMoreGames(){
			return mTextureAtlas.findRegion(UITextureRegionNames.EXIT_MOREGAMES);
		}
		
		public TextureRegion getExitButtonNo(){
			return mTextureAtlas.findRegion(UITextureRegionNames.EXIT_NO);
		}
		public TextureRegion getExitButtonYes(){
			return mTextureAtlas.findRegion(UITextureRegionNames.EXIT_YES);
		}
		
		public TextureRegion getSettingBG(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGBG);
		}
		
		public TextureRegion getSettingBack(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGBACK);
		}
		
		public NinePatch getSettingButtonBorder(){
			return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.SETTINGBUTTONBORDER), 8, 8, 8, 8);
		}
		
		public TextureRegion getSettingCredits(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGCREDITS);
		}
		
		public TextureRegion getSettingMusicOff(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGMUSICOFF);
		}
		
		public TextureRegion getSettingMusicOn(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGMUSICON);
		}
		
		public TextureRegion getSettingSoundOff(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGSOUNDOFF);
		}
		
		public TextureRegion getSettingSoundOn(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGSOUNDON);
		}
		
		public TextureRegion getSettingNotificationOff(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGNOTIFICATIONOFF);
		}
		
		public TextureRegion getSettingNotificationOn(){
			return mTextureAtlas.findRegion(UITextureRegionNames.SETTINGNOTIFICATIONON);
		}
		
		public TextureRegion getTeachBanner(){
			return mTextureAtlas.findRegion(UITextureRegionNames.TEACHBANNER);
		}
		
		public TextureRegion getTeachCircle(){
			return mTextureAtlas.findRegion(UITextureRegionNames.TEACHCIRCLE);
		}
		
		public TextureRegion getTeachFinger(){
			return mTextureAtlas.findRegion(UITextureRegionNames.TEACHFINGER);
		}
		
		public TextureRegion getTeachLeftArrow(){
			return mTextureAtlas.findRegion(UITextureRegionNames.TEACHLEFTARROW);
		}
		
		 public TextureRegion getDailyBonusArrow(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSARROW);
		 }
		 
		 public TextureRegion getDailyBonusBtnDown(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBUTTONDOWN);
		 }
		 
		 public TextureRegion getDailyBonusBtnUp(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBUTTONUP);
		 }
		 
		 public TextureRegion getDailyBonusBG(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBG);
		 }
		 
		 /**
		  * Only indexes 0, 1 and 2 are mapped, to the first, second and third gift box. Any other
		  * index leaves result null, so callers must stay in that range or handle a null region.
		  */
		 public TextureRegion getDailyBonusGiftbox(int index){
			 TextureRegion result=null;
			 switch(index){
			 case 0:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSGIFTBOX1);
				 break;
			 case 1:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSGIFTBOX2);
				 break;
			 case 2:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSGIFTBOX3);
				 break;
			 }
			 return result;
		 }
		 
		 /**
		  * Same mapping as getDailyBonusGiftbox: 0 to 2 give the three balloons, anything else
		  * returns null.
		  */
		 public TextureRegion getDailyBonusBalloon(int index){
			 TextureRegion result=null;
			 switch(index){
			 case 0:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBALLOON1);
				 break;
			 case 1:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBALLOON2);
				 break;
			 case 2:
				 result= mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBALLOON3);
				 break;
			 }
			 return result;
		 }
		 
		 /**
		  * New NinePatch per call, with 8-pixel insets.
		  */
		 public NinePatch getDailyBonusButtonBG(){
			 return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBUTTONBG), 8, 8, 8, 8);
		 }
		 
		 public TextureRegion getDailyBonusButtonOk(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBUTTONOK);
		 }
	
		 public TextureRegion getDailyBonusCongrats(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSCONGRATS);
		 }
		 
		 /**
		  * New NinePatch per call, with 8-pixel insets, for the dialog frame.
		  */
		 public NinePatch getDailyBonusDialogBG(){
			 return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSDIALOGBG), 8, 8, 8, 8);
		 }
		 
		 public TextureRegion getDailyBonusGoldLogo(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSGOLDLOGO);
		 }
		 
		 public TextureRegion getDailyBonusBalloonExplosion(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBALLOONEXPLOSION);
		 }
		 
		 public TextureRegion getDailyBonusGiftBoxEffect(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSGIFTBOXEFFECT);
		 }
		 
		 public TextureRegion getDailyBonusCry(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSCRY);
		 }
		 
		 public TextureRegion getDailyBonusElve(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSELVE);
		 }
		 
		 public TextureRegion[] getDailyBonusBox(){
			 // The cache holds the four DAILYBONUSBOX regions in order and is filled only once.
			 if(mDailyBonusBalloonBox==null){
				 mDailyBonusBalloonBox=new TextureRegion[4];
				 for(int i=0;i!=mDailyBonusBalloonBox.length;i++){
					 mDailyBonusBalloonBox[i]=mTextureAtlas.findRegion(UITextureRegionNames.DAILYBONUSBOX[i]);
				 }
			 }
			 return mDailyBonusBalloonBox;
		 }
		 
		 /**
		  * The limited-offer background and the three big group images come from the background
		  * atlas; the other limited-offer parts come from the UI atlas.
		  */
		 public TextureRegion getLimitedTimeOfferBG(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERBG);
		 }
		 
		 public TextureRegion getLimitedTimeOfferEffect(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFEREFFECT);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGold(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGOLD);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup1Big(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1BIG);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup1Now(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1NOW);
		 }
		 
		 // group 2 shares the group 1 region
		 public TextureRegion getLimitedTimeOfferGroup2Now(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1NOW);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup3Now(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP3NOW);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup1Original(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1ORIGINAL);
		 }
		 
		 // group 2 shares the group 1 region
		 public TextureRegion getLimitedTimeOfferGroup2Original(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1ORIGINAL);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup3Original(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP3ORIGINAL);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup1Small(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP1SMALL);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup2Big(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP2BIG);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup2Small(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP2SMALL);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup3Big(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP3BIG);
		 }
		 
		 public TextureRegion getLimitedTimeOfferGroup3Small(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERGROUP3SMALL);
		 }
		 
		 public TextureRegion getLimitedTimeOfferLine(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERLINE);
		 }
		 
		 /**
		  * 4-pixel insets: a region 40 pixels wide keeps a 32-pixel middle to stretch.
		  */
		 public NinePatch getLimitedTimeOfferOriginalBG(){
			 return new NinePatch(mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERORIGINALBG),4,4,4,4);
		 }
		 
		 public TextureRegion getLimitedTimeOfferSaleOff50(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERSALEOFF50);
		 }
		 
		 public TextureRegion getLimitedTimeOfferSaleOff40(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERSALEOFF40);
		 }
		 
		 public TextureRegion getLimitedTimeOfferTitle(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.LIMITEDTIMEOFFERTITLE);
		 }
		 
		 public TextureRegion getShopAdfree(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPADFREE);
		 }
		 
		 public TextureRegion getShopBack(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPBACK);
		 }
		 
		 public TextureRegion getShopBG(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPBG);
		 }
		 
		 /**
		  * Looked up in the background atlas, unlike the other shop parts.
		  */
		 public TextureRegion getShopPig(){
			 return mBGTextureAtlas.findRegion(UITextureRegionNames.SHOPPIG);
		 }
		 
		 public TextureRegion getShopCellBG(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPCELLBG);
		 }
		 
		 /**
		  * New NinePatch per call, with 8-pixel insets.
		  */
		 public NinePatch getShopButtonBG(){
			 NinePatch result = new NinePatch(mTextureAtlas
						.findRegion(UITextureRegionNames.SHOPBTNBG), 8, 8, 8, 8);
				return result;
		 }
		 
		 public TextureRegion getShopDollarLogo(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPDOLLAR);
		 }
		 
		 public TextureRegion getShopGoldLogo(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPGOLDLOGO);
		 }
		 
		 public TextureRegion getShopMultiply(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPMULTIPLY);
		 }
		 
		 public TextureRegion[] getShopGold(){
	
			 // Six gold regions cached in SHOPGOLDNUMBER order, so slot i lines up with slot i of
			 // getShopDollar.
			 if(mShopGold==null){
				 mShopGold=new TextureRegion[6];
				 for(int i=0;i!=mShopGold.length;i++){
					 mShopGold[i]=mTextureAtlas.findRegion(UITextureRegionNames.SHOPGOLDNUMBER[i]);
				 }
			 }
			 return mShopGold;
		 }
		 
		 public TextureRegion[] getShopDollar(){
				
			 // Six regions cached in SHOPDOLLARNUMBER order, paired by index with getShopGold.
			 if(mShopDollar==null){
				 mShopDollar=new TextureRegion[6];
				 for(int i=0;i!=mShopDollar.length;i++){
					 mShopDollar[i]=mTextureAtlas.findRegion(UITextureRegionNames.SHOPDOLLARNUMBER[i]);
				 }
			 }
			 return mShopDollar;
		 }
		 
		 public TextureRegion getShopGoldTotal(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPGOLDTOTAL);
		 }
		 
		 public TextureRegion getShopPlus(){
			 return mTextureAtlas.findRegion(UITextureRegionNames.SHOPPLUS);
		 }
		 
		/**
		 * Creates the instance on first call, then runs loadAssets on every call, so each static
		 * getter can assume the UI atlas, the background atlas and the font are present before it
		 * reads them.
		 */
		public static GameAssets getInstance() {
			if (INSTANCE == null) {
				INSTANCE = new GameAssets();
			}
			INSTANCE.loadAssets();
			return INSTANCE;
		}
	}

	/**
	 * getInstance already runs loadAssets, so the second call here only repeats the null checks.
	 * Calling load early moves the atlas and font loading to a chosen moment instead of the first
	 * getter.
	 */
	public static void load() {
		GameAssets.getInstance().loadAssets();
	}
	
	public static TextureRegion getGameBGStar() {
		return GameAssets.getInstance().getGameBGStar();
	}
	
	/**
	 * Goes through getInstance like the other methods, so the UI atlas, the background atlas and
	 * the font load too, even when only the model atlas is wanted.
	 */
	public static TextureAtlas getGameModelTextureAtlas() {
		return GameAssets.getInstance().getGameModelTextureAtlas();
	}

	public static TextureRegion getLoading() {
		return GameAssets.getInstance().getLoading();
	}

	/**
	 * Hands out the atlas itself rather than a region, for callers that need names no getter
	 * covers.
	 */
	public static TextureAtlas getGameUIAtlas() {
		return GameAssets.getInstance().mTextureAtlas;
	}

	/**
	 * Returns the shared font object, which getInstance has loaded before the field is read.
	 */
	public static BitmapFont getBitmapFont() {
		return GameAssets.getInstance().mBitmapFont;
	}

	public static TextureRegion getElves() {
		return GameAssets.getInstance().getElves();
	}

	public static TextureRegion getGold() {
		return GameAssets.getInstance().getGold();
	}

	/**
	 * Five regions in GAMEBGS order, from the background atlas.
	 */
	public static TextureRegion[] getBackground() {

		return GameAssets.getInstance().getGameBackGround();
	}

	/**
	 * role must be 1 to 22; GameAssets.getHero falls back to the first hero when the named region
	 * is missing.
	 */
	public static TextureRegion getHero(int role) {

		return GameAssets.getInstance().getHero(role);
	}

	public static TextureRegion[] getScoreNumber() {

		return GameAssets.getInstance().getScoreNumber();
	}

	public static TextureRegion getGameHeart() {

		return GameAssets.getInstance().getGameHeart();
	}
	
	public static TextureRegion getGameHeartBG() {

		return GameAssets.getInstance().getGameHeartBG();
	}
	
	/**
	 * Digits from NUMBER, a different set from the score, game-over and shop digits.
	 */
	public static TextureRegion[] getGameUINumber() {

		return GameAssets.getInstance().getNumber();
	}

	public static TextureRegion getGameUIPause() {

		return GameAssets.getInstance().getGamePause();
	}

	public static TextureRegion getGameUIResume() {

		return GameAssets.getInstance().getGameResume();
	}

	public static TextureRegion getGameUIHome() {

		return GameAssets.getInstance().getGameHome();
	}

	public static TextureRegion getGameUIRetry() {

		return GameAssets.getInstance().getGameRetry();
	}

	public static TextureRegion getGameUIBlackBackGround() {

		return GameAssets.getInstance().getBlackBackGround();
	}

	/**
	 * Each call returns a new NinePatch over the same region.
	 */
	public static NinePatch getGameUIButtonBorder() {

		return GameAssets.getInstance().getButtonBorder();
	}

	public static TextureRegion[] getGameElveBlink(){
		return GameAssets.getInstance().getGameElveBlink();
	}
	
	public static TextureRegion[] getGameElveFly(){
		return GameAssets.getInstance().getGameElveFly();
	}
	
	public static NinePatch getGameOverButtonBorder(){
		return GameAssets.getInstance().getGameOverButtonBorder();
	}
	
	public static TextureRegion getGameOverButtonCharacter(){
		return GameAssets.getInstance().getGameOverButtonCharacter();
	}
	
	public static TextureRegion getGameOverButtonHome(){
		return GameAssets.getInstance().getGameOverButtonHome();
	}
	
	public static TextureRegion getGameOverButtonRate(){
		return GameAssets.getInstance().getGameOverButtonRate();
	}
	
	public static TextureRegion getGameOverButtonRetry(){
		return GameAssets.getInstance().getGameOverButtonRetry();
	}
	
	public static TextureRegion getGameOverTitleGame(){
		return GameAssets.getInstance().getGameOverTitleGame();
	}
	
	public static TextureRegion getGameOverTitleOver(){
		return GameAssets.getInstance().getGameOverTitleOver();
	}
	
	public static TextureRegion getGameOverRecord(){
		return GameAssets.getInstance().getGameOverRecord();
	}
	
	public static TextureRegion getGameOverScore(){
		return GameAssets.getInstance().getGameOverScore();
	}
	
	public static TextureRegion[] getGameOverNumber(){

		return GameAssets.getInstance().getGameOverNumber();
	}
	
	/**
	 * New NinePatch per call, with 9-pixel insets.
	 */
	public static NinePatch getGameOverBG() {

		return GameAssets.getInstance().getGameOverBackground();
	}

	public static TextureRegion getGameOverMenu() {

		return GameAssets.getInstance().getGameOverMenu();
	}
	public static TextureRegion getGameOverNew() {

		return GameAssets.getInstance().getGameOverNew();
	}
	public static TextureRegion getGameOverElves() {

		return GameAssets.getInstance().getGameOverElves();
	}
	public static TextureRegion getGameOverGold() {

		return GameAssets.getInstance().getGameOverGold();
	}
	public static TextureRegion getGameOverElvesEffectBG() {

		return GameAssets.getInstance().getGameOverElvesEffectBG();
	}
	public static TextureRegion getGameOverGoldEffectBG() {

		return GameAssets.getInstance().getGameOverGoldEffectBG();
	}
	
	public static NinePatch getShopBGGold() {
		return GameAssets.getInstance().getShopBGGold();
	}
	
	public static TextureRegion getShopBackGround() {
		return GameAssets.getInstance().getShopBackGround();
	}
	
	public static NinePatch getShopButtonBorder() {
		return GameAssets.getInstance().getShopButtonBorder();
	}
	
	public static TextureRegion getShopButtonChoose() {
		return GameAssets.getInstance().getShopButtonChoose();
	}
	
	public static TextureRegion getShopImageGold() {
		return GameAssets.getInstance().getShopImageGold();
	}
	
	/**
	 * Comes from the background atlas.
	 */
	public static TextureRegion getShopCloud() {
		return GameAssets.getInstance().getShopCloud();
	}
	
	public static TextureRegion[] getShopNumber(){
		return GameAssets.getInstance().getShopNumber();
	}
	
	/**
	 * Comes from the background atlas.
	 */
	public static TextureRegion getMenuBG(){
		return GameAssets.getInstance().getMenuBG();
	}
	
	public static NinePatch getMenuButtonBorder(){
		return GameAssets.getInstance().getMenuButtonBorder();
	}
	
	public static TextureRegion getMenuMoreGame(){
		return GameAssets.getInstance().getMenuMoreGame();
	}
	
	public static TextureRegion getMenuPlay(){
		return GameAssets.getInstance().getMenuPlay();
	}
	
	public static TextureRegion getMenuSale(){
		return GameAssets.getInstance().getMenuSale();
	}
	
	public static TextureRegion getMenuFirstMoreGame(){
		return GameAssets.getInstance().getMenuFirstMoreGame();
	}
	
	public static TextureRegion getMenuSet(){
		return GameAssets.getInstance().getMenuSet();
	}
	public static TextureRegion[] getMenuElveBlink(){
		return GameAssets.getInstance().getMenuElveBlink();
	}
	public static TextureRegion[] getMenuElveFly(){
		return GameAssets.getInstance().getMenuElveFly();
	}
	
	public static TextureRegion getMenuLimitedTimeOffer(){
		return GameAssets.getInstance().getMenuLimitedTimeOffer();
	}
	
	public static TextureRegion getRateStar(){
		return GameAssets.getInstance().getRateStar();
	}
	
	public static TextureRegion getRateUs(){
		return GameAssets.getInstance().getRateUs();
	}

	public static NinePatch getExitBtnBorder(){
		return GameAssets.getInstance().getExitBtnBorder();
	}
	
	public static TextureRegion getExitExitGame(){
		return GameAssets.getInstance().getExitExitGame();
	}
	
	public static TextureRegion getExitMoreGames(){
		return GameAssets.getInstance().getExitMoreGames();
	}
	
	public static TextureRegion getExitButtonNo(){
		return GameAssets.getInstance().getExitButtonNo();
	}
	
	public static TextureRegion getExitButtonYes(){
		return GameAssets.getInstance().getExitButtonYes();
	}
	
	public static TextureRegion getSettingBG(){
		return GameAssets.getInstance().getSettingBG();
	}
	
	public static TextureRegion getSettingBack(){
		return GameAssets.getInstance().getSettingBack();
	}
	
	public static NinePatch getSettingButtonBorder(){
		return GameAssets.getInstance().getSettingButtonBorder();
	}
	
	public static TextureRegion getSettingCredits(){
		return GameAssets.getInstance().getSettingCredits();
	}
	
	public static TextureRegion getSettingMusicOff(){
		return GameAssets.getInstance().getSettingMusicOff();
	}
	
	public static TextureRegion getSettingMusicOn(){
		return GameAssets.getInstance().getSettingMusicOn();
	}
	
	public static TextureRegion getSettingSoundOff(){
		return GameAssets.getInstance().getSettingSoundOff();
	}
	
	public static TextureRegion getSettingSoundOn(){
		return GameAssets.getInstance().getSettingSoundOn();
	}
	
	public static TextureRegion getSettingNotificationOff(){
		return GameAssets.getInstance().getSettingNotificationOff();
	}
	
	public static TextureRegion getSettingNotificationOn(){
		return GameAssets.getInstance().getSettingNotificationOn();
	}
	
	public static TextureRegion getTeachBanner(){
		return GameAssets.getInstance().getTeachBanner();
	}
	
	public static TextureRegion getTeachCircle(){
		return GameAssets.getInstance().getTeachCircle();
	}
	
	public static TextureRegion getTeachFinger(){
		return GameAssets.getInstance().getTeachFinger();
	}
	
	public static TextureRegion getTeachLeftArrow(){
		return GameAssets.getInstance().getTeachLeftArrow();
	}
	
	public static TextureRegion getDailyBonusArrow(){
		return GameAssets.getInstance().getDailyBonusArrow();
	}
	 
	public static TextureRegion getDailyBonusBtnDown(){
		 return GameAssets.getInstance().getDailyBonusBtnDown();
	 }
	 
	public static TextureRegion getDailyBonusBtnUp(){
		 return GameAssets.getInstance().getDailyBonusBtnUp();
	 }	
	
	public static TextureRegion getDailyBonusBG(){
		 return GameAssets.getInstance().getDailyBonusBG();
	 }	
	
	/**
	 * index 0 to 2 gives a region; any other value returns null.
	 */
	public static TextureRegion getDailyBonusGiftbox(int index){
		 return GameAssets.getInstance().getDailyBonusGiftbox(index);
	 }
	
	public static TextureRegion getDailyBonusElve(){
		 return GameAssets.getInstance().getDailyBonusElve();
	 }
	
	/**
	 * index 0 to 2 gives a region; any other value returns null.
	 */
	public static TextureRegion getDailyBonusBalloon(int index){
		 return GameAssets.getInstance().getDailyBonusBalloon(index);
	 }
	
	public static NinePatch getDailyBonusButtonBG(){
		 return GameAssets.getInstance().getDailyBonusButtonBG();
	 }
	
	public static TextureRegion getDailyBonusButtonOk(){
		 return GameAssets.getInstance().getDailyBonusButtonOk();
	 }
	 
	public static TextureRegion getDailyBonusCongrats(){
			 return GameAssets.getInstance().getDailyBonusCongrats();
	 }
	
	public static NinePatch getDailyBonusDialogBG(){
		 return GameAssets.getInstance().getDailyBonusDialogBG();
	 }
	
	public static TextureRegion getDailyBonusGoldLogo(){
		 return GameAssets.getInstance().getDailyBonusGoldLogo();
	 }
	
	public static TextureRegion getDailyBonusBalloonExplosion(){
		 return GameAssets.getInstance().getDailyBonusBalloonExplosion();
	 }
	
	public static TextureRegion getDailyBonusGiftBoxEffect(){
		 return GameAssets.getInstance().getDailyBonusGiftBoxEffect();
	 }
	
	/**
	 * Returns the shared cached array of four regions.
	 */
	public static TextureRegion[] getDailyBonusBox(){
		 return GameAssets.getInstance().getDailyBonusBox();
	 }
	
	public static TextureRegion getDailyBonusCry(){
		 return GameAssets.getInstance().getDailyBonusCry();
	 }
	
	public static TextureRegion getLimitedTimeOfferBG(){
		 return GameAssets.getInstance().getLimitedTimeOfferBG();
	 }
	
	public static TextureRegion getLimitedTimeOfferEffect(){
		 return GameAssets.getInstance().getLimitedTimeOfferEffect();
	 }	
	
	public static TextureRegion getLimitedTimeOfferGold(){
		 return GameAssets.getInstance().getLimitedTimeOfferGold();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup1Big(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup1Big();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup1Now(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup1Now();
	 }
	
	/**
	 * Calls the group 1 getter directly, which gives the same region the instance group 2 getter
	 * would return.
	 */
	public static TextureRegion getLimitedTimeOfferGroup2Now(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup1Now();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup3Now(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup3Now();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup1Original(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup1Original();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup2Original(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup2Original();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup3Original(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup3Original();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup1Small(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup1Small();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup2Big(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup2Big();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup2Small(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup2Small();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup3Big(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup3Big();
	 }
	
	public static TextureRegion getLimitedTimeOfferGroup3Small(){
		 return GameAssets.getInstance().getLimitedTimeOfferGroup3Small();
	 }
	
	public static TextureRegion getLimitedTimeOfferLine(){
		 return GameAssets.getInstance().getLimitedTimeOfferLine();
	 }
	
	public static NinePatch getLimitedTimeOfferOriginalBG(){
		 return GameAssets.getInstance().getLimitedTimeOfferOriginalBG();
	 }
	
	public static TextureRegion getLimitedTimeOfferSaleOff50(){
		 return GameAssets.getInstance().getLimitedTimeOfferSaleOff50();
	 }
	
	public static TextureRegion getLimitedTimeOfferSaleOff40(){
		 return GameAssets.getInstance().getLimitedTimeOfferSaleOff40();
	 }
	
	public static TextureRegion getLimitedTimeOfferTitle(){
		 return GameAssets.getInstance().getLimitedTimeOfferTitle();
	 }
	
	public static TextureRegion getShopAdfree(){
		 return GameAssets.getInstance().getShopAdfree();
	 }
	
	public static TextureRegion getShopBack(){
		 return GameAssets.getInstance().getShopBack();
	 }
	
	public static TextureRegion getShopBG(){
		 return GameAssets.getInstance().getShopBG();
	 }
	
	public static TextureRegion getShopPig(){
		 return GameAssets.getInstance().getShopPig();
	 }
	
	public static TextureRegion getShopCellBG(){
		 return GameAssets.getInstance().getShopCellBG();
	 }
	
	public static NinePatch getShopButtonBG(){
		 return GameAssets.getInstance().getShopButtonBG();
	 }
	
	public static TextureRegion getShopDollarLogo(){
		 return GameAssets.getInstance().getShopDollarLogo();
	 }
	
	public static TextureRegion getShopGoldLogo(){
		 return GameAssets.getInstance().getShopGoldLogo();
	 }
	
	public static TextureRegion getShopMultiply(){
		 return GameAssets.getInstance().getShopMultiply();
	 }	
	
	/**
	 * Six regions in the same order as getShopDollar, so equal indexes belong together.
	 */
	public static TextureRegion[] getShopGold(){
		 return GameAssets.getInstance().getShopGold();
	 }

	public static TextureRegion[] getShopDollar(){
		 return GameAssets.getInstance().getShopDollar();
	 }
	
	public static TextureRegion getShopGoldTotal(){
		 return GameAssets.getInstance().getShopGoldTotal();
	 }

	public static TextureRegion getShopPlus(){
		 return GameAssets.getInstance().getShopPlus();
	 }
	
	/**
	 * Prefix joined to every asset file name, giving paths such as "picture/gameUI.atlas" and
	 * "picture/score.png".
	 */
	public final static String BASEPATH = "picture/";

	/**
	 * Opens an atlas from the app's internal files under BASEPATH. TextureAtlas also loads the
	 * page images named inside the atlas file, resolved next to it, and throws if a file is
	 * missing.
	 */
	private static TextureAtlas createTextureAtlas(String name) {
		return new TextureAtlas(Gdx.files.internal(BASEPATH + name));
	}

}
