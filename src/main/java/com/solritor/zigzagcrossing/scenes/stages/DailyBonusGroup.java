/*
 * Runs a full-screen daily bonus minigame: pressing the button fires an arrow leftward across
 * three bobbing balloons, and each balloon is tied to a gift box. Each frame during the flight,
 * act hit-tests the arrow against the balloons. A hit drops that balloon's gift, and tapping the
 * gift bursts it into particles and then pops up a gold dialog. A miss shows a consolation dialog
 * instead. mState moves from begin to arrow released and then to shot or not shot, and it gates
 * both the button and the per-frame hit test. show chooses between a free round and a paid replay
 * prompt, and collecting gold from either dialog saves the collection time and calls show(true).
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.solritor.common.CommonData;
import com.solritor.common.ViewData;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.common.math.DateUtils;
import com.solritor.utils.PreferenceHelper;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.scene2D.MyLabel;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class DailyBonusGroup extends MyGroup
{
    /**
     * The release button only responds in State_Begin, and act only hit-tests in
     * State_ReleaseArrow. Once the state reaches shot or not shot, nothing fires again until reset
     * puts it back to State_Begin.
     */
    private static final int State_Begin = 1;
    private static final int State_ReleaseArrow = 2;
    private static final int State_BalloonShot = 3;
    private static final int State_BalloonNotShot = 4;

    /**
     * Read every frame by checkBalloonExplosion, where its x and y are the arrow's bottom-left
     * corner for the hit box.
     */
    private Actor mArrow;
    private Actor mReleaseArrowBtn;

    /**
     * Parallel arrays: mGiftbox[i] hangs below mBalloons[i] and follows the same path, so a hit on
     * balloon i always drops gift i.
     */
    private Actor[] mBalloons;
    private Actor[] mGiftbox;

    /**
     * Glow behind gift 0 only; it follows gift 0's loop and fades out when balloon 0 is hit.
     */
    private Actor mSpecialBalloonBg;

    /**
     * Hint finger that fades in under a dropped gift and is hidden again when the gift is tapped.
     */
    private Actor mFinger;

    private BalloonExplosion mBalloonExplosion;

    private GiftBoxExplosion mGiftBoxExplosion;

    /**
     * Used as the balloon's hit size; the hit test uses balloonWidth for x and mixes balloonHeight
     * with the actor's own height for y.
     */
    private float balloonHeight = 84;
    private float balloonWidth = 80;

    private int mState = State_Begin;

    private BonusDialog mBonusDialog;
    private RePlay mRePlay;

    /**
     * Both mNoReward and mRePlay are created lazily on the first show, so they are added after
     * every child from initUI and draw above all of them.
     */
    private NoReward mNoReward;

    public DailyBonusGroup()
    {

        // The group covers the whole screen, so its overlays can dim everything beneath them.
        setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
        initUI();
        initListeners();
    }

    /**
     * Children are added in draw order: background, button, arrow, glow, balloon and gift pairs,
     * finger, the two explosions, and the bonus dialog on top.
     */
    private void initUI()
    {
        SimpleImage background = new SimpleImage(TextureAssets.getDailyBonusBG());
        addActor(background);

        mReleaseArrowBtn = new Button(new TextureRegionDrawable(TextureAssets.getDailyBonusBtnUp()),
                                      new TextureRegionDrawable(TextureAssets.getDailyBonusBtnDown()));
        addActor(mReleaseArrowBtn);

        mReleaseArrowBtn.setPosition(192, 60);

        mArrow = new SimpleImage(TextureAssets.getDailyBonusArrow());
        addActor(mArrow);

        mArrow.setPosition(406, 625);

        mSpecialBalloonBg = new SimpleImage(TextureAssets.getDailyBonusGiftBoxEffect());
        addActor(mSpecialBalloonBg);

        int balloonNumber = 3;
        mBalloons = new Actor[balloonNumber];
        mGiftbox = new Actor[balloonNumber];

        // The balloon and gift of each index are added back to back, so each gift draws above its
        // own balloon and below the next pair.
        for (int i = 0; i != balloonNumber; i++)
        {
            mBalloons[i] = new SimpleImage(TextureAssets.getDailyBonusBalloon(i));
            mGiftbox[i] = new SimpleImage(TextureAssets.getDailyBonusGiftbox(i));

            addActor(mBalloons[i]);
            addActor(mGiftbox[i]);
        }

        mFinger = new SimpleImage(TextureAssets.getTeachFinger());
        addActor(mFinger);
        mFinger.setVisible(false);
        // The finger is drawn above the gifts; disabling touch lets a tap on it reach the gift
        // underneath.
        mFinger.setTouchable(Touchable.disabled);

        // Sets start positions and starts the endless bobbing loops, which must exist before the
        // first frame.
        initBalloonActions();

        mBalloonExplosion = new BalloonExplosion();
        addActor(mBalloonExplosion);
        mBalloonExplosion.setVisible(false);

        mGiftBoxExplosion = new GiftBoxExplosion();
        addActor(mGiftBoxExplosion);
        mGiftBoxExplosion.setVisible(false);

        mBonusDialog = new BonusDialog();
        addActor(mBonusDialog);
        mBonusDialog.setVisible(false);

    }

    /**
     * Prepares a fresh round: the arrow returns to its start, visible and opaque. Restarting the
     * balloon loops also clears any gift click listener and glow fade left over from the last
     * round. The explosions and dialogs are not touched here.
     */
    private void reset()
    {
        mArrow.setPosition(406, 625);

        resetActor(mArrow);

        initBalloonActions();

        // Setting State_Begin last re-arms the release button.
        mState = State_Begin;
    }

    /**
     * With replay true, the paid prompt always covers the round. Otherwise it appears only when
     * the daily free round is not available. The round under it is reset either way.
     */
    public void show(boolean replay)
    {
        setVisible(true);
        if (mNoReward == null)
        {
            mNoReward = new NoReward();
            addActor(mNoReward);

            mNoReward.setVisible(false);
        }

        if (mRePlay == null)
        {
            mRePlay = new RePlay();
            addActor(mRePlay);

            mRePlay.setVisible(false);
        }
        reset();
        // Starting hidden means only the branches below can make the prompt visible.
        mRePlay.setVisible(false);
        if (replay)
        {
            mRePlay.setVisible(true);
        } else
        {
            // When a server time is known, a free round is offered only if afterDaySeconds accepts
            // the stored collection time. Without one (0 or below), the paid replay prompt always
            // covers the round, which matches the text about an internet connection.
            if (GameData.ServerTime > 0)
            {
                // When afterDaySeconds returns false for the server time and the stored collection
                // time, the free round is not granted and the paid prompt is shown.
                boolean freeDailyBonus = DateUtils.afterDaySeconds(GameData.ServerTime,
                                                                  PreferenceHelper.getDailyBonusCollectionTime());

                if (!freeDailyBonus)
                {
                    mRePlay.setVisible(true);
                }

            } else
            {
                mRePlay.setVisible(true);
            }
        }

    }

    /**
     * Only hides the group; the round state and overlays stay as they were until the next show
     * resets them.
     */
    public void hide()
    {
        setVisible(false);
    }

    /**
     * Each column's gift sweeps the same band, y 500 down to 200, with its balloon 90 higher, at
     * different speeds and phases. Column 0 starts at gift (65,500) and loops down 300 and back in
     * 0.5 s halves. Column 1 starts at (190,350), first rises 150 in 0.4 s, then swings 200 to 500
     * in 0.8 s halves. Column 2 starts at (315,200) and loops up 300 and back in 1.2 s halves.
     */
    private void initBalloonActions()
    {
        float balloonGiftGapX = 10;
        float balloonGiftGapY = 90;

        float startX = 65;
        float startY = 500;

        float baseGapX = 125;
        float unitGapY = 150;

        // Balloons sit 10 right of their gift, so balloon 0 is at x 75 and y 590.
        float balloonX = startX + balloonGiftGapX;

        mBalloons[0].setPosition(startX + balloonGiftGapX, startY + balloonGiftGapY);
        mGiftbox[0].setPosition(startX, startY);

        // This is the duration of each half swing; longer times make a slower balloon.
        float time = 0.5f;

        // Clearing first stops an old loop from running alongside the new one, which would make
        // the moves fight each other.
        resetActor(mBalloons[0]);
        // getY is read here, right after setPosition, so the loop endpoints are fixed: 590 down to
        // 290 and back.
        mBalloons[0].addAction(Actions.forever(Actions.sequence(Actions.moveTo(balloonX,
                                                                               mBalloons[0].getY() - 2 * unitGapY, time),
                                                                Actions.moveTo(balloonX, mBalloons[0].getY(), time))));

        resetActor(mGiftbox[0]);
        mGiftbox[0].addAction(Actions.forever(Actions.sequence(Actions.moveTo(startX,
                                                                              mGiftbox[0].getY() - 2 * unitGapY, time),
                                                               Actions.moveTo(startX, mGiftbox[0].getY(), time))));

        // The glow sits 34 left of and 20 below gift 0 and follows the same 300-pixel loop, from
        // 480 down to 180.
        float specialGapX = -34;
        float specialGapY = -20;
        mSpecialBalloonBg.setPosition(startX + specialGapX, startY + specialGapY);
        resetActor(mSpecialBalloonBg);
        mSpecialBalloonBg.addAction(Actions.forever(Actions.sequence(Actions.moveTo(startX + specialGapX,
                                                                                    mGiftbox[0].getY() -
                                                                                            2 * unitGapY +
                                                                                            specialGapY, time),
                                                                     Actions.moveTo(startX + specialGapX,
                                                                                    mGiftbox[0].getY() + specialGapY,
                                                                                    time))));

        // Each column steps 125 right and 150 down, so gift 1 starts at (190,350) and gift 2 at
        // (315,200).
        startX += baseGapX;
        startY -= unitGapY;

        balloonX = startX + balloonGiftGapX;
        time = 0.8f;
        mBalloons[1].setPosition(balloonX, startY + balloonGiftGapY);
        mGiftbox[1].setPosition(startX, startY);
        resetActor(mBalloons[1]);
        // The half-time opening move brings balloon 1 from 440 to the top of its swing at 590. The
        // endless part then runs between 440 − 150 = 290 and 590.
        mBalloons[1].addAction(Actions.sequence(Actions.moveTo(balloonX, mBalloons[1].getY() + unitGapY, time / 2),
                                                Actions.forever(Actions.sequence(Actions.moveTo(balloonX,
                                                                                                mBalloons[1].getY() -
                                                                                                        unitGapY, time),
                                                                                 Actions.moveTo(balloonX,
                                                                                                mBalloons[1].getY() +
                                                                                                        unitGapY, time)))));
        resetActor(mGiftbox[1]);
        mGiftbox[1].addAction(Actions.sequence(Actions.moveTo(startX, mGiftbox[1].getY() + unitGapY, time / 2),
                                               Actions.forever(Actions.sequence(Actions.moveTo(startX,
                                                                                               mGiftbox[1].getY() -
                                                                                                       unitGapY, time),
                                                                                Actions.moveTo(startX,
                                                                                               mGiftbox[1].getY() +
                                                                                                       unitGapY, time)))));

        startX += baseGapX;
        startY -= unitGapY;

        balloonX = startX + balloonGiftGapX;

        time = 1.2f;

        mBalloons[2].setPosition(balloonX, startY + balloonGiftGapY);
        mGiftbox[2].setPosition(startX, startY);

        // Column 2 starts at the bottom of its band and rises, the opposite of column 0.
        resetActor(mBalloons[2]);
        mBalloons[2].addAction(Actions.forever(Actions.sequence(Actions.moveTo(balloonX,
                                                                               mBalloons[2].getY() + 2 * unitGapY, time),
                                                                Actions.moveTo(balloonX, mBalloons[2].getY(), time))));

        resetActor(mGiftbox[2]);
        mGiftbox[2].addAction(Actions.forever(Actions.sequence(Actions.moveTo(startX,
                                                                              mGiftbox[2].getY() + 2 * unitGapY, time),
                                                               Actions.moveTo(startX, mGiftbox[2].getY(), time))));

    }

    /**
     * Clears running actions and the listener a hit gave a gift, and shows the actor again at full
     * alpha, since a shot hides its balloon and fades the glow.
     */
    private void resetActor(Actor actor)
    {
        actor.clearActions();
        actor.clearListeners();
        actor.getColor().a = 1;
        actor.setVisible(true);
    }

    /**
     * Both reward dialogs call this when their OK button is tapped; it stores the time that show
     * later compares with the server time.
     */
    private void saveCollectionTime()
    {
        PreferenceHelper.saveDailyBonusCollectionTime();
    }

    /**
     * Returns a fixed amount, not a random one. checkBalloonExplosion passes index + 1, so balloon
     * 0 gives 100, balloon 1 gives 70, and balloon 2 falls to the else branch and gives 50.
     */
    private int randGold(int balloonIndex)
    {
        int rand = 50;
        if (balloonIndex == 1)
        {
            rand = 100;
        } else if (balloonIndex == 2)
        {
            rand = 70;
        } else
        {
            rand = 50;
        }
        return rand;
    }

    @Override
    public void act(float delta)
    {
        // Advancing actions first moves the arrow to this frame's position before the hit test
        // reads it.
        super.act(delta);
        if (mState == State_ReleaseArrow)
        {
            checkBalloonExplosion();
        }
    }

    /**
     * Tint for the burst of the balloon at that index; any index outside 0 to 2 gives null.
     */
    private Color getBalloonColor(int index)
    {
        Color result = null;
        switch (index)
        {
        case 0:
            result = new Color(0.94140625f, 0.203125f, 0.1953125f, 1);
            break;
        case 1:
            result = new Color(0.71875f, 0.50390625f, 0.90234375f, 1);
            break;
        case 2:
            result = new Color(0.9609375f, 0.82421875f, 0.01953125f, 1);
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * The hit box spans x from balloon x − arrowWidth to x + balloonWidth. It spans y from balloon
     * top − balloonHeight to balloon top + arrowHeight, where the top is y + the actor's height.
     * For an 84-high balloon at y 290 and a 20-high arrow, arrowY must lie between 290 and 394.
     */
    private void checkBalloonExplosion()
    {
        float arrowX = mArrow.getX();
        float arrowY = mArrow.getY();

        float arrowHeight = mArrow.getHeight();
        float arrowWidth = mArrow.getWidth();

        // Scanning from index 2 down and breaking on the first hit means that when boxes overlap
        // in one frame, the higher index wins and only one balloon pops.
        for (int i = mBalloons.length - 1; i >= 0; i--)
        {
            Actor balloon = mBalloons[i];

            float x = balloon.getX();
            float y = balloon.getY();

            float maxX = x + balloonWidth;
            float minX = x - arrowWidth;

            float maxY = y + balloon.getHeight() + arrowHeight;
            float minY = maxY - balloonHeight - arrowHeight;
            if (arrowY <= maxY && arrowY >= minY && arrowX >= minX && arrowX <= maxX)
            {
                final Actor gift = mGiftbox[i];

                balloon.setVisible(false);

                // 播放音效
                AudioManagement.playSoundBalloon();

                // The gift falls at 400 pixels per second to y 200; from y 500 the fall takes 0.75
                // s. The gift band never goes below 200, so the time is never negative.
                float time = (gift.getY() - 200) / 400;

                // Stops the bobbing loop so it cannot override the fall.
                gift.clearActions();
                gift.addAction(Actions.sequence(Actions.moveTo(gift.getX(), 200, time), Actions.delay(0.1f)));

                if (i == 0)
                {
                    mSpecialBalloonBg.addAction(Actions.alpha(0, 0.1f));
                }

                // This listener lives until the next reset, since resetActor clears it. Its tap
                // starts the gift burst, which later opens the bonus dialog.
                gift.addListener(new ZigzagCrossingListener()
                {

                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        gift.setVisible(false);
                        mFinger.clearActions();
                        mFinger.setVisible(false);
                        mGiftBoxExplosion.reset();
                        mGiftBoxExplosion.setVisible(true);
                        mGiftBoxExplosion.setPosition(gift.getX(), 200);

                        // 获得物品音效
                        AudioManagement.playSoundGetItem();
                        super.clicked(event, x, y);
                    }
                });

                // The finger is placed 40 left of the landing spot and made transparent. After 0.6
                // s it becomes visible and fades in over 0.5 s.
                mFinger.setPosition(gift.getX() - 40, 160);
                mFinger.setColor(1, 1, 1, 0);
                mFinger.addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(true), Actions.alpha(1, 0.5f)));

                // Clearing the release action leaves the arrow hidden where it was hit; the state
                // change below also stops further hit tests.
                mArrow.clearActions();
                mArrow.setVisible(false);

                // The colour must be set before reset, because reset copies the group colour into
                // every particle.
                mBalloonExplosion.setColor(getBalloonColor(i));

                mBalloonExplosion.reset();
                mBalloonExplosion.setVisible(true);
                // The burst starts at the gift's horizontal centre and at the arrow's height.
                mBalloonExplosion.setPosition(gift.getX() + gift.getWidth() / 2, arrowY);

                mState = State_BalloonShot;

                mBonusDialog.setGold(randGold(i + 1));

                // The dialog is shrunk to 0.1 around a point low on the screen, so the scale-up
                // run when the gift burst ends makes it grow out of the landing spot.
                mBonusDialog.setScale(0.1f);
                mBonusDialog.setOrigin(CommonData.ScreenWidth / 2, 200);
                break;
            }
        }
        // The release action moves the arrow from x 406 by -380 to 26, so a flight that hits
        // nothing always ends up here. A balloon hit in the same frame has already ended the flight.
        if (mState == State_ReleaseArrow && arrowX <= 28)
        {
            mState = State_BalloonNotShot;

            mNoReward.setVisible(true);
        }
    }

    /**
     * The button only works while mState is State_Begin, so repeated taps during or after a flight
     * do nothing.
     */
    private void initListeners()
    {
        mReleaseArrowBtn.addListener(new ZigzagCrossingListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if (mState == State_Begin)
                {
                    mState = State_ReleaseArrow;

                    // The arrow crosses 380 pixels in 0.3 s, about 1267 pixels per second, and is
                    // hidden when the move ends.
                    mArrow.addAction(Actions.sequence(Actions.moveBy(-380, 0, 0.3f), Actions.visible(false)));

                    // 发射箭音效
                    AudioManagement.playSoundArrow();

                    super.clicked(event, x, y);
                }
            }
        });
    }

    /**
     * A burst of 30 particles, each with a texture picked at random from the gift set. reset
     * launches them, and act polls until every particle has finished and then pops in the bonus
     * dialog.
     */
    private class GiftBoxExplosion extends MyGroup
    {
        /**
         * Starting as true keeps act from polling or opening the dialog before the first reset.
         */
        private boolean mFinish = true;

        public GiftBoxExplosion()
        {
            TextureRegion[] textureRegions = TextureAssets.getDailyBonusBox();
            int particleNumber = 30;
            for (int i = 0; i != particleNumber; i++)
            {
                // MathUtils.random(int) includes its upper bound, so the index covers 0 through
                // length − 1.
                Actor actor = new SimpleImage(textureRegions[MathUtils.random(textureRegions.length - 1)]);
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                addActor(actor);
            }
        }

        public void reset()
        {
            Array<Actor> children = getChildren();

            for (Actor actor : children)
            {
                actor.clearActions();
                actor.setPosition(0, 0);
                // Each particle gets a random scale and rotation and starts transparent. It fades
                // in over 0.1 s, then flies a random offset of up to 200 in each axis at 400
                // pixels per second before hiding. For example, dx 120 and dy 160 give d = 200 and
                // a 0.5 s flight.
                actor.setScale(MathUtils.random(0.05f, 0.2f));
                actor.setColor(1, 1, 1, 0);
                actor.setRotation(MathUtils.random(0, 360));

                float dx = MathUtils.random(-200, 200);
                float dy = MathUtils.random(-200, 200);
                float speed = 400;
                float d = (float) Math.sqrt(dx * dx + dy * dy);

                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.alpha(1, 0.1f), Actions.moveBy(dx, dy, d / speed),
                                                 Actions.visible(false)));
            }

            mState = 0;
            this.setVisible(true);
            mFinish = false;

        }

        @Override
        public void act(float delta)
        {
            super.act(delta);
            if (!mFinish)
            {
                boolean finish = true;
                Array<Actor> children = getChildren();

                // A finished sequence drops out of its actor's actions, so an empty list on every
                // child means the whole burst is over.
                for (Actor actor : children)
                {
                    if (actor.getActions().size > 0)
                    {
                        finish = false;
                        break;
                    }
                }

                if (finish)
                {
                    mFinish = finish;

                    this.setVisible(false);

                    // The dialog becomes visible and grows from the 0.1 scale set at the hit to
                    // full size over 0.5 s.
                    mBonusDialog.addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1f, 1f, 0.5f)));
                }
            }

        }
    }

    /**
     * A burst of 10 same-texture particles tinted with the group colour. Unlike the gift burst, it
     * advances its children only while unfinished, and it triggers nothing when done.
     */
    private class BalloonExplosion extends MyGroup
    {
        private boolean mFinish = true;

        public BalloonExplosion()
        {
            TextureRegion textureRegion = TextureAssets.getDailyBonusBalloonExplosion();
            int particleNumber = 10;
            for (int i = 0; i != particleNumber; i++)
            {
                Actor actor = new SimpleImage(textureRegion);
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                addActor(actor);
            }
        }

        public void reset()
        {
            mFinish = false;
            this.setVisible(true);
            Array<Actor> children = getChildren();

            for (Actor actor : children)
            {
                actor.setPosition(0, 0);
                actor.setScale(MathUtils.random(0.5f, 1f));
                // Copies the group tint set by getBalloonColor, so the particles match the popped
                // balloon.
                actor.setColor(this.getColor());
                actor.setRotation(MathUtils.random(0, 360));

                float dx = MathUtils.random(-200, 200);
                float dy = MathUtils.random(-200, 200);
                float speed = 500;
                float d = (float) Math.sqrt(dx * dx + dy * dy);

                actor.setVisible(true);
                // There is no fade here; particles fly out at 500 pixels per second and are then
                // hidden.
                actor.addAction(Actions.sequence(Actions.moveBy(dx, dy, d / speed), Actions.visible(false)));
            }

        }

        @Override
        public void act(float delta)
        {
            if (!mFinish)
            {
                super.act(delta);

                boolean finish = true;
                Array<Actor> children = getChildren();

                for (Actor actor : children)
                {
                    if (actor.getActions().size > 0)
                    {
                        finish = false;
                        break;
                    }
                }

                if (finish)
                {
                    mFinish = finish;

                    this.setVisible(false);
                }
            }

        }
    }

    /**
     * Gold reward overlay. Its OK button adds the shown gold, saves the collection time, resets
     * the round through show(true) under the paid prompt, and hides itself.
     */
    private class BonusDialog extends Group
    {
        private TextureRegion mBG;

        private Actor mGoldLogo;

        private NumberGroup mBonusNumber;

        private Actor mOkButton;

        public BonusDialog()
        {
            setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

            mBG = TextureAssets.getGameUIBlackBackGround();

            NinePatchImage background = new NinePatchImage(TextureAssets.getDailyBonusDialogBG());
            background.setSize(430, 330);
            addActor(background);

            UIUtils.setMiddleX(background, this);
            background.setY(240);

            SimpleImage congrats = new SimpleImage(TextureAssets.getDailyBonusCongrats());
            addActor(congrats);

            UIUtils.setMiddleX(congrats, this);
            congrats.setY(500);

            mGoldLogo = new SimpleImage(TextureAssets.getDailyBonusGoldLogo());

            float base = 372;
            addActor(mGoldLogo);
            mGoldLogo.setY(base);

            mBonusNumber = new NumberGroup(8, TextureAssets.getScoreNumber());
            addActor(mBonusNumber);
            mBonusNumber.setPosition(190, base);

            mOkButton = new SimpleButton(TextureAssets.getDailyBonusButtonOk(),
                                                  TextureAssets.getDailyBonusButtonBG(), null);
            addActor(mOkButton);
            mOkButton.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
            UIUtils.setMiddleX(mOkButton, this);
            mOkButton.setY(250);

            mOkButton.addListener(new ZigzagCrossingListener()
            {

                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // 加钱钱 ,记录时间
                    PreferenceHelper.addGold(mBonusNumber.getValue());
                    saveCollectionTime();

                    // Running show(true) before hiding itself means the next round always starts
                    // behind the replay prompt.
                    show(true);

                    setVisible(false);
                    super.clicked(event, x, y);
                }
            });
        }

        /**
         * The shared black texture is stretched over the whole screen at 40% alpha to dim what
         * lies beneath. The batch colour is restored before the children draw so they are not
         * dimmed too.
         */
        @Override
        public void draw(Batch batch, float parentAlpha)
        {
            batch.setColor(1, 1, 1, 0.4f);
            batch.draw(mBG, 0, 0, CommonData.ScreenWidth, CommonData.ScreenHeight);
            batch.setColor(1, 1, 1, 1);
            super.draw(batch, parentAlpha);
        }

        /**
         * Centres the logo and number together. For a 480-wide dialog with a 60-wide logo and a
         * 90-wide number, the logo starts at 165 and the number at 225.
         */
        public void setGold(int gold)
        {
            mBonusNumber.setValue(gold, 0, true);

            float width = mGoldLogo.getWidth() + mBonusNumber.getWidth();

            float startX = (this.getWidth() - width) / 2;
            mGoldLogo.setX(startX);

            startX += mGoldLogo.getWidth();

            mBonusNumber.setX(startX);

        }
    }

    /**
     * Paid replay prompt that shows the elve balance. It registers as a receiver so update can
     * refresh the balance. Yes tries to spend 4 elves to uncover the round, and No closes the
     * whole bonus screen.
     */
    private class RePlay extends Group implements ZigzagCrossingMsgReceiver
    {
        private TextureRegion mBG;

        private Actor mElveLogo;

        private NumberGroup mElvesNumber;

        private MyLabel mDesc;

        public RePlay()
        {
            // The prompt is built only once per DailyBonusGroup, in show, so it registers a single
            // time.
            ZigzagCrossingMsgUtils.addElveReceiver(this);

            mBG = TextureAssets.getGameUIBlackBackGround();
            setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

            NinePatchImage background = new NinePatchImage(TextureAssets.getDailyBonusDialogBG());
            background.setSize(400, 240);
            addActor(background);

            UIUtils.setMiddleX(background, this);
            background.setY(240);

            mElveLogo = new SimpleImage(TextureAssets.getDailyBonusElve());

            float base = 480;
            addActor(mElveLogo);

            mElvesNumber = new NumberGroup(16, TextureAssets.getGameUINumber());
            addActor(mElvesNumber);
            mElvesNumber.setSpacing(3);
            mElvesNumber.setPosition(440, base + 11);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = TextureAssets.getBitmapFont();

            MyLabel title =  new MyLabel("Spend 4      \nto play once more?",
                                                                   labelStyle, 100, 340, 0.7f, 200, 200);
            // centered alignment
            title.setAlignment(1);

            UIUtils.setMiddleX(title,this);
            addActor(title);

            Actor elveLogo = new SimpleImage(TextureAssets.getDailyBonusElve());
            addActor(elveLogo);
            elveLogo.setScale(0.5f);
            elveLogo.setPosition(290, 440);

            Label.LabelStyle labelStyle1 = new Label.LabelStyle();
            labelStyle1.font = TextureAssets.getBitmapFont();

            mDesc = new MyLabel("1 free chance every day \nwith internet connection",
                                        labelStyle1, 100, 270, 0.6f, 200, 200);
            mDesc.setAlignment(1);
            UIUtils.setMiddleX(mDesc,this);
            addActor(mDesc);

            SimpleButton yesButton = new SimpleButton(TextureAssets.getExitButtonYes(),
                                                               TextureAssets.getMenuButtonBorder(), null);

            SimpleButton noButton = new SimpleButton(TextureAssets.getExitButtonNo(),
                                                              TextureAssets.getMenuButtonBorder(), null);

            float width = 140;
            float height = 54;
            yesButton.setSize(width, height);
            noButton.setSize(width, height);
            float baseY = 270;
            yesButton.setPosition(70, baseY);
            noButton.setPosition(270, baseY);

            addActor(yesButton);
            addActor(noButton);

            yesButton.addListener(new ZigzagCrossingListener()
            {

                @Override
                public void clicked(InputEvent event, float x, float y)
                {

                    // When consumeElve reports true, the prompt hides and the reset round under it
                    // becomes playable. Otherwise the shop screen opens and the prompt stays up.
                    if (PreferenceHelper.consumeElve(4))
                    {
                        setVisible(false);
                    } else
                    {
                        ZigzagCrossingGame.getInstance().showShopScreen();
                    }

                    super.clicked(event, x, y);
                }
            });

            noButton.addListener(new ZigzagCrossingListener()
            {

                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // Group has no hide method, so this calls the outer DailyBonusGroup.hide and
                    // closes the whole screen. The prompt's own visibility is set again on the
                    // next show.
                    hide();
                    super.clicked(event, x, y);
                }
            });

            // Fills in the balance at creation; later changes come through update.
            update(PreferenceHelper.getElve());

        }

        @Override
        public void draw(Batch batch, float parentAlpha)
        {
            batch.setColor(1, 1, 1, 0.4f);
            batch.draw(mBG, 0, 0, CommonData.ScreenWidth, CommonData.ScreenHeight);
            batch.setColor(1, 1, 1, 1);
            super.draw(batch, parentAlpha);
        }

        /**
         * The logo is placed left of the number at numberX − numberWidth − logoWidth − 4. With the
         * number at 440, 40 wide, and a 50-wide logo, the logo sits at 346.
         */
        @Override
        public void update(int value)
        {
            mElvesNumber.setValue(value, 0, true);
            mElveLogo.setPosition(mElvesNumber.getX() - mElvesNumber.getWidth() - mElveLogo.getWidth() - 4, 478);
        }
    }

    /**
     * Consolation overlay shown when the arrow misses every balloon. It offers a fixed 30 gold,
     * and its OK button then saves the collection time, resets under the paid prompt, and opens
     * the feature view.
     */
    private class NoReward extends Group
    {
        private TextureRegion mBG;

        private Actor mCry;

        private Actor mGoldLogo;

        private NumberGroup mBonusNumber;

        private Actor mOkButton;

        public NoReward()
        {
            mBG = TextureAssets.getGameUIBlackBackGround();

            setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

            NinePatchImage background = new NinePatchImage(TextureAssets.getDailyBonusDialogBG());
            background.setSize(430, 330);
            addActor(background);

            UIUtils.setMiddleX(background, this);
            background.setY(240);

            mCry = new SimpleImage(TextureAssets.getDailyBonusCry());
            addActor(mCry);

            mCry.setPosition(80, 380);

            mGoldLogo = new SimpleImage(TextureAssets.getDailyBonusGoldLogo());

            float base = 420;
            addActor(mGoldLogo);
            mGoldLogo.setY(base);

            mBonusNumber = new NumberGroup(8, TextureAssets.getScoreNumber());
            addActor(mBonusNumber);
            mBonusNumber.setSpacing(5);

            mBonusNumber.setPosition(300, base);

            mOkButton = new SimpleButton(TextureAssets.getDailyBonusButtonOk(),
                                                  TextureAssets.getDailyBonusButtonBG(), null);

            addActor(mOkButton);
            mOkButton.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
            UIUtils.setMiddleX(mOkButton, this);
            mOkButton.setY(270);

            mOkButton.addListener(new ZigzagCrossingListener()
            {

                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    // 加钱钱 ,记录时间
                    PreferenceHelper.addGold(mBonusNumber.getValue());

                    saveCollectionTime();
                    show(true);
                    setVisible(false);

                    // Runs after the reset, so the game moves to the feature view with the bonus
                    // screen already in replay mode.
                    ZigzagCrossingGame.getInstance().showFeatureView();

                    super.clicked(event, x, y);

                }
            });

            // The consolation amount is fixed at 30 for this instance.
            setGold(30);
        }

        /**
         * Unlike BonusDialog, this layout is left-aligned: the logo is at x 250 and the number
         * follows after a 7-pixel gap.
         */
        public void setGold(int gold)
        {
            mBonusNumber.setValue(gold, 0, true);

            float startX = 250;
            mGoldLogo.setX(startX);

            startX += mGoldLogo.getWidth() + 7;

            mBonusNumber.setX(startX);

        }

        /**
         * This uses the same 40% dimming backdrop as the other two overlays, with the batch colour
         * restored before the children draw.
         */
        @Override
        public void draw(Batch batch, float parentAlpha)
        {
            batch.setColor(1, 1, 1, 0.4f);
            batch.draw(mBG, 0, 0, CommonData.ScreenWidth, CommonData.ScreenHeight);
            batch.setColor(1, 1, 1, 1);
            super.draw(batch, parentAlpha);
        }
    }
}
