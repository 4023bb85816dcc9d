/*
 * Opens the settings from the menu and checks the music, sound and alarm toggles. Each starts ON,
 * and one tap turns its label to OFF. The tap also clears the saved preference and turns the
 * setting off in the running game or in AlarmManagement. Another tap turns music back on. The
 * credits button must show and then hide its panel, and both the back button and a tap on the
 * backdrop close the settings.
 */
package com.solritor.zigzagcrossing.scenes.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solritor.notificationmanagement.AlarmManagement;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Returns the text of a Label read by field name from the menu stage.
	 */
	private static String text(Object menu, String label) throws Exception {
		return GameDriver.<Label>field(menu, label).getText().toString();
	}

	@Test
	public void eachToggleSaysItsStateKeepsItAndAppliesIt() throws Exception {
		GameDriver.startToMenu();
		Object menu = GameDriver.screenField("mMenuStage");
		GameDriver.tap((Actor) GameDriver.field(menu, "mSettingButton"));
		Actor settings = GameDriver.field(menu, "mSettingGroup");
		assertTrue(settings.isVisible());
		assertEquals("MUSIC ON", text(menu, "mMusicDesc"));
		assertEquals("SOUND ON", text(menu, "mSoundDesc"));
		assertEquals("ALARM ON", text(menu, "mNotificationDesc"));

		GameDriver.tap((Actor) GameDriver.field(menu, "mMusicButton"));
		GameDriver.tap((Actor) GameDriver.field(menu, "mSoundButton"));
		GameDriver.tap((Actor) GameDriver.field(menu, "mNotificationButton"));
		assertEquals("MUSIC OFF", text(menu, "mMusicDesc"));
		assertEquals("SOUND OFF", text(menu, "mSoundDesc"));
		assertEquals("ALARM OFF", text(menu, "mNotificationDesc"));
		// Each toggle is checked in two places: the saved preference, and either the running game
		// or, for the alarm, AlarmManagement.
		assertFalse(PreferenceHelper.isMusicOpened());
		assertFalse(PreferenceHelper.isSoundOpened());
		assertFalse(PreferenceHelper.isAlarmOpened());
		assertFalse(ZigzagCrossingGame.getInstance().isMusicOpened());
		assertFalse(ZigzagCrossingGame.getInstance().isSoundOpened());
		assertFalse(AlarmManagement.getInstance().isEnable());

		// Only music is tapped again, so a second tap must turn it back on.
		GameDriver.tap((Actor) GameDriver.field(menu, "mMusicButton"));
		assertEquals("MUSIC ON", text(menu, "mMusicDesc"));
		assertTrue(PreferenceHelper.isMusicOpened());

		// Credits shows its panel, a second tap hides it.
		Actor credits = ((Group) settings).getChildren().peek();
		GameDriver.tap((Actor) GameDriver.field(menu, "mCreditsButton"));
		// Visibility is read after 0.7 s, once the panel's show or hide has run.
		GameDriver.play(0.7f);
		assertTrue(credits.isVisible());
		GameDriver.tap((Actor) GameDriver.field(menu, "mCreditsButton"));
		GameDriver.play(0.7f);
		assertFalse(credits.isVisible());

		GameDriver.tap((Actor) GameDriver.field(menu, "mBackButton"));
		assertFalse(settings.isVisible());
		// The backdrop closes it too.
		GameDriver.tap((Actor) GameDriver.field(menu, "mSettingButton"));
		assertTrue(settings.isVisible());
		GameDriver.tap(240, 640);
		assertFalse(settings.isVisible());
	}
}
