/*
 * Renders a hero-selection scene: a 3D row of hero models, each standing on its own land block
 * inside a forest group, over a 2D background with drifting clouds. The caller drives it with act
 * and render each frame and passes horizontal drags to onMove, which shifts a shared scroll
 * position and calls moveActors to lay the heroes out along a diagonal. When a scroll finishes,
 * the hero nearest the middle slot becomes the current hero and is lifted and pushed forward, and
 * the others are spaced by their role distance from it. mScrollState holds the finish flag for the
 * caller to read.
 */
package com.solritor.zigzagcrossing.scenes.entity.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.solritor.common.CommonData;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scene3D.Ex3D_Actor;
import com.solritor.zigzagcrossing.scene3D.objloader.BlockGenerator;
import com.solritor.zigzagcrossing.scene3D.objloader.CommonGenerator;
import com.solritor.zigzagcrossing.scene3D.objloader.HeroGenerator;
import com.solritor.zigzagcrossing.scenes.entity.BodyGroup;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.solritor.zigzagcrossing.scenes.entity.IAction;
import com.solritor.zigzagcrossing.scenes.entity.object.GenericLand;
import com.solritor.zigzagcrossing.scenes.stages.ChooseStage;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

/**
 * Heroes and their land blocks live in two parallel arrays: index i of mHeros always pairs with
 * index i of mHeroStage, because every add in create and act appends to both.
 */
public class DisplayHeroWorld implements IAction {
    private Hero mCurrentHero;
    /**
     * Width of the diagonal layout; half of it gives the middle slot at (-10, -10) and the upper
     * scroll limit.
     */
    private float mOffset;
    /** 当前选中的人物向前移出的距离 */
    private float mCurrentHeroForward;
    private ChooseStage.ScrollState mScrollState = new ChooseStage.ScrollState();
    private ModelBatch modelBatch;
    private PerspectiveCamera mPerspectiveCamera;
    private SpriteBatch mSpriteBatch;
    private TextureRegion mBackgroundTextureRegion;
    private Array<Hero> mHeros;
    private Array<Ex3D_Actor> mHeroStage;
    private Array<Ex3D_Actor> mActors;
    private Array<Actor> mUICloud;
    /**
     * Distance on both x and z between neighbouring heroes in the row.
     */
    private float mHeroGap;
    /**
     * Scroll limits for mCurrentX: max is -10 and min is -10 - 2.5 * 18 = -55, covering the 18
     * gaps between 19 slots.
     */
    private float mMinX;
    private float mMaxX;
    /**
     * True while the current hero is lifted forward, so the next moveActors first moves it back by
     * the same amount before laying out the row.
     */
    private boolean mStartMove;
    /**
     * Scroll position of the first slot. onMove adds the drag to x and subtracts it from z, and
     * clamping sets z = -x - 20, so x + z stays -20 from the start at (-10, -10).
     */
    private float mCurrentX;
    private float mCurrentZ;
    private float mMiddlePos;
    private Ex3D_Actor mCurrentGrass;
    private BodyGroup mForestGroup;
    private float mBaseX;
    private float mBaseZ;
    private HeroGenerator mHeroGenerator;

    public DisplayHeroWorld(){
        mOffset = 20;
        mMiddlePos = -mOffset/2;
        mHeroGap = 2.5f;
        mCurrentHeroForward = 5f;
        mCurrentX = mBaseX;
        mCurrentZ = mBaseZ;
        mBaseX = -(mOffset/2);
        mBaseZ = mBaseX;
        mMaxX = mBaseX;
        mMinX = mBaseX - mHeroGap * 18;
        mCurrentX = mBaseX;
        mCurrentZ = mBaseZ;
        mSpriteBatch = CommonData.getInstance().getSpriteBatch();
        mBackgroundTextureRegion = TextureAssets.getShopBackGround();
        mHeros = new Array<Hero>();
        mActors = new Array<Ex3D_Actor>();
        mHeroStage = new Array<Ex3D_Actor>();
        mUICloud = new Array<Actor>();
        mHeroGenerator = HeroGenerator.getInstance();
        CommonGenerator.init();
        create();
        show();
    }

