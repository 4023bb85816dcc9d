package com.solritor.zigzagcrossing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.solritor.zigzagcrossing.app.ZigzagCrossingApplication;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.app.ZigzagCrossingLauncher;
import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.GameData;
import com.solritor.zigzagcrossing.scenes.entity.Hero;
import com.solritor.zigzagcrossing.scenes.entity.World;
import com.solritor.zigzagcrossing.screens.DisplayScreen;
import com.solritor.zigzagcrossing.screens.GameSceneScreen;
import com.solritor.zigzagcrossing.screens.MenuScreen;
import com.solritor.zigzagcrossing.ui.actors.SimpleButton;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the game as the launcher does and plays it through its own input, on the game's thread.
 * One game a test class: the window's GL objects live in static caches.
 */
public class GameDriver {

	/** Starts the Activity and waits for the menu, past the loading screen. */
	public static ActivityController<ZigzagCrossingApplication> startToMenu() throws Exception {
		ActivityController<ZigzagCrossingApplication> controller = ZigzagCrossingLauncher.start();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ZigzagCrossingGame.getInstance().getScreen() instanceof MenuScreen;
			}
		});
		// The menu has been set, not yet drawn: let it run a few frames, as a player sees it.
		play(0.3f);
		return controller;
	}

	/** From the menu, Play; returns the hero screen's stage once it has settled. */
	public static Object startToHeroScreen() throws Exception {
		startToMenu();
		tap((Actor) field(screenField("mMenuStage"), "mPlayButton"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ZigzagCrossingGame.getInstance().getScreen() instanceof DisplayScreen;
			}
		});
		play(1f);
		return screenField("mDisplayStage");
	}

	/** From the menu: Play, then Choose on the hero screen; returns the world of the round. */
	public static World startRound() throws Exception {
		tap((Actor) field(startToHeroScreen(), "mChoose"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ZigzagCrossingGame.getInstance().getScreen() instanceof GameSceneScreen;
			}
		});
		// The screen changes in the middle of the frame that starts the round: read it after that frame.
		return onGame(new Callable<World>() {
			@Override
			public World call() throws Exception {
				return screenField("mWorld");
			}
		});
	}

	/**
	 * As playUntil, over up to five rounds: where a round ends first, Retry starts the next. What
	 * the roads hold is random, and a round may end before the goal comes in reach.
	 */
	public static boolean playRoundsUntil(World world, Body.BodyType goal, Callable<Boolean> condition) throws Exception {
		for (int round = 0; round < 5; round++) {
			if (playUntil(world, goal, condition))
				return true;
			play(1.5f);
			tap((Actor) field(field(screenField("mStage"), "mGameOver"), "mRetry"));
		}
		return false;
	}

	/**
	 * Plays the round to the given score, then walks the hero off the side of the road (or, where
	 * something blocks the way, waits for the road to drop), and waits for the game-over panel;
	 * returns it.
	 */
	public static Actor loseRound(final World world, final int score) throws Exception {
		playUntil(world, null, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameData.Score >= score;
			}
		});
		for (int i = 0; i < 60 && (i == 0 || world.isPlaying()); i++) {
			tap(380, 400);
			play(0.4f);
		}
		final Actor gameOver = field(screenField("mStage"), "mGameOver");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return gameOver.isVisible() && gameOver.getColor().a == 1;
			}
		});
		return gameOver;
	}

	/** A field of the screen shown now. */
	public static <T> T screenField(String name) throws Exception {
		return field(ZigzagCrossingGame.getInstance().getScreen(), name);
	}

	/** Waits until the hero stands still with no move queued, or the round has ended. */
	public static void waitForHero(final World world) throws Exception {
		// A move taken from the queue starts on the hero's next frame.
		play(0.1f);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				// A hero that dies mid-move (poison runs out) keeps the move it was given for good.
				if (!(world.isPlaying() || world.isPreparing()))
					return true;
				Hero hero = field(world, "hero");
				return hero.isStatic() && ((Array<?>) field(world, "mTasks")).size == 0;
			}
		});
	}

	/**
	 * Plays as a player would, tapping the side that PlayBot picks on its way to the goal, until the condition holds, the
	 * round ends or a minute has passed; returns whether the condition held.
	 */
	public static boolean playUntil(World world, Body.BodyType goal, final Callable<Boolean> condition) throws Exception {
		final PlayBot bot = new PlayBot(world, goal);
		long start = System.currentTimeMillis();
		while (!onGame(condition)) {
			if (!(world.isPlaying() || world.isPreparing()) || System.currentTimeMillis() - start > 60000)
				return false;
			int side = onGame(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					return bot.choose();
				}
			});
			if (side == 0) {
				play(0.05f);
				continue;
			}
			tap(side < 0 ? 100 : 380, 400);
			// A player rests a moment on each block.
			waitForHero(world);
			play(0.1f);
		}
		return true;
	}

	/** Waits up to 30 s; fails when the condition never holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		if (!ZigzagCrossingLauncher.waitUntil(condition, 30000))
			throw new AssertionError("timed out");
	}

	/** Lets the game run for the given seconds. */
	public static void play(float seconds) throws Exception {
		ZigzagCrossingLauncher.waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return false;
			}
		}, (long) (seconds * 1000));
	}

	public static <T> T onGame(final Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		ZigzagCrossingLauncher.onGameThread(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(task.call());
				} catch (Throwable e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() instanceof Error)
			throw (Error) failure.get();
		if (failure.get() != null)
			throw (Exception) failure.get();
		return result.get();
	}

	/** A player's tap on the middle of the actor, through the screen's input processor. */
	public static void tap(final Actor actor) throws Exception {
		onGame(new Callable<Void>() {
			@Override
			public Void call() {
				Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				actor.getStage().stageToScreenCoordinates(point);
				InputProcessor input = Gdx.input.getInputProcessor();
				input.touchDown((int) point.x, (int) point.y, 0, 0);
				input.touchUp((int) point.x, (int) point.y, 0, 0);
				return null;
			}
		});
	}

	/** A tap at a point of the 480x800 stage (y up). */
	public static void tap(final float x, final float y) throws Exception {
		onGame(new Callable<Void>() {
			@Override
			public Void call() {
				InputProcessor input = Gdx.input.getInputProcessor();
				input.touchDown((int) x, (int) (800 - y), 0, 0);
				input.touchUp((int) x, (int) (800 - y), 0, 0);
				return null;
			}
		});
	}

	/** A finger drawn across the screen at mid height, from one x to another. */
	public static void swipe(final float fromX, final float toX) throws Exception {
		onGame(new Callable<Void>() {
			@Override
			public Void call() {
				InputProcessor input = Gdx.input.getInputProcessor();
				input.touchDown((int) fromX, 400, 0, 0);
				for (int i = 1; i <= 10; i++)
					input.touchDragged((int) (fromX + (toX - fromX) * i / 10), 400, 0);
				input.touchUp((int) toX, 400, 0, 0);
				return null;
			}
		});
		play(1.5f);
	}

	/** The n-th button (from 0) among a dialog's children. */
	public static Actor button(Group dialog, int n) {
		for (Actor child : dialog.getChildren())
			if (child instanceof SimpleButton && n-- == 0)
				return child;
		return null;
	}

	public static void key(final int keyCode) throws Exception {
		onGame(new Callable<Void>() {
			@Override
			public Void call() {
				Gdx.input.getInputProcessor().keyDown(keyCode);
				return null;
			}
		});
	}

	/** The track that the game plays now, by its file name. */
	@SuppressWarnings("unchecked")
	public static String currentMusic() throws Exception {
		Field current = AudioManagement.class.getDeclaredField("mCurrentMusic");
		Field sources = AudioManagement.class.getDeclaredField("sMusicSources");
		current.setAccessible(true);
		sources.setAccessible(true);
		for (Map.Entry<String, ?> track : ((Map<String, ?>) sources.get(null)).entrySet())
			if (track.getValue() == current.get(null))
				return track.getKey();
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
				if (type == null)
					throw e;
			}
		}
	}
}
