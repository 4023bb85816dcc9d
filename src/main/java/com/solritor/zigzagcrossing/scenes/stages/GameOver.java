/*
 * Builds the end-of-round panel and, through setData, replays the round on it: the score, the best
 * score, and elf and gold totals that climb from their pre-round values while pooled icons fly
 * from the obtained counters to the total icons. setData reads the shop and game preferences,
 * where the totals already include this round's gains, and saves a new best score together with a
 * count of bests set so far. That count decides whether a RateGroup popup appears, which back()
 * can dismiss. Otherwise an in-memory counter schedules a full-screen ad on every fourth such game
 * over, and act shows it 0.4 s later. While that wait runs, the Retry and Home listeners ignore
 * clicks.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.solritor.common.CommonData;
import com.solritor.common.Documents;
import com.solritor.common.ViewData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class GameOver extends Group {

    /**
     * Seconds act waits after an ad is scheduled before showing it; the button listeners also
     * refuse clicks during this window.
     */
    private static final float Delay = 0.4f;

    private PlayStage mPlayStage;

    private Actor mBackground;
    private SimpleImage mGameOverTitleGame;
    private SimpleImage mGameOverTitleOver;

    private SimpleImage mScore;
    private NumberGroup mScoreNumber;

    private SimpleImage mRecord;
    private NumberGroup mRecordNumber;

    private Actor mElves;
    private NumberGroup mTotalElvesNumber;
    private Actor mGold;
    private NumberGroup mTotalGoldNumber;

    private NumberGroup mElvesNumberObtained, mGoldNumberObtained;
    private Actor mElvesObtained, mGoldObtained;

    private SimpleButton mRetry;
    private SimpleButton mHome;
    private Actor mNewHighScore;

    private Actor mElvesEffectBG;
    /**
     * mElvesEffect and mGoldEffect are pools of 10 hidden icons built in createEffect and reused
     * by each setData; a gain above 10 still animates only 10 icons.
     */
    private Actor mElvesEffect[];

    private Actor mGoldEffectBG;
    private Actor mGoldEffect[];

    /**
     * Counts game overs without a rate popup since the last ad; it lives only in this instance and
     * is not saved.
     */
    private int mShowTime = 0;
    /**
     * -1 means no ad is pending and the buttons work; from 0 it adds frame time until it reaches
     * Delay, then stays there, so the buttons work again.
     */
    private float mTimer = -1;
    private boolean mBeginTimer = false;

    /**
     * Non-null only while the rate popup added in setData is attached.
     */
    private Actor mRate;


    public GameOver(PlayStage stage) {
        mPlayStage = stage;
        this.setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
        initUI();
        initListeners();
    }

    /**
     * Returns true when it used the back action to remove the rate popup, and false when no popup
     * was shown, leaving the action to the caller.
     */
    public boolean back() {
        boolean result = false;
        if (mRate != null) {
            mRate.remove();
            mRate = null;
            result = true;
        }
        return result;
    }

    public void setData(int gainElve, int gainGold, int score) {
        Documents.recordScore(score);
        // Clears any ad wait left from the previous showing so the buttons start enabled.
        mTimer = -1;
        // reset alpha
        mElvesEffectBG.setColor(1, 1, 1, 0);
        mGoldEffectBG.setColor(1, 1, 1, 0);
        Preferences shop = PreferenceHelper.getShopPreference();
        // The stored totals already include this round's gains, so subtracting gives the values
        // before the round; for example 50 stored elves with a gain of 3 shows 47, then sets 50.
        int elves = PreferenceHelper.getElve(shop) - gainElve;
        int gold = PreferenceHelper.getGold(shop) - gainGold;
        mTotalElvesNumber.setValue(elves, 0, true);
        mTotalGoldNumber.setValue(gold, 0, true);
        int endElves = elves + gainElve;
        int endGold = gold + gainGold;
        float delay = 1f;
        // Only a nonzero gain starts the elf animation; delay then becomes the launch time after
        // the last elf icon, e.g. 3 elves gives 0.7 + 3 × 0.1 = 1.0.
        if (elves != endElves) {
            mTotalElvesNumber.setValue(endElves, delay, false);
            delay = playElvesEffect(gainElve, 0.7f);
        }
        // Gold icons also start at 0.7, in parallel with the elves, while the gold total is set
        // 0.2 s after the current delay: 1.2 both with no elf gain and with 3 elves.
        if (gold != endGold) {
            delay += 0.2f;
            playGoldEffect(gainGold, 0.7f);
            mTotalGoldNumber.setValue(endGold, delay, false);
        }
        // The obtained counters get the gains first, then 0 with a 1-second delay.
        mElvesNumberObtained.setValue(gainElve, 0, true);
        mGoldNumberObtained.setValue(gainGold, 0, true);
        mElvesNumberObtained.setValue(0, 1f, false);
        mGoldNumberObtained.setValue(0, 1f, false);
        mScoreNumber.setValue(score, 0.1f, false);
        Preferences game = PreferenceHelper.getGamePreference();
        int record = PreferenceHelper.getRecord(game);
        int recordTime = PreferenceHelper.getRecordTime(game);
        mRecordNumber.setValue(record, 0.2f, true);
        // Strictly greater, so tying the best score is not a new record.
        boolean newRecord = record < score;
        if (newRecord) {
            record = score;
            PreferenceHelper.saveRecord(game, record);
            PreferenceHelper.saveRecordTime(game, recordTime + 1);
            // recordTime counts bests set before this one, so the popup appears on the third best
            // counted from zero and never again because the count keeps rising; on this path the
            // ad counter does not advance.
            if (recordTime == 2) {
                RateGroup rate = new RateGroup();
                addActor(rate);
                rate.show();
                mRate = rate;
            } else {
                // we just popup rate once
                mShowTime++;
                checkShowScreenAd();
            }
            // Flush writes both saved values to persistent storage together.
            game.flush();
            mRecordNumber.setValue(score, 0.2f, false);
            mNewHighScore.setVisible(false);
            mNewHighScore.setScale(5);
            // The badge starts hidden at 5× size, then appears 0.2 s before the current delay and
            // shrinks to 1× over 0.3 s; with no gains it appears at 0.8 s.
            mNewHighScore.addAction(sequence(delay(delay - 0.2f), visible(true),
                    scaleTo(1, 1, 0.3f)));
        } else {
            mNewHighScore.setVisible(false);
            mShowTime++;
            checkShowScreenAd();
        }
    }

    /**
     * On every fourth counted game over it resets the counter and starts the countdown read by
     * act; setting mTimer to 0 also blocks the buttons until it reaches Delay.
     */
    private void checkShowScreenAd() {
        if (mShowTime == 4) {
            mShowTime = 0;
            mBeginTimer = true;
            mTimer = 0;
        }
    }

    @Override
    public void act(float delta) {
        // Children's actions run first; the ad countdown then advances by the same frame time.
        super.act(delta);
        if (mBeginTimer) {
            mTimer += delta;
            if (mTimer >= Delay) {
                mBeginTimer = false;
                ZigzagCrossingGame.getInstance().showFullScreenAd();
            }
        }
    }

    /**
     * Flight time of each effect icon, and the offset from an icon's launch to its landing.
     */
    private static final float duration = 0.5f;

    /**
     * Launches one icon per gained elf, 0.1 s apart, from near the obtained marker at the top to
     * (110, 360), which is mElves's own position; unused icons are hidden.
     */
    private float playElvesEffect(int count, float time) {
        float tempTime = time;
        float yDelta = 0.1f;
        for (int i = 0; i != mElvesEffect.length; ++i) {
            Actor img = mElvesEffect[i];
            if (i < count) {
                img.setVisible(true);
                img.setScale(0.6f);
                img.setPosition(230, 700);
                img.addAction(sequence(delay(time),
                        parallel(moveTo(110, 360, duration), scaleTo(1, 1, duration)),
                        visible(false)));
                time += yDelta;
            } else {
                img.setVisible(false);
            }
        }
        // Each pulse lasts yDelta (two halves of 0.05 s), the same as the launch spacing, so the
        // icon pulses once per arrival; e.g. count 3 at 0.7 launches at 0.7/0.8/0.9 and lands and
        // pulses at 1.2/1.3/1.4.
        if (count > 0) {
            float half = yDelta / 2;
            mElves.addAction(sequence(delay(tempTime + duration),
                    repeat(count, sequence(scaleTo(1.2f, 1.2f, half), scaleTo(1, 1, half)))));
            mElvesEffectBG.addAction(sequence(delay(tempTime + duration),
                    repeat(count, sequence(alpha(1, half), alpha(0, half)))));
        }
        // Returns time + 0.1 × min(count, 10), or time unchanged when count is 0 or less.
        return time;
    }

    /**
     * Same pattern as playElvesEffect for gold, flying to (300, 365), which is mGold's position;
     * nothing is returned, so setData computes the gold timing itself.
     */
    private void playGoldEffect(int count, float time) {
        float tempTime = time;
        float yDelta = 0.1f;
        for (int i = 0; i != mGoldEffect.length; ++i) {
            Actor img = mGoldEffect[i];
            if (i < count) {
                img.setVisible(true);
                img.setScale(0.2f);
                img.setPosition(435, 743);
                img.addAction(sequence(delay(time),
                        parallel(moveTo(300, 365, duration), scaleTo(1, 1, duration)),
                        visible(false)));
                time += 0.1f;
            } else {
                img.setVisible(false);
            }
        }
        if (count > 0) {
            float half = yDelta / 2;
            mGold.addAction(sequence(delay(tempTime + duration),
                    repeat(count, sequence(scaleTo(1.2f, 1.2f, half), scaleTo(1, 1, half)))));
            mGoldEffectBG.addAction(sequence(delay(tempTime + duration),
                    repeat(count, sequence(alpha(1, half), alpha(0, half)))));
        }
    }

    /**
     * Fixed layout coordinates. rowY holds the y of the current row as it moves down: 500 score,
     * 460 record, 360 icons, 300 totals, 200 Retry, 120 Home.
     */
    private void initUI() {
        mBackground = new NinePatchImage(TextureAssets.getGameOverBG());
        addActor(mBackground);
        mBackground.setSize(360, 600);
        UIUtils.setMiddle(mBackground, this);
        mGameOverTitleGame = new SimpleImage();
        mGameOverTitleGame.setTextureRegion(TextureAssets.getGameOverTitleGame());
        addActor(mGameOverTitleGame);
        mGameOverTitleGame.setY(620);
        UIUtils.setMiddleX(mGameOverTitleGame, this);

        mGameOverTitleOver = new SimpleImage();
        mGameOverTitleOver.setTextureRegion(TextureAssets.getGameOverTitleOver());
        addActor(mGameOverTitleOver);
        mGameOverTitleOver.setY(550);
        UIUtils.setMiddleX(mGameOverTitleOver, this);

        float rowY;
        rowY = 500;
        mScore = new SimpleImage();
        mScore.setTextureRegion(TextureAssets.getGameOverScore());
        addActor(mScore);
        mScore.setPosition(80, rowY);
        mScoreNumber = new NumberGroup(8, TextureAssets.getGameOverNumber());
        addActor(mScoreNumber);
        mScoreNumber.setPosition(300, rowY);
        mScoreNumber.setSpacing(2);

        rowY -= 40;
        mRecord = new SimpleImage();
        mRecord.setTextureRegion(TextureAssets.getGameOverRecord());
        addActor(mRecord);
        mRecord.setPosition(80, rowY);
        mRecordNumber = new NumberGroup(8, TextureAssets.getGameOverNumber());
        mRecordNumber.setPosition(300, rowY);
        mRecordNumber.setSpacing(2);
        addActor(mRecordNumber);

        // The effect backgrounds are added before the icons, so they draw behind them, because a
        // group draws its children in the order they were added.
        mElvesEffectBG = new SimpleImage(TextureAssets.getGameOverElvesEffectBG());
        mElvesEffectBG.setPosition(87, 345);
        addActor(mElvesEffectBG);
        mGoldEffectBG = new SimpleImage(TextureAssets.getGameOverGoldEffectBG());
        mGoldEffectBG.setPosition(265, 340);
        addActor(mGoldEffectBG);

        rowY -= 100;
        mElves = new SimpleImage(TextureAssets.getGameOverElves());
        // A centred origin makes the scale pulse grow around the middle of the icon.
        mElves.setOrigin(mElves.getWidth() / 2, mElves.getHeight() / 2);
        addActor(mElves);
        float x = 150;
        mElves.setPosition(x - 40, rowY);
        mTotalElvesNumber = new NumberGroup(1, TextureAssets.getGameOverNumber());
        addActor(mTotalElvesNumber);
        mTotalElvesNumber.setValue(236);
        // rowY drops 60 for the elf total under its icon, rises 60 again so the gold icon shares
        // the icon row, then drops for the gold total.
        rowY -= 60;
        mTotalElvesNumber.setPosition(x, rowY);
        mGold = new SimpleImage(TextureAssets.getGameOverGold());
        addActor(mGold);
        rowY += 60;
        x = 330;
        mGold.setPosition(x - 30, rowY + 5);
        mGold.setOrigin(mGold.getWidth() / 2, mGold.getHeight() / 2);
        mTotalGoldNumber = new NumberGroup(1, TextureAssets.getGameOverNumber());
        addActor(mTotalGoldNumber);
        mTotalGoldNumber.setValue(236);
        rowY -= 60;
        mTotalGoldNumber.setPosition(x, rowY);

        // The obtained counters and markers sit near y 745, the area from which the effect icons
        // start.
        mElvesNumberObtained = new NumberGroup(16, TextureAssets.getGameUINumber()).forceSelfAlpha(true);
        mGoldNumberObtained = new NumberGroup(16, TextureAssets.getGameUINumber()).forceSelfAlpha(true);

        mElvesObtained = new SimpleImage(TextureAssets.getGameElveBlink()[0]).forceSelfAlpha(true);
        mGoldObtained = new SimpleImage(TextureAssets.getGold()).forceSelfAlpha(true);
        mElvesNumberObtained.setPosition(210, 745);
        mElvesObtained.setPosition(230, 740);
        mGoldNumberObtained.setPosition(405, 745);
        mGoldObtained.setPosition(419, 742);
        addActor(mElvesNumberObtained);
        addActor(mElvesObtained);
        addActor(mGoldNumberObtained);
        addActor(mGoldObtained);
        mNewHighScore = new SimpleImage(TextureAssets.getGameOverNew());
        addActor(mNewHighScore);
        mNewHighScore.setOrigin(mNewHighScore.getWidth() / 2, mNewHighScore.getHeight() / 2);
        mNewHighScore.setPosition(150, 420);

        mRetry = new SimpleButton();
        mHome = new SimpleButton();
        NinePatch border = TextureAssets.getGameOverButtonBorder();
        TextureRegion bg = TextureAssets.getGameUIBlackBackGround();
        mRetry.setButtonRegion(TextureAssets.getGameOverButtonRetry());
        mRetry.setBorderRegion(border);
        mRetry.setBackGround(bg);
        mHome.setButtonRegion(TextureAssets.getGameOverMenu());
        mHome.setBorderRegion(border);
        mHome.setBackGround(bg);
        float delta;
        mRetry.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
        // Home copies Retry's size so the two buttons match.
        mHome.setSize(mRetry.getWidth(), mRetry.getHeight());
        delta = 100;
        rowY -= delta;
        mRetry.setY(rowY);
        UIUtils.setMiddleX(mRetry, this);
        delta = 80;
        rowY -= delta;
        mHome.setY(rowY);
        UIUtils.setMiddleX(mHome, this);
        addActor(mRetry);
        addActor(mHome);
        // Runs last, so the flying icons are the last children added and draw above everything
        // else, buttons included.
        createEffect();
    }

    /**
     * Fills both pools with hidden icons that use the same regions as mElves and mGold.
     */
    private void createEffect() {
        mElvesEffect = new Actor[10];
        mGoldEffect = new Actor[10];
        TextureRegion region = TextureAssets.getGameOverElves();
        for (int i = 0; i != mElvesEffect.length; ++i) {
            Actor img = new SimpleImage(region);
            mElvesEffect[i] = img;
            img.setVisible(false);
            addActor(img);
        }
        region = TextureAssets.getGameOverGold();
        for (int i = 0; i != mGoldEffect.length; ++i) {
            Actor img = new SimpleImage(region);
            mGoldEffect[i] = img;
            img.setVisible(false);
            addActor(img);
        }
    }

    /**
     * Both buttons act only when mTimer is negative or has reached Delay, that is, not during the
     * ad wait; super.clicked runs either way.
     */
    private void initListeners() {
        mRetry.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (mTimer >= Delay || mTimer < 0) {
                    mPlayStage.retry();
                }
                super.clicked(event, x, y);
            }
        });
        mHome.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (mTimer >= Delay || mTimer < 0) {
                    // Switches to the menu screen, closes the feature view and hides this panel.
                    ZigzagCrossingGame.getInstance().showMenuScreen();
                    ZigzagCrossingGame.getInstance().closeFeatureView();
                    setVisible(false);
                }
                super.clicked(event, x, y);
            }
        });
    }
}