    public ChooseStage.ScrollState getScrollState() {
        return mScrollState;
    }

    /**
     * Builds the camera, one hero and one pooled land block for each role from 1 to 19 that the
     * generator returns, and three cloud images.
     */
    private void create(){
        mForestGroup = BlockGenerator.getInstance().createForestGroup(75);
        modelBatch = new ModelBatch();
        // The camera uses a 67-degree field of view and draws only between 1 and 40 units, looking
        // down from (-3, 8.3, -3) toward the middle slot around (-10, 2, -10).
        mPerspectiveCamera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mPerspectiveCamera.near = 1f;
        mPerspectiveCamera.far = 40f;
        mPerspectiveCamera.position.set(-3f, 8.3f, -3f);
        mPerspectiveCamera.lookAt(-10, 2f, -10);
        mPerspectiveCamera.update();

        for(int i = 1; i <= 19; ++i){
            Hero hero = mHeroGenerator.generate(i);
            if(hero != null){
                hero.setPosition(0, 2f, 0);
                mHeros.add(hero);
                addActor(hero);
                GenericLand land = Pools.obtain(GenericLand.class);
                // Each block goes into the forest group, which is rendered as one actor, and into
                // mHeroStage, where it is moved together with its hero.
                mForestGroup.add(land);
                mHeroStage.add(land);
            }
        }
        addActor(mForestGroup);

        TextureRegion regionImage= TextureAssets.getShopCloud();
        SimpleImage bigCloud =  new SimpleImage(regionImage);
        SimpleImage smallCloud =  new SimpleImage(regionImage);
        SimpleImage smallCloud2 =  new SimpleImage(regionImage);
        bigCloud.setColor(Color.WHITE);
        smallCloud.setColor(Color.WHITE);
        bigCloud.setPosition(700,800);
        smallCloud.setPosition(490,800);
        smallCloud2.setPosition(490,800);
        // Each cloud loops forever: it jumps to its start, then glides to (-480, 300) over 30
        // seconds; the second small cloud waits 20 seconds first so the two small clouds are
        // staggered.
        bigCloud.addAction(Actions.forever(Actions.sequence(Actions.moveTo(700.0f,800f),Actions.moveTo(-480,300,30))));
        smallCloud.addAction(Actions.forever(Actions.sequence(Actions.moveTo(490,800),Actions.moveTo(-480,300,30))));
        smallCloud2.addAction(Actions.delay(20,Actions.forever(Actions.sequence(Actions.moveTo(490,800),Actions.moveTo(-480,300,30)))) );
        smallCloud.setSize(smallCloud.getWidth()*0.4F,smallCloud.getHeight()*0.4F);
        smallCloud2.setSize(smallCloud2.getWidth()*0.4F,smallCloud2.getHeight()*0.4F);
        mUICloud.add(bigCloud);
        mUICloud.add(smallCloud);
        mUICloud.add(smallCloud2);
    }

    /**
     * Appends any hero the generator now returns that is not yet in the row (checked by identity)
     * with its own block; such a hero stays at (0, 2, 0) until the next moveActors or show.
     */
    public void act(float delta) {
        for(int i = 0; i != 19; ++i){
            Hero hero = mHeroGenerator.generate(i + 1);
            if(hero != null && !mHeros.contains(hero, true)){
                hero.setPosition(0, 2f, 0);
                mHeros.add(hero);
                addActor(hero);
                GenericLand land = Pools.obtain(GenericLand.class);
                mForestGroup.add(land);
                mHeroStage.add(land);
            }
        }

        for(Ex3D_Actor actor : mActors){
            actor.act(delta);
        }
        for(Actor actor : mUICloud){
            actor.act(delta);
        }
    }

    /**
     * Null actors are ignored, so a role the generator has no hero for never reaches the render
     * list.
     */
    public void addActor(Ex3D_Actor actor){
        if(actor == null) return;
        mActors.add(actor);
    }

