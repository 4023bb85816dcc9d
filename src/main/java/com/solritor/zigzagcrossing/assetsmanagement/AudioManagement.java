/*
 * Plays the game's sound effects and background music through libGDX, caching each loaded Sound
 * and Music by file name under sound/ so that a name is loaded once until dispose empties the
 * caches. Effects go through playSound. It applies two priority levels and a minimum gap that
 * update counts down, then hands the chosen Sound to one background thread that makes the actual
 * play call. Starting a music track stops every other cached track, and every track loops. The
 * static initializer already loads files through Gdx.audio, so the class must first be used after
 * libGDX has started.
 */
package com.solritor.zigzagcrossing.assetsmanagement;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AudioManagement {
    private static final String BASEPATH = "sound/";
    private static final String ME302C = "ME302C";

    /**
     * Last effect chosen by playSound; a new effect stops it first, except a normal effect that
     * follows a high-priority one.
     */
    private static Sound mCurrentSound;
    /**
     * Track chosen by the last playMusic(String); playMusic() and stopMusic() act on it.
     */
    private static Music mCurrentMusic;

    private static Map<String, Sound> sSoundSources;
    private static Map<String, Music> sMusicSources;

    private static AsyncPlaySound asyncPlaySound = new AsyncPlaySound();

    /**
     * Minimum seconds between effects: init sets it to 0.4 on the ME302C model and to 0.1 on every
     * other model.
     */
    private static float soundGap = 0.1f;

    private static boolean me302c = false;

    /**
     * Seconds left of the current gap; playSound sets it to soundGap after a play and update
     * counts it down, and zero or below means the gap has passed.
     */
    private static float mTimeState = soundGap;

    public static class SoundFileNames {
        public final static String MUSICMENU 			= "menu.ogg";					//背景音乐.菜单界面
        public final static String MUSICPLAY 			= "play.ogg";					//背景音乐.游戏界面

        public final static String SOUNDBUTTON 			= "button.ogg";					//音效
        public final static String SOUNDGETITEM			= "getItem.ogg";

        public final static String SOUNDHEROJUMP 		= "jump 5.ogg";
        public final static String SOUNDHERODROP 		= "drop.ogg";
        public final static String SOUNDHEROSPIKE 		= "spike.ogg";
        public final static String SOUNDHEROHOT 		= "hot.ogg";
        public final static String SOUNDHEROFREEZE 		= "freeze.ogg";
        public final static String SOUNDHERODRAWN 		= "drawn.ogg";
        public final static String SOUNDHEROPOISON 		= "poison.ogg";
        public final static String SOUNDARROW           = "arrow.ogg";
        public final static String SOUNDHERODIE         = "die.ogg";
        public final static String SOUNDHERODIE_MAN     = "die_man.ogg";
        public final static String SOUNDHERODIE_WOMEN 	= "die_woman.ogg";
        public final static String SOUNDHERODIE_BEAST 	= "die_beast.ogg";
        public final static String SOUNDHERODIE_BIRD 	= "die_bird.ogg";
        public final static String SOUNDHERODIE_NORMALANIMAL = "die_normalAnimal.ogg";

        public final static String SOUNDBALLOON         = "balloon.ogg";
        public final static String SOUNDCOUNT           = "count.ogg";
    }

    private static final String SONYMT25i = "MT25i";

    static {
        // Loads the death sounds into the cache up front, so later death effects are served from
        // the map.
        init();
        getSound(SoundFileNames.SOUNDHERODIE);
        getSound(SoundFileNames.SOUNDHERODIE_BEAST);
        getSound(SoundFileNames.SOUNDHERODIE_BIRD);
        getSound(SoundFileNames.SOUNDHERODIE_MAN);
        getSound(SoundFileNames.SOUNDHERODIE_WOMEN);
        getSound(SoundFileNames.SOUNDHERODIE_NORMALANIMAL);
    }

    public static void update(float delta) {
        // Counted down every frame; the floor at -1000000 puts it back to 0, which still reads as
        // a passed gap, so long idle stretches keep the value small.
        mTimeState -= delta;
        if (mTimeState <= -1000000f)
            mTimeState = 0;
    }

    /**
     * After this, playMusic() does nothing until a track is chosen again, and any get call reloads
     * its file.
     */
    public static void dispose() {
        dispose(sSoundSources);
        dispose(sMusicSources);
        mCurrentSound = null;
        mCurrentMusic = null;
    }

    /**
     * Disposes every cached file and empties the map. The next get call for a name loads the file
     * again.
     */
    private static <T extends Disposable> void dispose(Map<String, T> source) {
        for (T t : source.values()) {
            t.dispose();
        }
        source.clear();
    }

    private static void initSound() {
        if (sSoundSources == null) {
            sSoundSources = new HashMap<String, Sound>();
        }
    }

    private static void initMusic() {
        if (sMusicSources == null) {
            sMusicSources = new HashMap<String, Music>();
        }
    }

    private static void init() {
        if (asyncPlaySound == null) {
            asyncPlaySound = new AsyncPlaySound();
        }
        // Build.MODEL is the Android device model string; on ME302C the gap is longer and the
        // me302c flag also makes normal effects wait for it.
        if (Build.MODEL.equals(ME302C)) {
            soundGap = 0.4f;
            me302c = true;
        } else {
            soundGap = 0.1f;
        }


        initSound();
        initMusic();
    }

    private static Sound getSound(String name) {
        initSound();
        Sound sound = sSoundSources.get(name);
        if (sound == null) {
            sound = Gdx.audio.newSound(Gdx.files.internal(BASEPATH + name));
            sSoundSources.put(name, sound);
        }
        return sound;
    }

    private static Music getMusic(String name) {
        initMusic();
        Music music = sMusicSources.get(name);
        if (music == null) {
            music = Gdx.audio.newMusic(Gdx.files.internal(BASEPATH + name));
            sMusicSources.put(name, music);
        }
        // Looping is set on every request, cached or newly loaded, so each track repeats until it
        // is stopped.
        if (music != null)
            music.setLooping(true);
        return music;
    }

    private static int mCurrentSoundPriority = 0;

    /**
     * Does nothing unless sound is enabled in ZigzagCrossingGame; priority 1 always interrupts,
     * while priority 0 yields to a preceding high-priority effect until the gap has passed. The
     * Sound is returned even when nothing is played.
     */
    private static Sound playSound(String soundName, int priority) {
        Sound sound = getSound(soundName);
        if (sound != null && ZigzagCrossingGame.getInstance().isSoundOpened()) {
            if (priority == 1) {// 高优先级
                if (mCurrentSound != null) {
                    try {
                        mCurrentSound.stop();
                    } catch (Throwable t) {
                    }
                }
                // The high-priority effect becomes current and restarts the gap, so normal effects
                // asked for during the next soundGap seconds are dropped.
                mCurrentSound = sound;
                mCurrentSoundPriority = 1;
                asyncPlaySound.play(mCurrentSound);
                mTimeState = soundGap;
            } else {
                // A normal effect after a high-priority one plays only once the gap is over, and
                // it does not become mCurrentSound or restart the gap. Example with a 0.1 s gap:
                // spike at 0, a button at 0.05 is dropped, and a button at 0.12 plays.
                if (mCurrentSoundPriority == 1) {
                    if (mTimeState <= 0) {
                        asyncPlaySound.play(sound);
                        mCurrentSoundPriority = 0;
                    }
                } else {
                    // Normal after normal: the previous effect is stopped before the new one is
                    // started.
                    if (mCurrentSound != null) {
                        try {
                            mCurrentSound.stop();
                        } catch (Exception e) {

                        }
                    }

                    // On ME302C, two normal effects within 0.4 s mean the second one stops the
                    // first without starting its own.
                    if (me302c) {
                        if (mTimeState <= 0) {
                            asyncPlaySound.play(sound);
                            mCurrentSoundPriority = 0;
                            mCurrentSound = sound;
                            mTimeState = soundGap;
                        }
                    } else {
                        // On other models a normal effect plays at once and restarts the gap.
                        asyncPlaySound.play(sound);
                        mCurrentSoundPriority = 0;
                        mCurrentSound = sound;
                        mTimeState = soundGap;
                    }
                }
            }
        }
        return sound;
    }

    /**
     * Restarts the current track without checking the music setting, unlike playMusic(String).
     */
    public static void playMusic() {
        if (mCurrentMusic != null) {
            mCurrentMusic.play();
        }
    }

    public static void stopMusic() {
        if (mCurrentMusic != null) {
            mCurrentMusic.stop();
        }
    }

    /**
     * Stops every other cached track and makes this one current. It is started only when it is not
     * already playing and music is enabled, so asking again for the running track does not restart
     * it.
     */
    private static void playMusic(String musicName) {
        Music music = getMusic(musicName);
        Collection<Music> musicSources = sMusicSources.values();
        for (Music cachedMusic : musicSources) {
            if (music != cachedMusic) {
                cachedMusic.stop();
            }
        }
        mCurrentMusic = music;
        if (music != null && !music.isPlaying() && ZigzagCrossingGame.getInstance().isMusicOpened()) {
            music.play();
        }
    }

    public static void playMusicMenu() {
        playMusic(SoundFileNames.MUSICMENU);
    }

    public static void playMusicPlay() {
        playMusic(SoundFileNames.MUSICPLAY);
    }

    public static void playSoundButton() {
        playSound(SoundFileNames.SOUNDBUTTON, 0);
    }

    public static void playSoundGetItem () {
        playSound(SoundFileNames.SOUNDGETITEM, 0);
    }

    public static void playSoundHeroJump() {
        playSound(SoundFileNames.SOUNDHEROJUMP, 0);
    }

    /**
     * A drop plays the same role-specific death sound as playSoundHeroDie(int).
     */
    public static void playSoundHeroDrop(int heroType) {
        playSoundHeroDie(heroType);
    }

    public static void playSoundHeroSpike() {

        playSound(SoundFileNames.SOUNDHEROSPIKE, 1);
    }

    public static void playSoundHeroHot() {
        playSound(SoundFileNames.SOUNDHEROHOT, 1);
    }

    public static void playSoundHeroFreeze() {
        playSound(SoundFileNames.SOUNDHEROFREEZE, 1);
    }

    public static void playSoundHeroDrawn() {
        playSound(SoundFileNames.SOUNDHERODRAWN, 1);
    }

    public static void playSoundHeroPoison() {
        playSound(SoundFileNames.SOUNDHEROPOISON, 1);
    }

    public static void playSoundHeroDie() {
        playSound(SoundFileNames.SOUNDHERODIE, 1);
    }

    /**
     * Maps a hero role to a death sound played at high priority. For example, role 11 gives
     * die_beast.ogg, and unlisted roles such as 0 or 8 play nothing.
     */
    public static void playSoundHeroDie(int heroRole) {
        String soundName = null;
        switch (heroRole) {
            case 1:
            case 2:
            case 3:
            case 4:
                soundName = SoundFileNames.SOUNDHERODIE_BIRD;
                break;
            case 5:
            case 6:
            case 7:
            case 10:
                soundName = SoundFileNames.SOUNDHERODIE_NORMALANIMAL;
                break;
            case 9:
            case 15:
            case 17:
            case 18:
                soundName = SoundFileNames.SOUNDHERODIE_MAN;
                break;
            case 11:
                soundName = SoundFileNames.SOUNDHERODIE_BEAST;
                break;
            case 12:
            case 14:
            case 16:
                soundName = SoundFileNames.SOUNDHERODIE;
                break;
            case 13:
            case 19:
                soundName = SoundFileNames.SOUNDHERODIE_WOMEN;
                break;
            default:
                break;
        }

        if (soundName != null) {
            playSound(soundName, 1);
        }
    }

    public static void playSoundArrow() {
        playSound(SoundFileNames.SOUNDARROW, 0);
    }

    public static void playSoundBalloon() {
        playSound(SoundFileNames.SOUNDBALLOON, 0);
    }

    public static void playSoundWheel() {
    }

    public static void stopSoundWheel() {
    }

    public static void pauseSoundWheel() {
    }

    public static void resumeSoundWheel() {
    }

    public static void playSoundCount() {
        playSound(SoundFileNames.SOUNDCOUNT, 0);
    }

    /**
     * Moves Sound.play onto one worker thread. play stores the newest sound under lock and wakes
     * the worker, which plays whatever sound is stored when it next holds the lock. Requests made
     * before the worker gets there replace each other, so only the last one is played.
     */
    private static class AsyncPlaySound {
        final Object lock = new Object();
        boolean isRun = false;
        Sound sound;
        MyThread myThread;

        public AsyncPlaySound() {

        }

        public void play(Sound sound) {
            synchronized (lock) {
                // The worker is created on the first request and loops for the life of the
                // process.
                if (myThread == null) {
                    myThread = new MyThread();
                    myThread.start();
                }

                // Stops every playing instance of the previously handed sound before replacing it.
                if (this.sound != null) {
                    try {
                        this.sound.stop();
                    } catch (Throwable t) {
                    }
                }
                this.sound = sound;
                isRun = true;
                // Wakes the worker if it is waiting in playSoundRun.
                lock.notify();
            }
        }

        public class MyThread extends Thread {
            @Override
            public void run() {
                // An interrupt is printed and the loop goes back to waiting.
                while (true) {
                    try {
                        playSoundRun();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Waits until a request is pending, plays the stored sound once and clears the flag; play
         * runs while lock is held, so a concurrent play call waits until it returns.
         */
        public void playSoundRun() throws InterruptedException {
            synchronized (lock) {
                while (!isRun) {
                    lock.wait();
                }

                if (isRun) {
                    if (sound != null) {
                        sound.play();
                    }
                    isRun = false;
                }

            }
        }
    }
}
