/*
 * Builds the main menu screen on a scene2d stage: background, an animated sprite, play and
 * more-games buttons, and small icons for settings, daily bonus and an optional limited-time
 * offer. The constructor lays out the always-present actors, then attaches their click listeners.
 * The daily bonus and settings panels are built lazily on first click and then reused by toggling
 * visibility. keyDown uses the visibility of these panels to decide what the back or escape key
 * closes. When an offer is active, the stage registers with ShopData so it can remove the offer
 * once all heroes are unlocked.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solritor.common.CommonData;
import com.solritor.common.ShopData;
import com.solritor.common.ViewData;
import com.solritor.notificationmanagement.AlarmManagement;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.scene2D.MyLabel;
import com.solritor.zigzagcrossing.ui.actors.MessageButton;
import com.solritor.zigzagcrossing.ui.actors.SelectButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MenuStage extends CrossRoadStage implements ShopData.HeroStateReceiver {

    /**
     * Kept as plain Actor references so initListeners can attach handlers without knowing the
     * concrete button types.
     */
    private Actor mPlayButton;
    private Actor mBackButton;
    private MessageButton mMoreGameButton;
    private Actor mFirstMoreGame;
    private Actor mDailyBonusButton;
    private Actor mSettingButton;

    /**
     * Stays null until the settings icon is first clicked; keyDown null-checks it before reading
     * visibility.
     */
    private Actor mSettingGroup;
    private MyLabel mMusicDesc;
    private SelectButton mMusicButton;
    private MyLabel mSoundDesc;
    private SelectButton mSoundButton;
    private MyLabel mNotificationDesc;
    private SelectButton mNotificationButton;
    private MyLabel mCreditsDesc;
    private SelectButton mCreditsButton;

    /**
     * Created hidden in initUI; keyDown shows or hides it when no other overlay takes the back
     * key.
     */
    private ExitGameGroup mExitGroup;
    /**
     * Null until the daily bonus icon is first clicked; createDailyBonusGroup builds it once.
     */
    private DailyBonusGroup mDailyBonusGroup;

    /**
     * Non-null only when initUI found an active offer; otherwise the offer button is hidden and
     * this stays null.
     */
    private LimitedTimeOffer mLimitedTimeOffer;
    private Actor mLimitedTimeOfferButton;

    /**
     * initUI must run before initListeners, because the listeners are attached to actors that
     * initUI creates; reversing the order would dereference null fields.
     */
    public MenuStage() {
        super();
        initUI();
        initListeners();
    }

    /**
     * Builds and positions the menu actors. Actors added earlier are drawn first, so the
     * background goes in before everything else.
     */
    private void initUI() {
        SimpleImage playBackGround = new SimpleImage();
        playBackGround.setTextureRegion(TextureAssets.getMenuBG());
        addActor(playBackGround);

        Actor elve = new AnimationElve(TextureAssets.getMenuElveBlink(), TextureAssets.getMenuElveFly());
        elve.setPosition(30, 660);
        addActor(elve);

        NinePatch drawable = TextureAssets.getMenuButtonBorder();
        TextureRegion bgTextureRegion = TextureAssets.getGameUIBlackBackGround();
        TextureRegion playTextureRegion = TextureAssets.getMenuPlay();
        SimpleButton playButton = new SimpleButton();
        playButton.setBorderRegion(drawable);
        playButton.setBackGround(bgTextureRegion);
        playButton.setButtonRegion(playTextureRegion);

        SimpleButton moreGameButton = new SimpleButton();
        TextureRegion moreGameButtonTextureRegion = TextureAssets.getMenuMoreGame();
        moreGameButton.setBorderRegion(drawable);
        moreGameButton.setBackGround(bgTextureRegion);
        moreGameButton.setButtonRegion(moreGameButtonTextureRegion);

        SimpleImage setButton = new SimpleImage();
        TextureRegion settingTextureRegion = TextureAssets.getMenuSet();
        setButton.setTextureRegion(settingTextureRegion);

        SimpleImage saleButton = new SimpleImage();
        TextureRegion saleTextureRegion = TextureAssets.getMenuSale();
        saleButton.setTextureRegion(saleTextureRegion);

        mLimitedTimeOfferButton = new SimpleImage(TextureAssets.getMenuLimitedTimeOffer());

        mPlayButton = playButton;
        mSettingButton = setButton;
        mDailyBonusButton = saleButton;

        // On the very first launch the flag is cleared and no badge is made. On later launches a
        // badge is made only if more-games was never clicked and the network is available.
        // Otherwise mFirstMoreGame stays null when passed to MessageButton below.
        if (PreferenceHelper.isFirstMoreGame()) {
            PreferenceHelper.saveFirstMoreGame(false);
        } else {
            if (!PreferenceHelper.isClickMoreGame() && ZigzagCrossingGame.getInstance().hasNet()) {
                mFirstMoreGame = new SimpleImage(TextureAssets.getMenuFirstMoreGame());
                mFirstMoreGame.setPosition(180, 45);
                mFirstMoreGame.setOrigin(-moreGameButton.getWidth() / 2, -moreGameButton.getHeight() / 2);
            }
        }

        addActor(mPlayButton);
        // The more-games button is wrapped with the optional badge actor; the click handler later
        // removes that badge through removeMessageActor.
        MessageButton messageButton = new MessageButton(moreGameButton, mFirstMoreGame);
        mMoreGameButton = messageButton;
        addActor(mMoreGameButton);
        addActor(mSettingButton);
        addActor(mDailyBonusButton);
        addActor(mLimitedTimeOfferButton);

        // Both large buttons share one size, so play at x 30 and the more-games wrapper at x 255
        // sit side by side on the bottom row.
        float width = ViewData.MainViewButtonWidth;
        float height = ViewData.MainViewButtonHeight;
        moreGameButton.setSize(width, height);
        mPlayButton.setSize(width, height);

        float y = 90;
        playButton.setPosition(30, y);
        messageButton.setPosition(255, y);

        // Moves from the bottom row at y 90 to the top icon row at y 730, which is shared by the
        // settings, sale and offer icons.
        y += 640;
        setButton.setPosition(420, y);
        saleButton.setPosition(360, y);

        float angle = 30;
        float duration = 0.3f;
        // The origin is centred so the rotation below swings the icon about its middle rather than
        // a corner.
        saleButton.setOrigin(saleButton.getWidth() / 2, saleButton.getHeight() / 2);
        // Each loop waits 2 s, tilts to 30 degrees in 0.3 s, swings to -30 in 0.6 s, and returns
        // to 0 in 0.3 s, giving a 3.2 s cycle that repeats forever.
        saleButton.addAction(forever(sequence(delay(2f), rotateTo(angle, duration), rotateTo(-angle, 2 * duration), rotateTo(0, duration))));


        // Added after the buttons so it draws above them when keyDown makes it visible.
        mExitGroup = new ExitGameGroup();
        addActor(mExitGroup);
        mExitGroup.setVisible(false);

        long limitedTime = ZigzagCrossingGame.getInstance().getLimitedTimeOffer();
        boolean group1NotAllPurchased = !ShopData.getInstance().isGroup1AllPurchased();
        boolean group2NotAllPurchased = !ShopData.getInstance().isGroup2AllPurchased();
        boolean group3NotAllPurchased = !ShopData.getInstance().isGroup3AllPurchased();
        // The offer appears only when the stored time in milliseconds is later than now and at
        // least one of the three shop groups still has unpurchased items. For example, if groups 1
        // and 2 are complete but group 3 is not, the offer is built with flags false, false, true.
        boolean hasLimitedTimeOffer = limitedTime > System.currentTimeMillis() && (group1NotAllPurchased || group2NotAllPurchased || group3NotAllPurchased);
        if (hasLimitedTimeOffer) {
            mLimitedTimeOffer = new LimitedTimeOffer(mLimitedTimeOfferButton,
                    group1NotAllPurchased, group2NotAllPurchased, group3NotAllPurchased);
            mLimitedTimeOffer.setStartTime(limitedTime);
            mLimitedTimeOfferButton.setPosition(290, y);

            addActor(mLimitedTimeOffer);
            mLimitedTimeOffer.setVisible(false);

            // Registered only in this branch, so allHeroUnlockedCompleted is reached only when
            // mLimitedTimeOffer exists.
            ShopData.getInstance().addHeroStateReceiver(this);

            // Opening the offer also calls closeFeatureView; keyDown calls showFeatureView again
            // when the offer is hidden with the back key.
            mLimitedTimeOfferButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showLimitedTimeOffer();
                    ZigzagCrossingGame.getInstance().closeFeatureView();
                    super.clicked(event, x, y);
                }
            });
        } else {
            // With no active offer the button stays in the stage but hidden, and it gets no
            // listener.
            mLimitedTimeOfferButton.setVisible(false);
        }
    }

    /**
     * Idempotent: the group is built and added hidden on the first call, and later calls reuse it.
     */
    private void createDailyBonusGroup() {
        if (mDailyBonusGroup == null) {
            mDailyBonusGroup = new DailyBonusGroup();
            addActor(mDailyBonusGroup);
            mDailyBonusGroup.setVisible(false);
        }
    }

    /**
     * Builds the settings overlay once, guarded by mSettingGroup being null. The outer group holds
     * a dimming background, the back button, the settings rows and the credits block. The rows sit
     * in a separate wrapGroup so the credits animation can slide them all together.
     */
    private void createSettingGroup() {
        if (mSettingGroup == null) {
            MyGroup group = new MyGroup();
            final MyGroup wrapGroup = new MyGroup();
            SimpleImage bg = new SimpleImage();
            TextureRegion blackTextureRegion = TextureAssets.getGameUIBlackBackGround();
            bg.setTextureRegion(blackTextureRegion);
            // A half-transparent black full-screen layer dims the menu behind the panel and also
            // catches taps outside the controls.
            bg.setColor(1, 1, 1, 0.5f);
            bg.setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
            group.addActor(bg);

            final SimpleButton backButton = new SimpleButton();
            backButton.setColor(1, 1, 1, 1);
            backButton.setBackGround(blackTextureRegion);
            backButton.setButtonRegion(TextureAssets.getSettingBack());
            backButton.setBorderRegion(TextureAssets.getMenuButtonBorder());
            backButton.setSize(ViewData.BackViewButtonWidth, ViewData.BackViewButtonHeight);
            group.addActor(backButton);
            backButton.setPosition(20, 730);
            mBackButton = backButton;

            Label.LabelStyle style = new Label.LabelStyle();
            style.font = TextureAssets.getBitmapFont();

            // Rows start at y 500 and step down 80 each, giving 500, 420, 340 and 260. Labels sit
            // at x 40, 7 below the row. Buttons sit at x 40+320=360, 3 above the row.
            float x = 40;
            float y = 500;
            float dy = -7;
            float deltaY = -80;

            Actor musicBG = createFontBG();
            musicBG.setPosition(0, y);
            wrapGroup.addActor(musicBG);
            // The initial text is replaced by the setMusicButton call after construction, so it
            // only matters until then.
            mMusicDesc = new MyLabel("MUSIC ON", style, x, y + dy, 1, 150, 80);
            wrapGroup.addActor(mMusicDesc);

            float dx = 320;
            float buttonDY = 3;
            NinePatch borderRegion = TextureAssets.getSettingButtonBorder();
            SelectButton musicButton = new SelectButton(TextureAssets.getSettingMusicOn(),
                    TextureAssets.getSettingMusicOff());
            musicButton.setPosition(x + dx, y + buttonDY);
            wrapGroup.addActor(musicButton);
            mMusicButton = musicButton;
            musicButton.setBorderRegion(borderRegion);
            musicButton.setSize(ViewData.SettingViewButtonWidth, ViewData.SettingViewButtonHeight);

            y += deltaY;
            Actor soundBG = createFontBG();
            wrapGroup.addActor(soundBG);
            soundBG.setPosition(0, y);
            mSoundDesc = new MyLabel("SOUND OFF", style, x, y + dy, 1, 150, 80);
            wrapGroup.addActor(mSoundDesc);

            SelectButton soundButton = new SelectButton(TextureAssets.getSettingSoundOn(),
                    TextureAssets.getSettingSoundOff());
            soundButton.setBorderRegion(borderRegion);
            soundButton.setPosition(x + dx, y + buttonDY);
            wrapGroup.addActor(soundButton);
            mSoundButton = soundButton;
            mSoundButton.setSize(ViewData.SettingViewButtonWidth, ViewData.SettingViewButtonHeight);

            y += deltaY;
            Actor notificationBG = createFontBG();
            wrapGroup.addActor(notificationBG);
            notificationBG.setPosition(0, y);
            mNotificationDesc = new MyLabel("ALARM OFF", style, x, y + dy, 1, 150, 80);
            // Only this label ignores touches; the other labels remain touchable.
            mNotificationDesc.setTouchable(Touchable.disabled);
            wrapGroup.addActor(mNotificationDesc);

            SelectButton notificationButton = new SelectButton(TextureAssets.getSettingNotificationOn(),
                    TextureAssets.getSettingNotificationOff());
            notificationButton.setBorderRegion(borderRegion);
            notificationButton.setPosition(x + dx, y + buttonDY);
            wrapGroup.addActor(notificationButton);
            mNotificationButton = notificationButton;
            mNotificationButton.setSize(ViewData.SettingViewButtonWidth, ViewData.SettingViewButtonHeight);

            y += deltaY;
            Actor creditsBG = createFontBG();
            wrapGroup.addActor(creditsBG);
            creditsBG.setPosition(0, y);
            mCreditsDesc = new MyLabel("CREDITS", style, x, y + dy, 1, 150, 80);
            wrapGroup.addActor(mCreditsDesc);

            // The same region is used for both states, so toggling selection does not change this
            // button's look.
            SelectButton creditsButton = new SelectButton(TextureAssets.getSettingCredits(),
                    TextureAssets.getSettingCredits());
            creditsButton.setPosition(x + dx, y + buttonDY);
            wrapGroup.addActor(creditsButton);
            mCreditsButton = creditsButton;
            creditsButton.setBorderRegion(borderRegion);
            creditsButton.setSize(ViewData.SettingViewButtonWidth, ViewData.SettingViewButtonHeight);

            // wrapGroup and then wrapCredits are added to the group after the background and back
            // button. They therefore draw on top and receive hits before the full-screen
            // background.
            addActor(group);
            mSettingGroup = group;
            group.addActor(wrapGroup);
            mSettingGroup.setVisible(false);

            // Syncs the label text and selection with the game's current sound, music and alarm
            // state every time the panel is first built.
            setSoundButton(ZigzagCrossingGame.getInstance().isSoundOpened());
            setMusicButton(ZigzagCrossingGame.getInstance().isMusicOpened());
            setNotificationButton(ZigzagCrossingGame.getInstance().isAlarmOpened());

            mBackButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mSettingGroup.setVisible(false);
                    super.clicked(event, x, y);
                }
            });

            // Reads the current selection, inverts it, and updates the label, the saved preference
            // and the game flag, then starts or stops music right away.
            mMusicButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    boolean isMusicOpen = mMusicButton.isSelected();
                    boolean isSelected = !isMusicOpen;
                    setMusicButton(isSelected);
                    saveMusicOpened(isSelected);

                    if (isSelected) {
                        AudioManagement.playMusic();
                    } else {
                        AudioManagement.stopMusic();
                    }

                    super.clicked(event, x, y);
                }
            });

            // Same toggle as music, but with no immediate audio call; only the saved and runtime
            // flags change.
            mSoundButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    boolean isSoundOpen = mSoundButton.isSelected();
                    boolean isSelected = !isSoundOpen;
                    setSoundButton(isSelected);
                    saveSoundOpened(isSelected);
                    super.clicked(event, x, y);
                }
            });

            // The inverted state is both saved and passed to AlarmManagement through
            // saveNotificationOpened.
            mNotificationButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    boolean isOpen = mNotificationButton.isSelected();
                    boolean isSelected = !isOpen;
                    setNotificationButton(isSelected);
                    saveNotificationOpened(isSelected);
                    super.clicked(event, x, y);
                }
            });

            // This listener only resets the text and flips selection. The listener added to the
            // same button further down runs the credits slide animation, and both fire on each
            // click.
            mCreditsButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    boolean isOpen = mCreditsButton.isSelected();
                    boolean isSelected = !isOpen;
                    mCreditsDesc.setText("CREDITS");
                    mCreditsButton.setSelected(isSelected);
                    super.clicked(event, x, y);
                }
            });

            // A tap that misses every control lands on the dimming background and closes the
            // panel. Unlike keyDown, this does not call showFeatureView.
            bg.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mSettingGroup.setVisible(false);
                    super.clicked(event, x, y);
                }
            });

            // Credit lines step down 40 from y 200 to 80 at 0.7 scale. Their backing strip is 200
            // high starting at y 80.
            x = 20;
            y = 200;
            dy = 40;
            final MyGroup wrapCredits = new MyGroup();
            float fontScaleY = 0.7f;
            MyLabel product = new MyLabel("Design         Alex Reed", style, x, y, fontScaleY, 150, 80);
            y -= dy;
            MyLabel engineer = new MyLabel("Program       Sam Carter", style, x, y, fontScaleY, 150, 80);
            y -= dy;
            MyLabel designer = new MyLabel("Graphics     Jo Park", style, x, y, fontScaleY, 150, 80);
            y -= dy;
            MyLabel tester = new MyLabel("QA                    Kim", style, x, y, fontScaleY, 150, 80);
            Actor wrapCreditsBG = createFontBG();
            wrapCreditsBG.setHeight(200);
            wrapCreditsBG.setY(80);
            wrapCredits.addActor(wrapCreditsBG);

            wrapCredits.addActor(product);
            wrapCredits.addActor(engineer);
            wrapCredits.addActor(designer);
            wrapCredits.addActor(tester);

            group.addActor(wrapCredits);

            wrapCredits.setVisible(false);

            // Toggles the credits block with 0.5 s tweens. Showing starts it at y -60 and fully
            // transparent, then fades it in while moving it up 120 to y 60; wrapGroup slides up to
            // y 120 at the same time. Hiding returns wrapGroup to y 0 and fades the credits while
            // dropping them 200, then marks them invisible.
            creditsButton.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    float duration = 0.5f;
                    // Pending tweens are cleared first, so a quick second tap reverses from the
                    // current position instead of stacking moves.
                    wrapGroup.clearActions();
                    wrapCredits.clearActions();
                    // The visibility test picks the direction. During a hide, the block stays
                    // visible until its sequence ends, so a tap in that window shows it again.
                    if (wrapCredits.isVisible()) {
                        wrapGroup.addAction(Actions.moveTo(0, 0, duration));
                        wrapCredits.addAction(sequence(parallel(Actions.alpha(0, duration), moveBy(0, -200, duration)), Actions.visible(false)));
                    } else {
                        wrapCredits.setPosition(0, -60);
                        wrapCredits.setColor(1, 1, 1, 0);
                        wrapCredits.setVisible(true);
                        wrapGroup.addAction(Actions.moveTo(0, 120, duration));
                        wrapCredits.addAction(sequence(parallel(Actions.alpha(1f, duration), moveBy(0, 120, duration))));
                    }

                    super.clicked(event, x, y);
                }
            });

        }
    }


    /**
     * Creates a full-width strip as tall as the settings background region, used behind each
     * settings row and behind the credits.
     */
    private Actor createFontBG() {
        TextureRegion settingBG = TextureAssets.getSettingBG();
        Actor actor = new SimpleImage(settingBG);
        actor.setColor(Color.WHITE);
        actor.setSize(CommonData.ScreenWidth, settingBG.getRegionHeight());
        return actor;
    }

    /**
     * Attaches handlers to the actors that initUI always creates; the panel and offer listeners
     * are attached where those actors are built.
     */
    private void initListeners() {
        mDailyBonusButton.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The group must exist before show is called, so the lazy builder always runs
                // first.
                createDailyBonusGroup();
                mDailyBonusGroup.show(false);
                ZigzagCrossingGame.getInstance().closeFeatureView();
                super.clicked(event, x, y);
            }
        });

        mPlayButton.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ZigzagCrossingGame.getInstance().showDisplayScreen();
                super.clicked(event, x, y);
            }
        });

        mSettingButton.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                createSettingGroup();
                mSettingGroup.setVisible(true);
                super.clicked(event, x, y);
            }
        });

        mMoreGameButton.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click is saved before the badge is removed. Later launches therefore skip
                // creating the badge in initUI.
                PreferenceHelper.saveClickMoreGame(true);
                mMoreGameButton.removeMessageActor();
                ZigzagCrossingGame.getInstance().startMoreGames();
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Keeps the label text and the button selection in step; every toggle and the initial sync go
     * through these setters.
     */
    private void setSoundButton(boolean check) {
        mSoundDesc.setText(check ? "SOUND ON" : "SOUND OFF");
        mSoundButton.setSelected(check);
    }

    private void setMusicButton(boolean check) {
        mMusicDesc.setText(check ? "MUSIC ON" : "MUSIC OFF");
        mMusicButton.setSelected(check);
    }

    private void setNotificationButton(boolean selected) {
        mNotificationDesc.setText(selected ? "ALARM ON" : "ALARM OFF");
        mNotificationButton.setSelected(selected);
    }

    /**
     * Writes the preference first, then updates the running game's flag, so the choice survives a
     * restart and takes effect now.
     */
    private void saveSoundOpened(boolean soundOpened) {
        PreferenceHelper.saveSoundOpened(soundOpened);

        ZigzagCrossingGame.getInstance().setSoundOpened(soundOpened);
    }

    private void saveMusicOpened(boolean musicOpened) {
        PreferenceHelper.saveMusicOpened(musicOpened);
        ZigzagCrossingGame.getInstance().setMusicOpened(musicOpened);
    }

    /**
     * Besides saving, this enables or disables AlarmManagement directly, so the choice also
     * controls scheduling.
     */
    private void saveNotificationOpened(boolean opened) {
        PreferenceHelper.saveAlarmOpened(opened);
        AlarmManagement.getInstance().setEnable(opened);
    }

    private void setVisible(Actor button, boolean visible) {
        button.setVisible(visible);
    }

    /**
     * Lets code outside the stage hide or show the daily bonus icon.
     */
    public void setDailyBonusButtonVisible(boolean visible) {
        setVisible(mDailyBonusButton, visible);
    }

    /**
     * Reached only from the offer button's listener, which exists only when mLimitedTimeOffer was
     * created.
     */
    private void showLimitedTimeOffer() {
        mLimitedTimeOffer.show();
    }

    /**
     * Back or escape closes the topmost layer in a fixed priority order: daily bonus, settings,
     * offer, small-screen ad, exit dialog. The first four return true immediately. The exit-dialog
     * branch does not return, so super.keyDown still runs afterwards.
     */
    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
            // While the daily bonus panel is visible, the key is consumed and nothing else is
            // closed.
            if (mDailyBonusGroup != null && mDailyBonusGroup.isVisible()) {
                return true;
            }

            if (mSettingGroup != null && mSettingGroup.isVisible()) {
                mSettingGroup.setVisible(false);
                ZigzagCrossingGame.getInstance().showFeatureView();
                return true;
            }

            if (mLimitedTimeOffer != null && mLimitedTimeOffer.isVisible()) {
                mLimitedTimeOffer.setVisible(false);
                ZigzagCrossingGame.getInstance().showFeatureView();
                return true;
            }

            if (ZigzagCrossingGame.getInstance().isSmallScreenAdShowing()) {
                ZigzagCrossingGame.getInstance().closeSmallScreenAd();
                return true;
            }

            // The exit dialog toggles: a second back press hides it and restores the feature view.
            // Opening it passes adReady to show.
            if (mExitGroup.isVisible()) {
                mExitGroup.hide();
                ZigzagCrossingGame.getInstance().showFeatureView();
            } else {
                mExitGroup.setVisible(true);
                ZigzagCrossingGame.getInstance().closeFeatureView();
                mExitGroup.show(ZigzagCrossingGame.getInstance().adReady());
            }
        }

        // Other keys, and the back key after the exit dialog toggles, are handled by the parent
        // stage.
        return super.keyDown(keyCode);
    }

    /**
     * Part of HeroStateReceiver; the menu ignores purchase state updates.
     */
    @Override
    public void update(int state, boolean success) {

    }

    @Override
    public void updateRole(int index, boolean success) {

    }

    /**
     * Once all heroes are unlocked, the offer panel and its button are taken out of the stage.
     * mLimitedTimeOffer is non-null here because registration happens only when it is created.
     */
    @Override
    public void allHeroUnlockedCompleted() {
        mLimitedTimeOffer.remove();
        mLimitedTimeOfferButton.remove();
    }
}