    /**
     * The background and clouds are drawn with the sprite batch first, and the 3D actors after
     * them, so the 2D layer sits behind the models.
     */
    public void render(){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClearDepthf(1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        mSpriteBatch.begin();
        mSpriteBatch.setColor(1,1,1,1);
        mSpriteBatch.draw(mBackgroundTextureRegion, 0, 0,
                CommonData.ScreenWidth, CommonData.ScreenHeight);
        for(Actor actor : mUICloud){
            actor.draw(mSpriteBatch, 1f);
        }
        mSpriteBatch.end();

        modelBatch.begin(mPerspectiveCamera);
        modelBatch.render(mActors);
        modelBatch.end();
    }

    /**
     * Makes every hero visible and faces it to 270 degrees, then lays out the row; moveActors runs
     * inside init, which needs it to pick the current hero, and once more after it.
     */
    public void show() {
        for(int i = 0; i != mHeros.size; ++i) {
            Hero hero = mHeros.get(i);
            hero.setVisible(true);
            hero.clearActions();
            hero.setRotateTo(270f);
        }

        init();
        moveActors(true);
    }

    public int getSelectedHero(){
        // Returns 0 while no hero has been chosen yet.
        return mCurrentHero != null ? mCurrentHero.getRole() : 0;
    }

    /**
     * Only the first hero with the given role spins a full turn, over half a second.
     */
    public void playPurchasedSuccess(int role) {
        for (int i = 0; i != mHeros.size; ++i) {
            Hero hero = mHeros.get(i);
            if (hero.getRole() == role) {
                hero.addAction(Ex3D_ActionFactory.rotateBy(0.5f, 360));
                break;
            }
        }
    }

    /**
     * moveActors(true) must set mCurrentHero before getRole is read; then every pair snaps to its
     * final spot, and the current hero is marked as lifted.
     */
    private void init(){
        moveActors(true);
        int role = mCurrentHero.getRole();
        for (int i = 0; i != mHeros.size; ++i) {
            moveToProperPosition(mHeros.get(i), mHeroStage.get(i), role);
        }
        mStartMove = true;
    }

    /** 移动Actors，并返回当前被选中的人物的角色值 */
    private int moveActors(boolean scrollFinish) {
        float x = mCurrentX;
        float z = mCurrentZ;

        // Reaching either limit clamps x, recomputes z to keep x + z = -20 and ends the scroll.
        // Example: x = -60 becomes -55, with z = 35.
        if(x <= mMinX) {
            x = mMinX;
            z = -x - mOffset;
            scrollFinish = true;
        }
        else if(x >= mMaxX) {
            x = mMaxX;
            z = -x - mOffset;
            scrollFinish = true;
        }

        // 记录滚动是否结束，供ChooseStage读取
        mScrollState.finish = scrollFinish;

        mCurrentX = x;
        mCurrentZ = z;

        float gap = mHeroGap;
        int nearestIndex = 0;
        Ex3D_Actor grass;
        float minOffset = Float.MAX_VALUE;
        float tmp;

        // Undoes the previous lift: the current hero and its block move back by 5 on x and z and
        // down by 5.5.
        if(mStartMove){
            for(int i = 0; i != mHeros.size; ++i) {
                Hero hero = mHeros.get(i);
                grass = mHeroStage.get(i);
                if(hero == mCurrentHero){
                    hero.addAction(Ex3D_ActionFactory.moveBy(0.1f, -mCurrentHeroForward, -5.5f, -mCurrentHeroForward));
                    grass.addAction(Ex3D_ActionFactory.moveBy(0.1f, -mCurrentHeroForward, -5.5f, -mCurrentHeroForward));
                }
            }
            mStartMove = false;
        }

        for(int i = 0; i != mHeros.size; ++i) {
            Hero hero = mHeros.get(i);
            grass = mHeroStage.get(i);

            // Because x + z = -20 for every slot, | |x| - |z| | is 0 exactly when x = -10, the
            // middle slot. Example: with mCurrentX = -20, slot 4 sits at (-10, -10) and becomes
            // nearestIndex. On ties the later slot wins because of <=.
            tmp = Math.abs(Math.abs(x) - Math.abs(z));
            if(tmp <= minOffset){
                minOffset = tmp;
                nearestIndex = i;
            }
            // Pending moves are cleared so that each 0.1-second move starts from where the actor
            // is now; heroes go to height 1 and blocks to height 0.
            hero.clearActions();
            grass.clearActions();
            hero.addAction(Ex3D_ActionFactory.moveTo(0.1f, x, 1f, z));
            grass.addAction(Ex3D_ActionFactory.moveTo(0.1f, x, 0f, z));
            x += gap;
            z -= gap;
        }

        Hero nearestHero = mHeros.get(nearestIndex);
        // The selection changes only when a finished scroll lands on a different hero. The chosen
        // hero rises to (-5, 6.5, -5) with its block at height 5.5, the same spot
        // moveToProperPosition uses.
        if(scrollFinish && nearestHero != mCurrentHero){
            if(mCurrentHero == null)
                mCurrentHero = nearestHero;

            float duration = 0.1f;

            Ex3D_Actor tmpActor = mCurrentGrass;
            mCurrentHero = nearestHero;
            mCurrentGrass = tmpActor;

            grass = mHeroStage.get(nearestIndex);
            float h = -mOffset/2 + mCurrentHeroForward;
            float t = 5.5f;
            nearestHero.clearActions();
            grass.clearActions();
            nearestHero.addAction(Ex3D_ActionFactory.moveTo(duration, h, 1f + t, h));
            grass.addAction(Ex3D_ActionFactory.moveTo(duration, h, t, h));

            int role = mCurrentHero.getRole();
            for (int i = 0; i != mHeros.size; ++i) {
                Hero hero = mHeros.get(i);
                grass = mHeroStage.get(i);
                if (hero.getRole() != role) {
                    int tmpRole = hero.getRole();
                    // The other heroes are spaced by role difference around the middle slot. With
                    // role 3 selected, role 1 moves to (-15, 1, -5) over 0.3 seconds.
                    float dis = (role - tmpRole)* mHeroGap;
                    float targetX = mMiddlePos - dis;
                    float targetZ = mMiddlePos + dis;
                    hero.clearActions();
                    grass.clearActions();
                    hero.addAction(Ex3D_ActionFactory.moveTo(0.3f, targetX, 1, targetZ));
                    grass.addAction(Ex3D_ActionFactory.moveTo(0.3f, targetX, 0, targetZ));
                }
            }


            mStartMove = true;
        }
        else if(scrollFinish) {
            int role = mCurrentHero.getRole();
            for (int i = 0; i != mHeros.size; ++i) {
                moveToProperPosition(mHeros.get(i), mHeroStage.get(i), role);
            }
            mStartMove = true;
        }

        return mCurrentHero.getRole();
    }

    /**
     * Places one hero and its block without animation, from the hero's role difference to the
     * selected role. With role 3 selected, hero 3 goes to (-5, 6.5, -5) with its block at 5.5, and
     * hero 5 goes to (-5, 1, -15).
     */
    private void moveToProperPosition(Hero hero, Ex3D_Actor grass, int role){
        int tmpRole = hero.getRole();
        float h = 0f;
        float t = 5.5f;
        float dis = (role - tmpRole)* mHeroGap;
        float targetX = mMiddlePos - dis;
        float targetZ = mMiddlePos + dis;

        if(tmpRole != role) {
            h = 0;
        } else {
            targetX += mCurrentHeroForward;
            targetZ += mCurrentHeroForward;
            h = t;
        }
        hero.clearActions();
        grass.clearActions();
        hero.setPosition(targetX, 1 + h, targetZ);
        grass.setPosition(targetX, h, targetZ);
    }

    /**
     * The IAction press and direction callbacks do nothing here; all input arrives through onMove.
     */
    @Override
    public void onMoveLeft() { }

    @Override
    public void onMoveRight() { }

    @Override
    public void onPress() { }

    @Override
    public void cancelPress() { }

    @Override
    public ChooseStage.ScrollState onMove(ChooseStage.ScrollState scrollState, float deltaX, boolean scrollFinish) {
        mCurrentX += deltaX;
        mCurrentZ -= deltaX;
        scrollState.role = moveActors(scrollFinish);
        return scrollState;
    }
}
