/*
 * Walks the menu's exit dialog. Back opens it together with the small ad, with the Yes button at y
 * 40. A second Back closes only the ad, and the buttons move to y 300. More Games makes one
 * request and No hides the dialog. After Back reopens it, Yes must end the game thread.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ShadowAndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void backOpensTheExitDialogAroundTheSmallAdAndYesEndsTheGame() throws Exception {
		GameDriver.startToMenu();
		Object menu = GameDriver.screenField("mMenuStage");
		final Actor exit = GameDriver.field(menu, "mExitGroup");
		Actor yes = GameDriver.field(exit, "mYes");

		GameDriver.key(Input.Keys.BACK);
		GameDriver.play(0.2f);
		assertTrue(exit.isVisible());
		// Platform reports the small ad showing only if showSmallScreen ran after onCreate made it
		// ready.
		assertTrue(Platform.isSmallScreenShowing());
		assertEquals(40, yes.getY(), 0);

		// Back closes the small ad first; the buttons move back where the ad was.
		GameDriver.key(Input.Keys.BACK);
		GameDriver.play(0.8f);
		// closeSmallScreen acts only while the ad shows, so the close listener is called once.
		assertFalse(Platform.isSmallScreenShowing());
		assertTrue(exit.isVisible());
		// The y is read after 0.8 s of play, once the buttons have moved.
		assertEquals(300, yes.getY(), 0);

		GameDriver.tap((Actor) GameDriver.field(exit, "mMoreGames"));
		GameDriver.play(0.2f);
		assertEquals(1, Platform.getMoreGamesRequests());
		GameDriver.tap((Actor) GameDriver.field(exit, "mNo"));
		assertFalse(exit.isVisible());

		GameDriver.key(Input.Keys.BACK);
		assertTrue(exit.isVisible());
		GameDriver.tap(yes);
		// The test ends only when the GLThread started by initialize has stopped running.
		GameDriver.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !ShadowAndroidApplication.getGameThread().isAlive();
			}
		});
	}
}
