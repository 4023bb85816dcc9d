/*
 * A lazily created singleton holds an on/off flag for notification alarms and pushes each change
 * to registered receivers.
 */
package com.solritor.notificationmanagement;

import com.badlogic.gdx.utils.Array;

public class AlarmManagement {
    public static AlarmManagement getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AlarmManagement();
        }
        return INSTANCE;
    }

    private AlarmManagement() {
        // This runs after the field initializer, so the flag starts false despite the true
        // default.
        enable = false;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // Every registered receiver is notified, even when the value is unchanged.
        updateAlarmStatusReceivers();
    }

    public boolean isEnable() {
        return enable;
    }

    private void updateAlarmStatusReceivers() {
        for (AlarmStatusReceiver receiver : mAlarmStatusReceiver) {
            receiver.updateStatus(enable);
        }
    }

    public void addAlarmStatusReceiver(AlarmStatusReceiver statusReceiver) {
        // Receivers are never removed, and a receiver added twice is notified twice.
        mAlarmStatusReceiver.add(statusReceiver);
    }

    public interface AlarmStatusReceiver {
        void updateStatus(boolean enable);
    }

    private static AlarmManagement INSTANCE;

    private boolean enable = true;

    private Array<AlarmStatusReceiver> mAlarmStatusReceiver = new Array<AlarmStatusReceiver>();
}
