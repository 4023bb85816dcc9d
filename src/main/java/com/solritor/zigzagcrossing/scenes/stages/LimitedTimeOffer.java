/*
 * Shows a full-screen limited-time offer for up to three item groups. Each group still on offer
 * gets a small thumbnail along the bottom; clicking one animates its big image into the main spot
 * and switches the original price, discount badge and purchase-button price to that group. Every
 * frame, act() rebuilds a countdown from mStart, removes this group and the external mClickButton
 * when time runs out, and keeps wiggling a random thumbnail. The group registers as an elve
 * receiver, so update(int) keeps the balance display current. setStartTime must be called before
 * the first act(), because with mStart left at 0 the remaining time is negative and the offer
 * removes itself at once.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solritor.common.CommonData;
import com.solritor.common.Documents;
import com.solritor.common.ShopData;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.common.math.DateUtils;
import com.solritor.utils.PreferenceHelper;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyLabel;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class LimitedTimeOffer extends Group implements ZigzagCrossingMsgReceiver{

    private Actor              mBack;
    private ElveDisplay        mElveDisplay;

    private SimpleImage        mGroup1Small;
    private SimpleImage        mGroup1Big;
    private SimpleImage        mGroup2Small;
    private SimpleImage        mGroup2Big;
    private SimpleImage        mGroup3Small;
    private SimpleImage        mGroup3Big;
    private PurchaseButton     mPurchaseButton;
    private SimpleImage        mOriginalGold;
    private SimpleImage        mSaleOff;
    /**
     * Strikethrough prices per group, swapped into mOriginalGold by updateSaleOff; the matching
     * Now regions below go into the purchase button.
     */
    private TextureRegion      mGroup1OriginalGold;
    private TextureRegion      mGroup2OriginalGold;
    private TextureRegion      mGroup3OriginalGold;
    private TextureRegion      mGroup1NowGold;
    private TextureRegion      mGroup2NowGold;
    private TextureRegion      mGroup3NowGold;
    /**
     * Groups 1 and 2 use mSaleOff50 as their badge and group 3 uses mSaleOff40.
     */
    private TextureRegion      mSaleOff50;
    private TextureRegion      mSaleOff40;
    /**
     * One builder is reused every frame and handed to mTime, so the countdown allocates no new
     * string per frame.
     */
    private StringBuilder      mTimeStr = new StringBuilder();
    private MyLabel            mTime;
    /**
     * An actor owned outside this group; it is removed together with this group when the offer
     * expires.
     */
    private Actor              mClickButton;

    /**
     * Used as the deadline in epoch milliseconds, not a start time: act() subtracts the current
     * time from it.
     */
    private long               mStart;

    /**
     * The featured big image and its thumbnail; setBigFrom uses the thumbnail's position as the
     * shrink target, so the two must always belong to the same group.
     */
    private SimpleImage        mCurrentBig;
    private SimpleImage        mCurrentSmall;

    private LimitedTimeOfferTry mLimitedTimeOfferTry;

    /**
     * initUI must run before update(e), because update writes to mElveDisplay, which initUI
     * creates.
     */
    public LimitedTimeOffer(Actor clickButton, boolean isShowGroup1, boolean isShowGroup2, boolean isShowGroup3) {
        mClickButton = clickButton;
        initUI(isShowGroup1, isShowGroup2, isShowGroup3);
        ZigzagCrossingMsgUtils.addElveReceiver(this);
        int e = PreferenceHelper.getElve();
        update(e);
    }

    /**
     * Also stores the group id in the purchase button, so a click charges the group on display;
     * any other value leaves the previous prices and badge in place.
     */
    private void updateSaleOff(int group) {
        switch (group) {
            case 1:
                mOriginalGold.setTextureRegion(mGroup1OriginalGold);
                mPurchaseButton.setPriceTextureRegion(mGroup1NowGold,1);
                mSaleOff.setTextureRegion(mSaleOff50);
                break;
            case 2:
                mOriginalGold.setTextureRegion(mGroup2OriginalGold);
                mPurchaseButton.setPriceTextureRegion(mGroup2NowGold,2);
                mSaleOff.setTextureRegion(mSaleOff50);
                break;
            case 3:
                mOriginalGold.setTextureRegion(mGroup3OriginalGold);
                mPurchaseButton.setPriceTextureRegion(mGroup3NowGold,3);
                mSaleOff.setTextureRegion(mSaleOff40);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing if group 1 is already featured, so repeated clicks don't restart the animation.
     * setBigFrom must run before the fields change so the outgoing image shrinks toward its own
     * thumbnail.
     */
    private void showGroup1() {
        if (mCurrentBig != mGroup1Big) {
            setBigFrom();
            mCurrentBig = mGroup1Big;
            mCurrentSmall = mGroup1Small;
            setBigTo();
            updateSaleOff(1);
        }
    }
    private void showGroup2() {
        if (mCurrentBig != mGroup2Big) {
            setBigFrom();
            mCurrentBig = mGroup2Big;
            mCurrentSmall = mGroup2Small;
            setBigTo();
            updateSaleOff(2);
        }
    }
    private void showGroup3() {
        if (mCurrentBig != mGroup3Big) {
            setBigFrom();
            mCurrentBig = mGroup3Big;
            mCurrentSmall = mGroup3Small;
            setBigTo();
            updateSaleOff(3);
        }
    }

    /**
     * Shrinks the featured image over 0.5 s to scale 0.22 at an offset of (-170, -130) from its
     * thumbnail, then hides it. clearActions cancels a grow that may still be running.
     */
    private void setBigFrom() {
        if (mCurrentBig != null) {
            float t = 0.5f;
            float s = 0.22f;
            mCurrentBig.clearActions();
            mCurrentBig.addAction(
                    Actions.sequence(
                            Actions.parallel(
                                    Actions.moveTo(mCurrentSmall.getX() - 170, mCurrentSmall.getY() - 130, t),
                                    Actions.scaleTo(s, s, t)
                            ),
                            Actions.visible(false)
                    )
            );
        }
    }

    /**
     * Mirror of setBigFrom: the new image starts shrunk at its thumbnail's offset and grows to
     * full size at (35, 270) over 0.5 s. It needs mCurrentBig and mCurrentSmall to be set.
     */
    private void setBigTo() {

        float t = 0.5f;
        float s = 0.22f;

        mCurrentBig.setScale(s);
        mCurrentBig.setVisible(true);
        mCurrentBig.setPosition(mCurrentSmall.getX() - 170,mCurrentSmall.getY() - 130);
        mCurrentBig.clearActions();
        mCurrentBig.addAction(
                Actions.parallel(
                        Actions.moveTo(35,270,t),
                        Actions.scaleTo(1.0f,1.0f,t)
                )
        );
    }

    /**
     * Fades in from alpha 0 over 0.2 s, then lays the thumbnails out again with only the groups
     * that ShopData does not report as fully purchased.
     */
    public void show() {
        clearActions();
        setColor(1,1,1,0);
        addAction(
                Actions.alpha(1.0f,0.2f)
        );
        setVisible(true);

        boolean g1 = !ShopData.getInstance().isGroup1AllPurchased();
        boolean g2 = !ShopData.getInstance().isGroup2AllPurchased();
        boolean g3 = !ShopData.getInstance().isGroup3AllPurchased();
        setGroupSmallPosition(g1,g2,g3);
    }

    /**
     * Lays thumbnails out right to left from x = 360: group 3 there, group 2 110 further left,
     * group 1 100 further left. With all three shown, groups 3, 2 and 1 sit at 360, 250 and 150;
     * with only group 1 it sits at 260. Group 1 is handled last, so the featured group ends up
     * being the lowest-numbered one shown.
     */
    private void setGroupSmallPosition(boolean isShowGroup1, boolean isShowGroup2, boolean isShowGroup3 ) {

        float left = 360;

        if (mCurrentBig != null) {
            // Hides whatever was featured before, including an image caught mid-animation, before
            // the featured group is chosen again.
            mCurrentBig.setVisible(false);
        }

        if (mCurrentSmall != null) {
            mCurrentSmall.clearActions();
            mCurrentSmall.setVisible(false);
        }

        mCurrentBig = null;
        mCurrentSmall = null;

        if (isShowGroup3) {

            // Images are created once and then reused. The thumbnail is added before its big
            // image, so the big image draws above it.
            if (mGroup3Big == null) {
                mGroup3Big = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup3Big());
            }

            if (mGroup3Small == null) {
                mGroup3Small = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup3Small());
                addActor(mGroup3Small);
                addActor(mGroup3Big);
            }
            mGroup3Small.setPosition(left,4);
            mGroup3Small.setVisible(true);
            mGroup3Big.setVisible(false);

            // Centred origins make the big image scale about its centre and the thumbnail wiggle
            // about its centre.
            mGroup3Big.setOrigin(mGroup3Big.getWidth() / 2.0f, mGroup3Big.getHeight() / 2.0f);
            mGroup3Small.setOrigin(mGroup3Small.getWidth()/2.0f,mGroup3Small.getHeight()/2.0f);

            mGroup3Big.setPosition(35,270);

            mCurrentBig = mGroup3Big;
            mCurrentSmall = mGroup3Small;
        }
        else {
            if (mGroup3Small != null) {
                mGroup3Small.setVisible(false);
                mGroup3Big.setVisible(false);
            }
        }
        if (isShowGroup2) {

            left -= 110;

            if (mGroup2Big == null) {
                mGroup2Big = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup2Big());
            }

            if (mGroup2Small == null) {
                mGroup2Small = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup2Small());
                addActor(mGroup2Small);
                addActor(mGroup2Big);
            }
            mGroup2Small.setPosition(left, 4);
            mGroup2Big.setPosition(35, 270);

            mGroup2Big.setVisible(false);
            mGroup2Small.setVisible(true);

            mGroup2Big.setOrigin(mGroup2Big.getWidth()/2.0f,mGroup2Big.getHeight()/2.0f);
            mGroup2Small.setOrigin(mGroup2Small.getWidth()/2.0f,mGroup2Small.getHeight()/2.0f);

            mCurrentBig = mGroup2Big;
            mCurrentSmall = mGroup2Small;

        } else {
            if (mGroup2Small != null) {
                mGroup2Small.setVisible(false);
                mGroup2Big.setVisible(false);
            }
        }


        if (isShowGroup1) {

            left -= 100;

            if (mGroup1Big == null) {
                mGroup1Big = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup1Big());
            }

            if (mGroup1Small == null) {
                mGroup1Small = new SimpleImage(TextureAssets.getLimitedTimeOfferGroup1Small());
                addActor(mGroup1Small);
                addActor(mGroup1Big);
            }
            mGroup1Small.setPosition(left, 4);
            mGroup1Big.setPosition(35, 270);

            mGroup1Big.setVisible(false);
            mGroup1Small.setVisible(true);

            mGroup1Big.setOrigin(mGroup1Big.getWidth()/2.0f,mGroup1Big.getHeight()/2.0f);
            mGroup1Small.setOrigin(mGroup1Small.getWidth()/2.0f,mGroup1Small.getHeight()/2.0f);

            mCurrentBig = mGroup1Big;
            mCurrentSmall = mGroup1Small;
        } else {
            if (mGroup1Small != null) {
                mGroup1Small.setVisible(false);
                mGroup1Big.setVisible(false);
            }
        }

        // The chosen group appears at once at full scale with no animation. If no group is shown,
        // the price strip keeps its previous values.
        if (mCurrentBig != null) {
            mCurrentBig.setVisible(true);
            mCurrentBig.clearActions();
            mCurrentBig.setScale(1.0f);
            if (mCurrentBig == mGroup1Big) {
                updateSaleOff(1);
            } else if (mCurrentBig == mGroup2Big) {
                updateSaleOff(2);
            } else {
                updateSaleOff(3);
            }
        }
    }

    private void initUI(boolean isShowGroup1, boolean isShowGroup2, boolean isShowGroup3) {
        setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);

        // The background is made of two halves: the texture at x = 0 and a horizontally flipped
        // copy at x = 240.
        TextureRegion bg = TextureAssets.getLimitedTimeOfferBG();
        TextureRegion bg1 = new TextureRegion(bg);
        bg1.flip(true,false);

        SimpleImage img    = new SimpleImage(bg);

        SimpleImage img1    = new SimpleImage(bg1);
        img1.setPosition(240,0);
        addActor(img1);
        addActor(img);

        NinePatch border = TextureAssets.getGameUIButtonBorder();
        mBack = new SimpleButton(TextureAssets.getSettingBack(), border, null);
        mBack.setSize(120,45);

        // The top row (back button and elve display) sits at y = 740, and the title sits 60 below
        // it.
        float deltaY = 740;
        mBack.setPosition(15, deltaY);

        addActor(mBack);

        mElveDisplay = new ElveDisplay(false);
        mElveDisplay.setPosition(255, deltaY);
        addActor(mElveDisplay);

        SimpleImage title = new SimpleImage(TextureAssets.getLimitedTimeOfferTitle());
        UIUtils.setMiddleX(title, this);
        deltaY -= 60;
        title.setY(deltaY);
        addActor(title);

        // The rays are added after the title and before the price strip, so they draw over the
        // title and under the strip.
        addEffect();

        NinePatchImage originalGoldBG = new NinePatchImage(TextureAssets.getLimitedTimeOfferOriginalBG());
        originalGoldBG.setSize(170,54);
        UIUtils.setMiddleX(originalGoldBG,this);
        originalGoldBG.setY(200);
        addActor(originalGoldBG);

        SimpleImage originalElvesLogo = new SimpleImage(TextureAssets.getElves());
        originalElvesLogo.setPosition(165,200);
        addActor(originalElvesLogo);

        mGroup1OriginalGold = TextureAssets.getLimitedTimeOfferGroup1Original();
        mGroup2OriginalGold = TextureAssets.getLimitedTimeOfferGroup2Original();
        mGroup3OriginalGold = TextureAssets.getLimitedTimeOfferGroup3Original();

        mSaleOff40 = TextureAssets.getLimitedTimeOfferSaleOff40();
        mSaleOff50 = TextureAssets.getLimitedTimeOfferSaleOff50();
        mOriginalGold = new SimpleImage(mGroup1OriginalGold);
        mOriginalGold.setPosition(230,213);
        addActor(mOriginalGold);

        SimpleImage line = new SimpleImage(TextureAssets.getLimitedTimeOfferLine());
        line.setPosition(215,218);
        addActor(line);

        // The badge starts as the one for group 1 to match mOriginalGold; setGroupSmallPosition
        // then sets the badge for the group actually featured.
        SimpleImage saleoff = new SimpleImage(TextureAssets.getLimitedTimeOfferSaleOff50());
        saleoff.setPosition(309,210);
        addActor(saleoff);
        mSaleOff = saleoff;

        mPurchaseButton = new PurchaseButton();
        mPurchaseButton.setSize(250,80);
        UIUtils.setMiddleX(mPurchaseButton,this);
        mPurchaseButton.setY(110);
        addActor(mPurchaseButton);

        mGroup1NowGold =    TextureAssets.getLimitedTimeOfferGroup1Now();
        mGroup2NowGold =    TextureAssets.getLimitedTimeOfferGroup2Now();
        mGroup3NowGold =    TextureAssets.getLimitedTimeOfferGroup3Now();
        // Defaults to group 1 until setGroupSmallPosition picks the featured group.
        mPurchaseButton.setPriceTextureRegion(mGroup1NowGold,1);

        setGroupSmallPosition(isShowGroup1,isShowGroup2,isShowGroup3);

        // Click listeners are attached only to thumbnails that exist at this point.
        if (mGroup3Small != null) {
            mGroup3Small.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup3();
                    super.clicked(event, x, y);
                }
            });
        }
        if (mGroup2Small != null) {
            mGroup2Small.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup2();
                    super.clicked(event, x, y);
                }
            });
        }
        if (mGroup1Small != null) {
            mGroup1Small.addListener(new ZigzagCrossingListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showGroup1();
                    super.clicked(event, x, y);
                }
            });
        }

        // Back only hides the group; it stays registered as an elve receiver and can be shown
        // again with show().
        mBack.addListener(new ZigzagCrossingListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                super.clicked(event, x, y);
            }
        });


        Label.LabelStyle style = new Label.LabelStyle();
        style.font = TextureAssets.getBitmapFont();
        style.fontColor = Color.RED;

        // Gets the shared builder, which act() rewrites every frame before calling setText.
        mTime = new MyLabel(mTimeStr, style,105,600,0.7f,100,100);
        addActor(mTime);

        // The try panel is added last so it draws above everything else; it stays hidden until a
        // purchase succeeds.
        mLimitedTimeOfferTry = new LimitedTimeOfferTry(this);
        addActor(mLimitedTimeOfferTry);

        mLimitedTimeOfferTry.hide();
    }

    /**
     * Takes the expiry time in epoch milliseconds, compared in act() against
     * System.currentTimeMillis; a time already past removes the offer on the next frame.
     */
    public void setStartTime(long start) {
        mStart = start;
    }

    /**
     * Twelve rays 30 degrees apart fill the full circle around (240, 400), each pivoting on its
     * left middle edge. Each ray loops forever: it fades out over 2 s and back in over 2 s while
     * turning 100 degrees every 4 s.
     */
    private void addEffect() {
        int number = 12;
        float rotation = 0;
        float rotationAdd = 30;
        TextureRegion effect =TextureAssets.getLimitedTimeOfferEffect();
        for (int i = 0; i != number; ++i) {
            SimpleImage image = new SimpleImage(effect);
            image.setOrigin(0,image.getHeight()/2.0f);
            image.setRotation(rotation);
            image.setPosition(240,400);
            rotation += rotationAdd;
            image.addAction(
                    Actions.forever(
                            Actions.parallel(
                            Actions.sequence(
                            Actions.alpha(0.0f,2.0f),
                            Actions.alpha(1.0f,2.0f)),
                            Actions.rotateBy(100.0f,4.0f))));
            addActor(image);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Example: 3,723,000 ms left gives hours 1, minutes 2, seconds 3, shown as "TIME
        // LEFT:01.02.03". Hours of 100 or more show three digits.
        long time = mStart - System.currentTimeMillis();
        int hours = (int)(time / DateUtils.HOURINMILLIS);
        int minutes = (int)((time - hours * DateUtils.HOURINMILLIS) / DateUtils.MINUTEINMILLIS);
        // The parentheses cast the remainder to int before the division by 1000, which then
        // truncates. For example, a remainder of 3,999 ms gives 3 seconds.
        int seconds = (int) (time - hours * DateUtils.HOURINMILLIS - minutes * DateUtils.MINUTEINMILLIS) / (1000);

        mTimeStr.setLength(0);
        mTimeStr.append("TIME LEFT:");

        if (hours < 10) {
            mTimeStr.append(0);
        }
        mTimeStr.append(hours);
        mTimeStr.append('.');

        if (minutes < 10) {
            mTimeStr.append(0);
        }
        mTimeStr.append(minutes);
        mTimeStr.append('.');

        if (seconds < 10) {
            mTimeStr.append(0);
        }
        mTimeStr.append(seconds);

        mTime.setText(mTimeStr);

        // offer expired (also when the last second was skipped)
        if (time < 0 || (hours == 0 && minutes == 0 && seconds == 0)) {
            mClickButton.remove();
            this.remove();
        }

        // A new wiggle starts only when no visible thumbnail has a pending action, so wiggles
        // never overlap on visible thumbnails.
        if (!isGroupSmallPlaying()) {
            playGroupSmall();
        }
    }

    /**
     * Reports true if any visible thumbnail still has an action queued; hidden or missing
     * thumbnails are ignored.
     */
    private boolean isGroupSmallPlaying() {
        boolean working = false;

        if (mGroup1Small != null && mGroup1Small.isVisible()) {
            if (mGroup1Small.getActions().size > 0) {
                working = true;
            }
        }
        if (mGroup2Small != null && mGroup2Small.isVisible()) {
            if (mGroup2Small.getActions().size > 0) {
                working = true;
            }
        }
        if (mGroup3Small != null && mGroup3Small.isVisible()) {
            if (mGroup3Small.getActions().size > 0) {
                working = true;
            }
        }
        return working;
    }

    /**
     * Picks 1, 2 or 3 (MathUtils.random with ints includes both ends). If the chosen thumbnail was
     * never created, nothing starts, and the next frame tries again.
     */
    private void playGroupSmall() {

        float delta = 30;
        float deltaTime = 0.3f;

        int index = MathUtils.random(1,3);
        Actor actor = null;
        if (mGroup1Small != null && index == 1) {
            actor = mGroup1Small;
        }
        else if (mGroup2Small != null && index == 2) {
            actor = mGroup2Small;
        }
        else if (mGroup3Small != null && index == 3) {
            actor = mGroup3Small;
        }

        if (actor != null) {
            // A 2 s rest, then a tilt to 30 degrees in 0.3 s, a swing to -30 in 0.6 s and a return
            // to 0 in 0.3 s: 3.2 s in total.
            Action action = Actions.sequence(
                    Actions.delay(2),
                    Actions.rotateTo(delta,deltaTime),
                    Actions.rotateTo(-delta,2.0f * deltaTime),
                    Actions.rotateTo(0,deltaTime)
            );
            actor.addAction(action);
        }
    }

    /**
     * A custom button that draws its own nine-patch background, elve icon and price, and scales
     * itself down while pressed.
     */
    private class PurchaseButton extends Actor {

        private NinePatch   mBG;
        private TextureRegion mElveLogo;
        private TextureRegion mPrice;
        private int mGroupId;
        public PurchaseButton() {
            mBG = TextureAssets.getGameUIButtonBorder();
            mElveLogo = TextureAssets.getDailyBonusElve();
            addListener(new ZigzagCrossingListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    PurchaseButton.this.setScale(0.9f);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // mGroupId is the group set by the last setPriceTextureRegion call, so the
                    // price charged always matches the group on display.
                    int need = ShopData.getLimitedTimeOfferGroupElve(mGroupId);
                    // If consumeElve returns false, the shop screen opens and the group is not
                    // saved; otherwise the group is saved, recorded and the try panel opens.
                    if (!PreferenceHelper.consumeElve(need)) {
                        ZigzagCrossingGame.getInstance().showShopScreen();
                    }
                    else {
                        ShopData.getInstance().saveGroup(mGroupId);
                        Documents.recordLimitedTimeOffer(mGroupId,0);

                        mLimitedTimeOfferTry.show();
                    }
                    super.clicked(event, x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    PurchaseButton.this.setScale(1.0f);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

        /**
         * Plain Actor drawing ignores scale, so the button scales by hand. For example, width 250
         * at scale 0.9 draws 225 wide, and left moves right by 0.05 × 225 = 11.25.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {

            float scale = getScaleX();
            float width  = getWidth() * scale;
            float height = getHeight() * scale;
            float posTransferFactor = (1 - scale)/2.0f;
            float left = getX() + posTransferFactor * width;
            float bottom = getY() + posTransferFactor * height;

            Color color = getColor();
            // Multiplying by parentAlpha makes the button follow the group's fade-in from show().
            batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);
            mBG.draw(batch,left,bottom,width,height);

            if (mElveLogo != null) {
                batch.draw(
                        mElveLogo,
                        left + 20 * scale,
                        bottom + 5 * scale,
                        mElveLogo.getRegionWidth() * scale,
                        mElveLogo.getRegionHeight() * scale);
            }
            if (mPrice != null) {
                batch.draw(
                        mPrice,
                        left + 100 * scale,
                        bottom + 15 * scale,
                        mPrice.getRegionWidth() * scale,
                        mPrice.getRegionHeight() * scale);
            }
        }

        /**
         * Sets the group id together with the price, so the price drawn and the group charged
         * cannot get out of step.
         */
        public void setPriceTextureRegion(TextureRegion textureRegion, int groupId) {
            mPrice = textureRegion;
            mGroupId = groupId;
        }
    }

    /**
     * Called through the elve receiver registration in the constructor, and once directly there
     * with the stored balance.
     */
    @Override
    public void update(int elve) {
        mElveDisplay.setElveNumber(elve);
    }
}
