/*
 * When the activity stops, a one-shot broadcast to LongTimeNoLoginAlarmBroadCastReceiver is
 * scheduled for 08:00 the next day; it is cancelled on construction, start and pause. The host
 * activity must forward its lifecycle calls. In the usual pause-then-stop order, the alarm set in
 * onStop survives while the app is in the background, and onStart removes it on return. Scheduling
 * happens only while AlarmManagement is enabled.
 */
package com.solritor.notificationmanagement;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solritor.common.math.DateUtils;

import java.util.Calendar;

/**
 * 一些定时的推送管理
 */
public class DoodleAlarm {

    private Activity mActivity;

    public DoodleAlarm(Activity activity) {
        mActivity = activity;
        clearAlarm();
    }

    public void onDestroy() {
    }

    public void onStop() {
        if (AlarmManagement.getInstance().isEnable()) {
            setAlarm();
        }
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
        clearAlarm();
    }

    public void onStart() {
        clearAlarm();
    }

    private void clearAlarm() {
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        // The request code 0, target class and action must match the PendingIntent built in
        // setAlarm, or cancel would miss the pending alarm.
        final PendingIntent intent = PendingIntent.getBroadcast(mActivity, 0, new Intent(mActivity, LongTimeNoLoginAlarmBroadCastReceiver.class).setAction(LongTimeNoLoginAlarmBroadCastReceiver.class.getName()), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(intent);

        final PendingIntent nextIntent = PendingIntent.getBroadcast(mActivity, 0, new Intent(mActivity, LongTimeNoLoginAlarmBroadCastReceiver.class).setAction(LongTimeNoLoginAlarmBroadCastReceiver.class.getName()), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(nextIntent);
    }

    // 设置定时：次日早上八点
    private void setAlarm() {
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = PendingIntent.getBroadcast(mActivity, 0, new Intent(mActivity, LongTimeNoLoginAlarmBroadCastReceiver.class).setAction(LongTimeNoLoginAlarmBroadCastReceiver.class.getName()), PendingIntent.FLAG_UPDATE_CURRENT);

        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Adds a day, then pins the clock fields in local time. Stopping at 22:30 targets 08:00
        // the next date; stopping at 01:00 also targets 08:00 the next date, 31 hours away rather
        // than 7.
        calendar.setTimeInMillis(currentTime + DateUtils.DAYTIMEMILLIS);

        calendar.set(Calendar.MINUTE, 0);// 设置定时的时间 分
        calendar.set(Calendar.HOUR_OF_DAY, 8);// 设置定时的时间 时
        calendar.set(Calendar.SECOND, 0);// 设置定时的时间 秒
        calendar.set(Calendar.MILLISECOND, 0);// 设置定时的时间 毫秒

        long triggerAtTime = calendar.getTimeInMillis();
        // RTC does not wake the device, and a matching intent replaces any earlier alarm.
        alarmManager.set(AlarmManager.RTC, triggerAtTime, intent);
    }
}
