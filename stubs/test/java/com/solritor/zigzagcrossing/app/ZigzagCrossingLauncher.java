/*
 * Starts the game as a device would: Robolectric builds ZigzagCrossingApplication, whose
 * initialize opens the game's window (ShadowAndroidApplication). Until the window closes, the
 * Android main thread is run a frame at a time, so that what the game posts to it runs and its
 * clock moves on. Run it with: mvn test -Dtest=ZigzagCrossingLauncher
 */
package com.solritor.zigzagcrossing.app;

import android.os.Looper;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZigzagCrossingLauncher {

    @Test
    public void play() throws Exception {
        ActivityController<ZigzagCrossingApplication> controller = start();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowAndroidApplication.getGameThread().isAlive();
            }
        }, Long.MAX_VALUE);
        controller.pause().stop().destroy();
    }

    /** Builds the Activity and so starts the game in its window. */
    public static ActivityController<ZigzagCrossingApplication> start() {
        return Robolectric.buildActivity(ZigzagCrossingApplication.class).setup();
    }

    /**
     * Runs the main thread a frame at a time until the condition holds; false when the time runs
     * out or the game's window has closed first.
     */
    public static boolean waitUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long start = System.currentTimeMillis();
        while (!condition.call()) {
            if (System.currentTimeMillis() - start > timeoutMillis)
                return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        return true;
    }

    /** Runs the task on the game's thread, between two frames, and waits for it. */
    public static void onGameThread(final Runnable task) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                task.run();
                done.set(true);
            }
        });
        boolean ran = waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get();
            }
        }, 10000);
        if (!ran)
            throw new IllegalStateException("the game's thread did not run the task");
    }
}
