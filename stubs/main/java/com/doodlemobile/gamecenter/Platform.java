/*
 * Stand-in for the ad SDK's Platform (feature view, small and full-screen ads, more games, server
 * time). It shows no ads: it remembers which are shown, calls the close listener when the small ad
 * closes, counts the full-screen ad and more-games requests (no full-screen ad is ever showing, so
 * none waits to be closed), and answers the server time from this machine's clock.
 */
package com.doodlemobile.gamecenter;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
    private static boolean sReady;
    private static boolean sFeatureViewShowing;
    private static boolean sSmallScreenShowing;
    private static int sFullScreenRequests;
    private static int sMoreGamesRequests;
    private static Resources.FullScreenCloseListener sCloseListener;

    public interface ServerTimeListener {
        void onServerTime(long seconds);
    }

    /** An ad can be shown once the Activity has started the SDK. */
    public static void onCreate() {
        sReady = true;
    }

    public static boolean isSmallScreenReady() {
        return sReady;
    }

    public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
        sCloseListener = listener;
    }

    public static void showFeatureView() {
        sFeatureViewShowing = true;
    }

    public static void closeFeatureView() {
        sFeatureViewShowing = false;
    }

    public static void showSmallScreen() {
        sSmallScreenShowing = sReady;
    }

    public static void closeSmallScreen() {
        if (sSmallScreenShowing) {
            sSmallScreenShowing = false;
            if (sCloseListener != null)
                sCloseListener.onFullSCreenClosed();
        }
    }

    public static boolean isSmallScreenShowing() {
        return sSmallScreenShowing;
    }

    public static void showFullScreen() {
        sFullScreenRequests++;
    }

    public static void closeFullScreen() {
    }

    public static boolean isFullScreenShowing() {
        return false;
    }

    public static int getFullScreenRequests() {
        return sFullScreenRequests;
    }

    public static void showMoreGames() {
        sMoreGamesRequests++;
    }

    public static int getMoreGamesRequests() {
        return sMoreGamesRequests;
    }

    public static void getServerTime(ServerTimeListener listener) {
        listener.onServerTime(System.currentTimeMillis() / 1000);
    }
}
