/*
 * Runs the hero selection screen: drags and flings on a touch strip scroll a DisplayHeroWorld, and
 * each scroll step returns a ScrollState whose role decides what is shown below the hero. An
 * unlocked hero gets a choose button, the princess (role 19) gets a message, and any other hero
 * gets gold and elf purchase buttons. A purchase deducts the currency from the shop preferences,
 * marks the hero unlocked and shows the choose button. The stage registers for elf-count and
 * hero-state updates, which refresh the elf counter and the panels.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solritor.common.CommonData;
import com.solritor.common.Documents;
import com.solritor.common.ShopData;
import com.solritor.common.ViewData;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.utils.PreferenceHelper;
import com.solritor.utils.UIUtils;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.ZigzagCrossingListener;
import com.solritor.zigzagcrossing.scene2D.MyGroup;
import com.solritor.zigzagcrossing.scene2D.MyLabel;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.solritor.zigzagcrossing.scenes.entity.ui.DisplayHeroWorld;
import com.solritor.zigzagcrossing.ui.actors.NinePatchImage;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;
import com.solritor.zigzagcrossing.ui.actors.SimpleImage;

public class ChooseStage extends CrossRoadStage implements ZigzagCrossingMsgReceiver, ShopData.HeroStateReceiver {
	/**
	 * role is 1-based, since updateHeroRole indexes the shop arrays with role - 1. act() reads
	 * finish from the shared mScrollState after onMove, not from the returned object, to stop a
	 * fling early.
	 */
	public static class ScrollState {
		public int role;
		public boolean finish;
	}
	
	private DisplayHeroWorld mDisplayHero;
	/**
	 * Drags and flings both scale their motion by mFactor * 0.3. For example, a 100 px drag sends
	 * 100 * 0.05 * 0.3 = 1.5 to onMove.
	 */
	private float mFactor = 0.05f;
	private ScrollState mScrollState;
	private float mFlingTime = 0.4f;
	/**
	 * A positive value means a fling is running. The drag listener ignores touches until it
	 * reaches 0 or below.
	 */
	private float mFlingTimer;
	private float mVelocityX;
	private SimpleButton mChoose;
	
	private HeroPrice mHeroPrice;
	private NeedMoreElves mNeedMoreElves;
	private Actor mPrincessDesc;
	private int mCurrentRole;
	private GoldDisplay mGoldDisplay;
	
	private Actor mBackButton;

	private ElveDisplay mElve;

	private Actor mTouchActor;

	private EventListener mFlickScrollListener;

	private Label mName;

	
	public ChooseStage(DisplayHeroWorld displayHero) {
		mDisplayHero = displayHero;
		mScrollState = displayHero.getScrollState();
		
		// initUI must run before initListeners, because the listeners attach to actors it creates.
		// showChoose then sets the starting panels before any role is known.
		initUI();
		initListeners();
		showChoose();
		
		ZigzagCrossingMsgUtils.addElveReceiver(this);
		ShopData.getInstance().addHeroStateReceiver(this);
		
		Preferences preference = PreferenceHelper.getShopPreference();
		int elves = PreferenceHelper.getElve(preference);
		int gold = PreferenceHelper.getGold(preference);
		this.update(elves);
		mGoldDisplay.update(gold);
	}
	
	private void initListeners() {
		mBackButton.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ZigzagCrossingGame.getInstance().showMenuScreen();
				super.clicked(event, x, y);
			}
		});
		
		mChoose.addListener(new ZigzagCrossingListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				start();
				super.clicked(event, x, y);
			}
		});
		
		mFlickScrollListener = new ActorGestureListener() {
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// A fling starts only when no fling is running and the horizontal speed is above
				// 800. A velocityX of 1000 gives mVelocityX = 0.05 * 1000 * 0.3 = 15.
				if (mFlingTimer <= 0 && Math.abs(velocityX) > 800) {
					mFlingTimer = mFlingTime;
					mVelocityX = mFactor * velocityX * 0.3f;
					// Cancels touch focus for every listener except this gesture listener on
					// mTouchActor, so the drag listener stops tracking the gesture that became a
					// fling.
					cancelTouchFocusedChild(event);
				}
			}
			
			@Override
			public void pinch(InputEvent event, Vector2 initialPointer1,
					Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				super.pinch(event, initialPointer1, initialPointer2, pointer1, pointer2);
			}
		};
		mTouchActor.addListener(mFlickScrollListener);
		mTouchActor.addListener(new ClickListener() {
			
			private float startX;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only pointers 0 and 1 are accepted. Returning false here means this listener
				// gets no drag or up events for that touch.
				if (pointer <= 1 && mFlingTimer <= 0) 
					startX = x;
				else
					return false;
				return true;
			}

			// Moves by the distance since the last event, not since touchDown, because startX is
			// advanced on each call. A drag from x 200 to 240 sends 40 * 0.05 * 0.3 = 0.6. touchUp
			// passes finish true so the display can settle.
			private void processTouchEvent(float x, boolean finish) {
				float deltaX = x - startX;
				startX = x;
				ScrollState state = mDisplayHero.onMove(mScrollState, mFactor * deltaX * 0.3f, finish);
				updateHeroRole(state);
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (pointer <= 1 && mFlingTimer <= 0) {
					processTouchEvent(x, false);
					super.touchDragged(event, x, y, pointer);
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if (pointer <= 1 && mFlingTimer <= 0) {
					processTouchEvent(x, true);
					super.touchUp(event, x, y, pointer, button);
				}
			}
		});
	}
	
	/**
	 * Refreshes both prices and the name for the role, then shows exactly one lower panel: choose
	 * if unlocked, the princess text for role 19, otherwise the prices. Roles outside the shop
	 * arrays throw an index exception.
	 */
	private void updateHeroRole(ScrollState state) {
		int role = state.role;
		mHeroPrice.setGoldPrice(ShopData.getInstance().getHeroPriceCoin()[role - 1]);
		mHeroPrice.setElvePrice(ShopData.getInstance().getHeroPriceElf()[role - 1]);
		mName.setText(Hero.getName(role));
		mCurrentRole = role;
		boolean unlocked = ShopData.getInstance().getHeroUnlocked()[role - 1];
		if (unlocked) {
			showChoose();
		} else if (role == 19) {
			// role 19 is the princess, who cannot be bought
			showPrincess();
		} else {
			showPrice();
		}
	}
	
	private void start() {
		ZigzagCrossingGame.getInstance().showLoadingScreen(mDisplayHero.getSelectedHero());
	}
	
	/**
	 * The event argument is not used; the cancel applies to whatever touches mTouchActor currently
	 * holds.
	 */
	void cancelTouchFocusedChild(InputEvent event) {
		cancelTouchFocusExcept(mFlickScrollListener, mTouchActor);
	}
	
	/**
	 * Full-screen overlay with an 80% black backdrop and a popup holding a message and an OK
	 * button. It is created on the first failed gold purchase and hidden by its OK button.
	 */
	private static class NeedMoreElves extends Group {
		private Actor mBG;
		private Actor mContent;
		
		public NeedMoreElves() {
			Group bg = new Group();
			
			final float contentWidth = 440;
			final float contentHeight = 240;
			
			setSize(CommonData.ScreenWidth, CommonData.ScreenHeight);
			bg.setSize(getWidth(), getHeight());
			TextureRegion region = TextureAssets.getGameUIBlackBackGround();
			SimpleImage image = new SimpleImage(region);
			image.setColor(1, 1, 1, 0.8f);
			image.setSize(bg.getWidth(), bg.getHeight());
			mBG = image;
			
			NinePatchImage contentBg = new NinePatchImage(TextureAssets.getGameOverBG());
			contentBg.setSize(contentWidth, contentHeight);
			bg.addActor(contentBg);
			UIUtils.setMiddleX(contentBg, bg);
			float height = 300;
			contentBg.setY(height);
			
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = TextureAssets.getBitmapFont();
			MyLabel label = new MyLabel("Collect some more\ncoins or play\nballon-shooting game!", style, 90, height + 60, 0.7f, 300, 200);
			label.setAlignment(1);
			bg.addActor(label);
			
			SimpleButton button = new SimpleButton(TextureAssets.getDailyBonusButtonOk(), TextureAssets.getDailyBonusButtonBG(), null);
			bg.addActor(button);
			button.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
			UIUtils.setMiddleX(button, bg);
			button.setY(height + 25);
			
			// Centers the origin so the scale-in in show() grows from the middle of the screen.
			bg.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
			
			mContent = bg;
			
			button.addListener(new ZigzagCrossingListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					hide();
					super.clicked(event, x, y);
				}
			});
			
			addActor(mBG);
			addActor(mContent);
		}
		
		public void show() {
			setVisible(true);
			float fadeInTime = 0.2f;
			// The backdrop fades from alpha 0 to 0.8, and the content scales from 0 to 1, both
			// over 0.2 s.
			mBG.setColor(1, 1, 1, 0);
			mBG.clearActions();
			mBG.addAction(Actions.alpha(0.8f, fadeInTime));
			
			mContent.setScale(0);
			mContent.clearActions();
			mContent.addAction(Actions.scaleTo(1, 1, fadeInTime));
		}
		
		public void hide() {
			setVisible(false);
		}
	}
	
	/**
	 * Two purchase buttons: gold at the group's origin and elf 90 units below it. Each price is
	 * read back from its NumberGroup when clicked, so setGoldPrice and setElvePrice must have run
	 * for the current role.
	 */
	private class HeroPrice extends MyGroup {
		private Actor mGoldBG;
		private Actor mGoldImage;
		private NumberGroup mGoldPrice;
		private Actor mElveBG;
		private Actor mElveImage;
		private NumberGroup mElvePrice;

		private float mGoldHeight = 90;
		
		public HeroPrice(float width) {
			SimpleButton goldBG = new SimpleButton();
			NinePatch patch = TextureAssets.getGameUIButtonBorder();
			goldBG.setBorderRegion(patch);
			goldBG.setBackGround(TextureAssets.getGameUIBlackBackGround());
			goldBG.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
			mGoldBG = goldBG;
			addActor(mGoldBG);
			
			SimpleImage image = new SimpleImage();
			image.setTextureRegion(TextureAssets.getGold());
			mGoldImage = image;
			mGoldPrice = new NumberGroup(8, TextureAssets.getShopNumber());
			mGoldPrice.setSpacing(4);
			addActor(mGoldImage);
			addActor(mGoldPrice);
			mGoldPrice.setTouchable(Touchable.disabled);
			mGoldImage.setTouchable(Touchable.disabled);
			mGoldBG.addListener(new ZigzagCrossingListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Compares the stored gold with the shown price. On success it deducts the
					// gold, marks the hero unlocked both in ShopData and in preferences, flushes,
					// and plays the purchase effect. On failure it opens the overlay.
					Preferences preference = PreferenceHelper.getShopPreference();
					int price = mGoldPrice.getValue();
					int gold = PreferenceHelper.getGold(preference);
					boolean pass = gold >= price;
					if (pass) {
						PreferenceHelper.saveGold(gold - price, preference);
						
						ShopData.getInstance().updateHeroUnlockedState(mCurrentRole, true);
						PreferenceHelper.saveHeroUnlocked(mCurrentRole, true, preference);
						preference.flush();
						mDisplayHero.playPurchasedSuccess(mCurrentRole);
						Documents.recordPurchaseHero(mCurrentRole, "gold");
						showChoose();
					} else {
						showNeedMoreElves();
					}
					super.clicked(event, x, y);
				}
			});
			
			
			SimpleButton elveBG = new SimpleButton();
			elveBG.setBorderRegion(patch);
			elveBG.setBackGround(TextureAssets.getGameUIBlackBackGround());
			elveBG.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
			mElveBG = elveBG;
			addActor(mElveBG);
			
			SimpleImage elveImage = new SimpleImage(TextureAssets.getElves());
			mElveImage = elveImage;
			float scale = 0.8f;
			mElveImage.setSize(mElveImage.getWidth() * scale, mElveImage.getHeight() * scale);
			mElvePrice = new NumberGroup(8, TextureAssets.getShopNumber());
			mElvePrice.setSpacing(4);
			addActor(mElvePrice);
			addActor(mElveImage);
			
			setSize(width, 300);
			
			// The elf button sits mGoldHeight (90) below the gold button. setElvePrice places its
			// icon and number with the same offset.
			mElveBG.setPosition(0, -mGoldHeight);
			mElvePrice.setTouchable(Touchable.disabled);
			mElveImage.setTouchable(Touchable.disabled);
			mElveBG.addListener(new ZigzagCrossingListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Not enough elves opens the shop screen. On success it deducts the elves and
					// saves the unlock to preferences only, then flushes and plays the purchase
					// effect.
					int elvePrice = mElvePrice.getValue();
					Preferences preference = PreferenceHelper.getShopPreference();
					int elve = PreferenceHelper.getElve(preference);
					boolean pass = elvePrice <= elve;
					if (!pass) {
						ZigzagCrossingGame.getInstance().showShopScreen();
					} else {
						PreferenceHelper.saveElve(elve - elvePrice, preference);
						PreferenceHelper.saveHeroUnlocked(mCurrentRole, true, preference);
						preference.flush();
						mDisplayHero.playPurchasedSuccess(mCurrentRole);
						Documents.recordPurchaseHero(mCurrentRole, "elve");
						showChoose();
					}
					
					super.clicked(event, x, y);
				}
			});
			
			// The group itself takes no hits, so only the two buttons react to touches.
			setTouchable(Touchable.childrenOnly);
		}
		
		public void setGoldPrice(int price) {
			mGoldPrice.setValue(price, 0, true);
			float spacing = 5;
			// Centers icon, 5 px gap and number as one row. Width 200, icon 40 and number 60 give
			// offset (200 - 40 - 60 - 5) / 2 = 47.5, with the number at 47.5 + 45 = 92.5.
			float offsetX = (getWidth() - mGoldImage.getWidth() - mGoldPrice.getWidth() - spacing) / 2;
			mGoldImage.setPosition(offsetX, 8);
			offsetX += mGoldImage.getWidth() + spacing;
			mGoldPrice.setPosition(offsetX, 19);
		}
		
		public void setElvePrice(int price) {
			// Uses the same -mGoldHeight offset as mElveBG, so the icon and number line up inside
			// the elf button.
			float height = -mGoldHeight;
			mElvePrice.setValue(price, 0, true);
			float spacing = 5;
			float offsetX = (getWidth() - mElveImage.getWidth() - mElvePrice.getWidth() - spacing) / 2;
			mElveImage.setPosition(offsetX, height + 10);
			offsetX += mElveImage.getWidth() + spacing;
			mElvePrice.setPosition(offsetX, height + 19);
		}
	}
	
	
	private void initUI() {
		// Invisible actor that only catches scroll gestures over y 250 to 750. It is added first,
		// so actors added later sit above it and get touches first where they overlap.
		Actor touchOverlay = new Actor();
		mTouchActor = touchOverlay;
		touchOverlay.setSize(CommonData.ScreenWidth, 500);
		touchOverlay.setPosition(0, 250);
		addActor(touchOverlay);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(TextureAssets.getBitmapFont(), Color.WHITE);
		float height = 300;
		{
			float x = 155, y = 730;
			mElve = new ElveDisplay(true);
			addActor(mElve);
			mElve.setPosition(x, y);
		}
		
		{
			float x = 90, y = height, width = 300, labelHeight = 50;
			mName = new MyLabel(Hero.getName(1), labelStyle, x, y, 1, width, labelHeight);
			mName.setAlignment(1);
			mName.setTouchable(Touchable.disabled);
			addActor(mName);
		}
		
		NinePatch patch = TextureAssets.getGameUIButtonBorder();
		{
			float offset = 100;
			SimpleButton go = new SimpleButton();
			go.setButtonRegion(TextureAssets.getShopButtonChoose());
			go.setBorderRegion(patch);
			mChoose = go;
			addActor(go);
			go.setSize(ViewData.MainViewButtonWidth, ViewData.MainViewButtonHeight);
			// The choose button sits at y 300 - 100 - 50 = 150.
			go.setPosition((CommonData.ScreenWidth - go.getWidth()) / 2, height - offset - 50);
		}
		
		{
			float offset = 100;
			mHeroPrice = new HeroPrice(mChoose.getWidth());
			// The price group shares the choose button's width and x and sits at y 200, which puts
			// the elf button at y 110.
			mHeroPrice.setPosition(mChoose.getX(), height - offset);
			addActor(mHeroPrice);
		}
		
		{
			SimpleButton back = new SimpleButton();
			back.setButtonRegion(TextureAssets.getSettingBack());
			back.setBorderRegion(patch);
			back.setSize(120, 45);
			addActor(back);
			mBackButton = back;
			back.setPosition(10, 730);
		}
		
		{
			float x = 340, y = 730;
			mGoldDisplay = new GoldDisplay(false);
			mGoldDisplay.setPosition(x, y);
			addActor(mGoldDisplay);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The fling slows linearly with the time left. With mVelocityX 15 and 0.2 s left, factor
		// 0.5 gives a speed of 7.5, so a 0.016 s tick moves 0.12. The tick that drops the timer to
		// 0 or below sends end true and clears the velocity.
		if (mFlingTimer > 0) {
			float factor = mFlingTimer / mFlingTime;
			float vX = mVelocityX * factor;
			float x = vX * delta;
			boolean end = false;
			mFlingTimer -= delta;
			if (mFlingTimer <= 0) {
				end = true;
				mVelocityX = 0;
			}
			
			ScrollState state = mDisplayHero.onMove(mScrollState, x, end);
			updateHeroRole(state);
			
			// Stops the fling early once the display reports the scroll as finished.
			if (mScrollState.finish) {
				mFlingTimer = 0;
				mVelocityX = 0;
			}
		}
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		boolean result = false;
		if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
			ZigzagCrossingGame.getInstance().showMenuScreen();
			result = true;
		} else {
			result = super.keyDown(keyCode);
		}
		return result;
	}
	
	private void showPrice() {
		mHeroPrice.setVisible(true);
		mChoose.setVisible(false);
		if (mPrincessDesc != null)
			mPrincessDesc.setVisible(false);
	}
	
	private void showPrincess() {
		// Built on first use. updateRole discards it when the princess changes state, so a later
		// call rebuilds it.
		if (mPrincessDesc == null) {
			MyGroup desc = new MyGroup();
			NinePatch patch = TextureAssets.getGameUIButtonBorder();
			NinePatchImage descBg = new NinePatchImage(patch);
			desc.addActor(descBg);
			descBg.setSize(400, 160);
			
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			labelStyle.font = TextureAssets.getBitmapFont();
			labelStyle.fontColor = Color.YELLOW;
			float width = 10;
			MyLabel label = new MyLabel("Collect all other \ncharacters to get \nPrincess for free!", labelStyle, 0, 0, 0.8f, width + descBg.getWidth(), descBg.getHeight());
			label.setAlignment(1);
			UIUtils.setMiddleX(label, descBg);
			label.setY(5);
			desc.addActor(label);
			
			mPrincessDesc = desc;
			desc.setPosition((CommonData.ScreenWidth - descBg.getWidth()) / 2, 100);
			addActor(desc);
		}
		mHeroPrice.setVisible(false);
		mChoose.setVisible(false);
		if (mPrincessDesc != null)
			mPrincessDesc.setVisible(true);
	}

	private void showChoose() {
		mHeroPrice.setVisible(false);
		mChoose.setVisible(true);
		if (mPrincessDesc != null)
			mPrincessDesc.setVisible(false);
	}
	
	private void showNeedMoreElves() {
		// Added hidden on first use; show() then makes it visible and restarts its fade and scale.
		if (mNeedMoreElves == null) {
			NeedMoreElves desc = new NeedMoreElves();
			mNeedMoreElves = desc;
			addActor(desc);
			desc.setVisible(false);
		}
		
		mNeedMoreElves.show();
	}

	@Override
	public void update(int elveNumber) {
		mElve.setElveNumber(elveNumber);
	}

	@Override
	public void update(int groupId, boolean state) {
		
	}

	@Override
	public void allHeroUnlockedCompleted() {
		
	}

	/**
	 * Drops the princess text when role 19 changes state. Shows the choose button whenever the
	 * reported role is the one on screen, whatever the unlocked flag says.
	 */
	@Override
	public void updateRole(int role, boolean unlocked) {
		if (role == 19 && mPrincessDesc != null) {
			mPrincessDesc.remove();
			mPrincessDesc = null;
		}
		
		if (role == mCurrentRole) {
			showChoose();
		}
	}
}
