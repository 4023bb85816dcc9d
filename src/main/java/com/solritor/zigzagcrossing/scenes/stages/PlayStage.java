/*
 * Runs the play-screen UI as a scene2d Stage on a stretch viewport of the fixed screen size,
 * drawing with the sprite batch shared through CommonData. Game logic reaches it through the add
 * and count methods. These update the static counters in GameData and refresh the HUD, and the
 * elves and gold methods also store their increments through PreferenceHelper. Pause, resume and
 * restart requests go out through the PlayUIObserver passed in. The back key is routed here to the
 * ads, the game-over panel or the pause overlay, and the stage registers itself for gold messages
 * on construction.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.solritor.common.CommonData;
import com.solritor.common.ZigzagCrossingMsgReceiver;
import com.solritor.common.ZigzagCrossingMsgUtils;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.TextureAssets;
import com.solritor.zigzagcrossing.input.GestureObserver;
import com.solritor.zigzagcrossing.input.PlayUIObserver;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.ui.actors.NumberGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayStage extends Stage implements ZigzagCrossingMsgReceiver
{
	/**
	 * Gesture actors keyed by game model; enableGestureReceiver makes one of them visible at a
	 * time.
	 */
	private Map<Integer, Actor> mGestureReceiverActors;

	private OperationGroup mOperationGroup;
	private PauseGroup mPauseGroup;

	private NumberGroup mScore;

	private GameOver mGameOver;

	private TeachGroup mTeachGroup;
	
	private PlayUIObserver mPlayUIObserver;

	private StringBuilder mScoreStringBuilder = new StringBuilder();

	public PlayStage(GestureObserver gestureObserver, PlayUIObserver playUIObserver)
	{
		super(new StretchViewport(CommonData.ScreenWidth, CommonData.ScreenHeight), CommonData.getInstance().getSpriteBatch());
		mScoreStringBuilder.append(0);

		mPlayUIObserver = playUIObserver;
		initUIActors(gestureObserver);

		ZigzagCrossingMsgUtils.addGoldReceiver(this);
	}

	/**
	 * Hides every registered receiver and then shows the given one; a null actor leaves all of
	 * them as they were.
	 */
	private void enableGestureReceiver(Actor actor)
	{
		if (actor != null)
		{
			Iterator<Map.Entry<Integer, Actor>> itr = mGestureReceiverActors.entrySet().iterator();
			while (itr.hasNext())
			{
				itr.next().getValue().setVisible(false);
			}
			actor.setVisible(true);
		}
	}

	private void initUIActors(GestureObserver gestureObserver)
	{
		mGestureReceiverActors = new HashMap<Integer, Actor>();

		// Add order sets draw order: the gesture receiver at the bottom, then the score, HUD,
		// pause overlay, game-over panel and the tutorial on top.
		WorldGestureReceiveActor model8 = new WorldGestureReceiveActor(gestureObserver);
		addActor(model8);
		// Model8 is the only model registered. onRestart with any other model finds null and
		// changes no receiver.
		mGestureReceiverActors.put(GameData.Model8, model8);
		model8.setVisible(false);

		mScore = new NumberGroup(1, TextureAssets.getScoreNumber());
		mScore.setPosition(240, 620);
		addActor(mScore);

		mOperationGroup = new OperationGroup(this);
		addActor(mOperationGroup);

		mPauseGroup = new PauseGroup(this);
		addActor(mPauseGroup);
		mPauseGroup.setVisible(false);

		mGameOver = new GameOver(this);
		addActor(mGameOver);
		mGameOver.setVisible(false);

		mTeachGroup = new TeachGroup();
		addActor(mTeachGroup);
		model8.setTeachGroup(mTeachGroup);
		model8.setOperationGroup(mOperationGroup);

		// Opening state: the tutorial is shown, and the HUD and gesture receiver stay hidden until
		// onRestart enables a receiver.
		mOperationGroup.setVisible(false);
		mTeachGroup.setVisible(true);
	}

	public void fail()
	{
		// Restarts the fade from fully transparent to opaque over 0.6 seconds. clearActions drops
		// any earlier fade so the two don't compete.
		mGameOver.setColor(1, 1, 1, 0);
		mGameOver.clearActions();
		mGameOver.addAction(Actions.alpha(1, 0.6f));
		mGameOver.setVisible(true);
		mOperationGroup.setVisible(false);
		mTeachGroup.setVisible(false);
		// The panel gets the HUD's elf and gold values and the score number, which mirror GameData
		// after the add methods.
		mGameOver.setData(mOperationGroup.getElvesNumber(), mOperationGroup.getGoldNumber(), mScore.getValue());
		ZigzagCrossingGame.getInstance().showFeatureView();
	}

	public void pause()
	{
		mPauseGroup.setVisible(true);
		mPlayUIObserver.onPause();
	}

	public void resume()
	{
		mPauseGroup.setVisible(false);
		mPlayUIObserver.onResume();
	}

	public void retry()
	{
		// Resets the view and notifies the observer; start() then zeroes GameData and the score
		// before the tutorial is shown again.
		mOperationGroup.setVisible(false);
		mOperationGroup.reset();
		mPauseGroup.setVisible(false);
		mPlayUIObserver.onRestart();
		mGameOver.setVisible(false);
		ZigzagCrossingGame.getInstance().closeFeatureView();
		start();
		mTeachGroup.setVisible(true);
		mTeachGroup.reset();
	}

	private void updateScore()
	{
		mScoreStringBuilder.setLength(0);
		mScoreStringBuilder.append(GameData.Score);
		mScore.setValue(GameData.Score, 0, true);

		float time = 0.1f;
		mScore.clearActions();
		// A pop: for 0.1 s the score moves up 20 while going to 80% alpha, then it fades to clear
		// over 1 s. clearActions and the position and colour reset below make each change restart
		// from (240, 620) at full alpha, so two quick scores don't stack the upward move.
		mScore.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 20, time), Actions.alpha(0.8f, time)),
				Actions.alpha(0f, 1)));
		mScore.setPosition(240, 620);
		mScore.setColor(1, 1, 1, 1);
	}

	/**
	 * Returns the new total; for example, a Score of 12 plus 3 shows and returns 15.
	 */
	public int addScore(int increment)
	{
		GameData.Score += increment;
		updateScore();
		return GameData.Score;
	}

	/**
	 * Unlike the score, the increment is also stored through PreferenceHelper.
	 */
	public int addElves(int increment)
	{
		GameData.ElvesNumber += increment;
		mOperationGroup.setElvesNumber(GameData.ElvesNumber);
		PreferenceHelper.addElve(increment);
		return GameData.ElvesNumber;
	}

	public void beginDeathCountDown()
	{

	}

	public int addGold(int increment)
	{
		GameData.GoldNumber += increment;
		mOperationGroup.setGoldNumber(GameData.GoldNumber);
		PreferenceHelper.addGold(increment);
		return GameData.GoldNumber;
	}

	public void countDungeonBegin()
	{
		// Ten one-second units; the desert countdown below uses six.
		mOperationGroup.beginDeathCountDown(10);
	}

	public void countDesertBegin()
	{
		mOperationGroup.beginDeathCountDown(6);
	}

	public void countDesert(int value)
	{

	}

	public void countDesertEnd()
	{
		mOperationGroup.deathCountDownEnd();
	}

	public void countDungeon(int value)
	{

	}

	public void countDungeonEnd()
	{
		mOperationGroup.deathCountDownEnd();
	}

	public void onResume()
	{

	}

	public void start()
	{
		resetDynamicNumbers();
	}

	private void resetDynamicNumbers()
	{
		GameData.reset();
		updateScore();
	}

	/**
	 * Resets like retry but without the observer call or the ad handling, and also switches the
	 * gesture receiver to the one registered for model.
	 */
	public void onRestart(int model)
	{
		mOperationGroup.setVisible(false);
		mPauseGroup.setVisible(false);
		mTeachGroup.setVisible(true);
		mTeachGroup.reset();
		resetDynamicNumbers();
		enableGestureReceiver(mGestureReceiverActors.get(model));
	}

	@Override
	public void update(int msgType)
	{

	}

	@Override
	public boolean keyDown(int keyCode)
	{
		boolean result = true;

		// escape, 4: back
		if (keyCode == Input.Keys.ESCAPE || keyCode == 4)
		{
			// A showing full-screen ad takes the back press alone: both ads close and nothing else
			// changes.
			if (ZigzagCrossingGame.getInstance().isFullScreenAdShowing())
			{
				ZigzagCrossingGame.getInstance().closeFullScreenAd();
				ZigzagCrossingGame.getInstance().closeSmallScreenAd();
			}
			else
			{
				// When the game-over panel is up and its back() returns false, the panel closes
				// and the display screen is shown. The press then still falls through to the pause
				// toggle below.
				if (mGameOver.isVisible())
				{
					ZigzagCrossingGame.getInstance().closeFullScreenAd();
					if (mGameOver.back())
					{
						return result;
					}
					else
					{
						mGameOver.setVisible(false);
						ZigzagCrossingGame.getInstance().showDisplayScreen();
						ZigzagCrossingGame.getInstance().closeFeatureView();
						ZigzagCrossingGame.getInstance().closeFullScreenAd();
					}
				}
				if(mPauseGroup.isVisible())
				{
					resume();
				}
				else
				{
					pause();
				}
			}
		}
		else
		{
			// Other keys get the default Stage handling; back and escape are always reported as
			// handled.
			result = super.keyDown(keyCode);
		}

		return result;
	}
}
