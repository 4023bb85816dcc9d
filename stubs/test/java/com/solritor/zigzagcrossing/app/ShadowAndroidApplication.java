/*
 * Stand-in for the device's GL surface: a Robolectric shadow of libGDX's AndroidApplication.
 * initialize runs the game in a 480x800 LWJGL3 window on a thread of its own, as a device runs it
 * on its GL thread; the window's application answers Android as its type, as the device's does.
 * onResume and onPause only do what Activity does, since there is no GL surface to resume or pause.
 */
package com.solritor.zigzagcrossing.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(AndroidApplication.class)
public class ShadowAndroidApplication extends ShadowActivity {
    private static Thread sGameThread;

    @RealObject
    private Activity mRealActivity;

    /** The thread that runs the game's window, or null before initialize. */
    public static Thread getGameThread() {
        return sGameThread;
    }

    @Implementation
    protected void initialize(final ApplicationListener listener, AndroidApplicationConfiguration config) {
        final Lwjgl3ApplicationConfiguration windowConfig = new Lwjgl3ApplicationConfiguration();
        windowConfig.setTitle(mRealActivity.getTitle().toString());
        windowConfig.setWindowedMode(480, 800);
        windowConfig.setResizable(false);
        sGameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                new Lwjgl3Application(listener, windowConfig) {
                    @Override
                    public ApplicationType getType() {
                        return ApplicationType.Android;
                    }
                };
            }
        }, "GLThread");
        // A device ends its GL thread with the process; so does the JVM when the tests are done.
        sGameThread.setDaemon(true);
        sGameThread.start();
    }

    @Implementation
    protected void onResume() {
        reflector(ActivityReflector.class, mRealActivity).onResume();
    }

    @Implementation
    protected void onPause() {
        reflector(ActivityReflector.class, mRealActivity).onPause();
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onResume();

        @Direct
        void onPause();
    }
}
