/*
 * Handles the scheduled alarm broadcast by posting a status-bar notification; tapping it opens
 * ZigzagCrossingApplication with a dailybonus extra.
 */
package com.solritor.notificationmanagement;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.solritor.zigzagcrossing.app.ZigzagCrossingApplication;
import com.doodlemobile.gamecenter.R;

/**
 * 长时间没的有登录就推送游戏
 */
public class LongTimeNoLoginAlarmBroadCastReceiver extends DoodleBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        createLongTimeNoLoginNotification(context);
    }

    /**
     * 向长期不登陆的玩家推送一个通知：“You've got
     * a new free chance to play a Ballon-Shooting game!”
     */
    private void createLongTimeNoLoginNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is filled in field by field; setLatestEventInfo below adds the title,
        // the text and the tap action.
        Notification notification = new Notification();

        String tickerText = "You've got a new free chance to play a Ballon-Shooting game!";
        String contentTitle = "Zigzag Crossing";
        String contentText = "You've got a new free chance to play a Ballon-Shooting game!";

        notification.tickerText = tickerText;
        notification.icon = R.drawable.ic_plusone_medium_off_client;
        // The timestamp shown with the notification is the moment the broadcast arrives.
        notification.when = System.currentTimeMillis();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 5000;

        Intent notificationIntent = new Intent(context, ZigzagCrossingApplication.class);
        notificationIntent.putExtra("dailybonus", "dailybonus");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each post.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        // Because the id is fixed, a repeat post replaces the shown notification instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_LOGIN, notification);
    }
}
