/*
 * Starts the real Activity through GameDriver and waits until the menu follows the loading screen.
 * It then checks three things the loading step leaves behind: the first-run flag in the Activity's
 * "data" preferences, the sound setting and the track being played.
 */
package com.solritor.zigzagcrossing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theActivityStartsTheGameAndTheMenuFollowsTheLoadingScreen() throws Exception {
		ActivityController<ZigzagCrossingApplication> controller = GameDriver.startToMenu();
		// Loading stored the first-run settings in the Activity's own preferences.
		assertTrue(controller.get().getSharedPreferences("data", 0).getBoolean("gameInited", false));
		assertTrue(PreferenceHelper.isSoundOpened());
		// currentMusic finds the playing music object in the audio sources map by identity and
		// returns its key, so the menu track is named by its file.
		assertEquals("menu.ogg", GameDriver.currentMusic());
	}
}
