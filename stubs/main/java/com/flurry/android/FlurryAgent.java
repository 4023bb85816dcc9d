/*
 * Stand-in for the Flurry analytics SDK: each event and its parameters go to the Android log
 * under the tag FlurryAgent.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static final String TAG = "FlurryAgent";

    public static void onEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, eventId + " " + parameters);
    }
}
