/*
 * Sets up headless libGDX once when the class loads and gives each test a freshly created
 * CrayonDash driven by hand. The static block swaps in a GL that answers every call, fixed 800 by
 * 480 graphics with 1/60 s frames, input read from static touch fields, and audio whose sounds log
 * into calls. Tests change the touch through tap and hold, advance with frames, and read private
 * game state through field.
 */
package com.zalnelin.crayondash;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.zalnelin.crayondash.resources.DesktopAddons;
import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs CrayonDash headless on the test thread: fixed 1/60 s frames, a touch the test sets, a GL
 * that accepts every call, and sounds and platform services that record what the game asks of them.
 */
public abstract class HeadlessGame {
    static final float DELTA = 1 / 60f;
    /**
     * Static because the input stub reads them; startGame resets touched, while touchX and touchY
     * keep the last tap.
     */
    static boolean touched;
    static int touchX, touchY;
    /** Platform and sound calls in order, e.g. "login", "share 2", "jump.wav play". */
    static final List<String> calls = new ArrayList<>();

    static {
        // Starting the headless application fills the Gdx globals; the assignments below then
        // replace its gl, graphics, input and audio.
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    return answer(method.getReturnType());
                });
        Gdx.graphics = new MockGraphics() {
            public float getDeltaTime() { return DELTA; }
            public int getWidth() { return 800; }
            public int getHeight() { return 480; }
        };
        Gdx.input = new MockInput() {
            public boolean isTouched() { return touched; }
            public int getX() { return touchX; }
            public int getY() { return touchY; }
        };
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class},
                (proxy, method, args) -> method.getName().equals("newSound") ? recordingSound((FileHandle) args[0]) : null);
    }

    static Object answer(Class<?> type) {
        // Every generated GL handle comes back as 1, so a texture's handle reads 0 only after it
        // is deleted; booleans answer false, and void or object calls null.
        if (type == int.class) return 1;
        if (type == long.class) return 1L;
        if (type == boolean.class) return false;
        return type == String.class ? "" : null;
    }

    static Sound recordingSound(FileHandle file) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class},
                (proxy, method, args) -> {
                    // Logs e.g. "jump.wav play", naming the sound by its file and the call by its
                    // method name.
                    calls.add(file.name() + " " + method.getName());
                    return answer(method.getReturnType());
                });
    }

    /** The platform stand-in as the launcher hands it in, recording the calls the game makes. */
    static class RecordingAddons extends DesktopAddons {
        boolean signedIn;

        public void showAds(boolean show) { calls.add("showAds " + show); }
        public boolean getSignedInGPGS() { return signedIn; }
        /**
         * Logging in also marks the player signed in, so a later leaderboard tap skips the login.
         */
        public void loginGPGS() { calls.add("login"); signedIn = true; }
        public void getLeaderboardGPGS() { calls.add("leaderboard"); }
        public void share(int score) { calls.add("share " + score); }
        public boolean submitScoreGPPS(int score, boolean increment) {
            calls.add("submit " + score + " " + increment);
            return true;
        }
    }

    RecordingAddons addons;
    CrayonDash game;

    @Before
    public void startGame() {
        // Static state outlives a test, so touch and cheat are reset before a new game is made.
        touched = false;
        CrayonDash.cheat = false;
        addons = new RecordingAddons();
        game = new CrayonDash(addons);
        game.create();
        // Drops what create recorded so each test sees only its own calls.
        calls.clear();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    /** Holds a touch at screen x, y (y pointing down) for one frame. */
    void tap(int x, int y) {
        hold(x, y, 1);
    }

    /** Holds a touch at screen x, y (y pointing down) for n frames, then lifts it. */
    void hold(int x, int y, int n) {
        touchX = x;
        touchY = y;
        touched = true;
        frames(n);
        // The lift is seen from the next frames call on.
        touched = false;
    }

    /**
     * The cast is unchecked, so the caller's type must match the field; a missing field fails the
     * test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    <T> T field(String name) {
        try {
            Field f = CrayonDash.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

}
