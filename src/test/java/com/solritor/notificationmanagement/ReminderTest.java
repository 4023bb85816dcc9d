/*
 * Leaves the game from the menu and checks the reminder cycle. Stopping schedules an RTC alarm for
 * eight o'clock the next morning, and firing it posts an auto-cancelling notification that opens
 * the Activity. Starting again cancels the alarm, and with the setting off, stopping schedules
 * nothing.
 */
package com.solritor.notificationmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solritor.zigzagcrossing.GameDriver;
import com.solritor.zigzagcrossing.app.ZigzagCrossingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Test
	public void leavingTheGameSetsTheMorningReminderWhoseNotificationOpensTheGame() throws Exception {
		ActivityController<ZigzagCrossingApplication> controller = GameDriver.startToMenu();
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

		// Pause comes before stop, as on a device, and the alarm is read after stop.
		controller.pause().stop();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// RTC does not wake a sleeping device; the alarm fires when the device next wakes.
		assertEquals(AlarmManager.RTC, alarm.getType());
		// Tomorrow's day of year. Both calendars are built the same way, so the comparison also
		// holds across the new year.
		Calendar expected = Calendar.getInstance();
		expected.add(Calendar.DAY_OF_YEAR, 1);
		Calendar trigger = Calendar.getInstance();
		trigger.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(expected.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
		assertEquals(8, trigger.get(Calendar.HOUR_OF_DAY));
		// Minute and second are never negative, so a zero sum means both are zero, which is
		// exactly 8:00:00.
		assertEquals(0, trigger.get(Calendar.MINUTE) + trigger.get(Calendar.SECOND));

		// The alarm's broadcast reaches the receiver, which posts the notification.
		alarm.operation.send();
		// Idling the main looper delivers the broadcast, so the receiver has run before the
		// notification is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(DoodleBroadcastReceiver.NOTIFICATION_LOGIN);
		assertNotNull(notification);
		// Auto-cancel removes the notification when it is tapped.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(com.doodlemobile.gamecenter.R.drawable.ic_plusone_medium_off_client, notification.icon);
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ZigzagCrossingApplication.class.getName(), opened.getComponent().getClassName());

		// Coming back cancels it; with the setting off, leaving sets none.
		controller.start();
		// After the Activity starts again, no alarm is pending.
		assertNull(alarms.getNextScheduledAlarm());
		// This is the same setting that isAlarmOpened reads back in the game.
		AlarmManagement.getInstance().setEnable(false);
		controller.stop();
		assertNull(alarms.getNextScheduledAlarm());
	}
}
