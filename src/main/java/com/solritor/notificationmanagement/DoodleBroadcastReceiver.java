/*
 * Base receiver whose own onReceive ignores every broadcast; it holds notification ids used by
 * subclasses such as the login reminder.
 */
package com.solritor.notificationmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DoodleBroadcastReceiver extends BroadcastReceiver {
    public final static int NOTIFICATION_LOGIN = 1;// 登录的推送
    public final static int NOTIFICATION_FULLLIFE = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
