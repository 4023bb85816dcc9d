/*
 * Stand-in for the ad SDK's full-screen resources: only the close listener that the game uses.
 */
package com.doodlemobile.gamecenter.fullscreen;

public class Resources {
    public interface FullScreenCloseListener {
        void onFullSCreenClosed();
    }
}
