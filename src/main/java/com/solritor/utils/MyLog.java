/*
 * Sends log lines through libGDX under one fixed tag.
 */
package com.solritor.utils;

import com.badlogic.gdx.Gdx;

public class MyLog {
    private static final String TAG = "CrossRoad";

    public static void log(String line) {
        Gdx.app.log(TAG, line);
    }
}
