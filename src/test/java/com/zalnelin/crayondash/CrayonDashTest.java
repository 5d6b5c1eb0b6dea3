/*
 * Plays CrayonDash through HeadlessGame frame by frame and checks each job a player sees: the
 * start screen, a run with landing, jump, glide and death, the sliding menu and its bands, cheat
 * mode, score submission, and resume and dispose. The helpers read private game fields by
 * reflection and build on each other: startRun leaves the start screen, land sets up one scoring
 * landing, and playToMenu uses both to reach a menu that takes taps. Taps give y as 480 minus the
 * world height because screen y points down.
 */
package com.zalnelin.crayondash;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.zalnelin.crayondash.objects.Crayon;
import com.zalnelin.crayondash.objects.Pencil;
import com.zalnelin.crayondash.resources.GameResources;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

/** One test a job of the game, played frame by frame as a user would. */
public class CrayonDashTest extends HeadlessGame {
    int mode() {
        return field("gameMode");
    }

    int score() {
        return field("score");
    }

    List<Pencil> pencils() {
        return field("obs");
    }

    /** Turns every pencil eraser-up (safe) or tip-up through setPoint, which forces a switch by the fourth call. */
    void setPencils(boolean safe) {
        for (Pencil pencil : pencils()) {
            while (pencil.isPointed() == safe) {
                pencil.setPoint();
            }
            // Re-sets the pencil at its own coordinates after the type change, the same order the
            // hit checks in RulesTest use before didHit.
            pencil.setPosition(pencil.x, pencil.y);
        }
    }

    void startRun() {
        // 31 frames of 1/60 s run just past the half second in which the start screen ignores
        // touches, then the tap at the screen centre starts the run.
        frames(31);
        tap(400, 240);
    }

    /**
     * Makes every pencil eraser-up and lines them up so that pencil 2 alone is under the crayon
     * (x 150-169) when it lands, 21 frames later at 2.5 px a frame.
     */
    void land() {
        setPencils(true);
        for (int i = 0; i < 22; i++) {
            // Pencil 2 starts at x 185 and after 21 frames of 2.5 px spans 132.5 to 182.5,
            // covering the crayon's 150 to 169; pencil 1 ends at 132.5 and pencil 3 starts at
            // 182.5, both clear. The list must hold at least 22 pencils.
            pencils().get(i).setPosition(85 + 50 * i, -117);
        }
        frames(21);
    }

    /** A run that scores one point, dies on a tip, and waits until the menu is in and takes touches. */
    void playToMenu() {
        startRun();
        land();
        setPencils(false);
        // The 100-frame bound ends the wait even if the game never switches to the menu.
        for (int i = 0; i < 100 && mode() != GameResources.MAIN_MENU; i++) {
            frames(1);
        }
        // 40 frames at 12.5 px a frame slide the menu from -500 to 0 and leave more than half a
        // second before the next touch.
        frames(40);
        // Leaves only what the menu taps trigger, for the exact-list checks.
        calls.clear();
    }

    @Test
    public void startLoadsEveryResourceAndIgnoresATouchInTheFirstHalfSecond() {
        for (Texture pencil : GameResources.PENCILS) {
            assertEquals("50x300", pencil.getWidth() + "x" + pencil.getHeight());
        }
        for (Texture crayon : GameResources.CRAYON) {
            assertEquals("19x100", crayon.getWidth() + "x" + crayon.getHeight());
        }
        assertEquals(54, GameResources.ERASER.getWidth());
        assertEquals(500, GameResources.THINGS.getHeight());
        assertEquals(180, GameResources.MENU_SUBMIT.getHeight());
        assertEquals(250, GameResources.GAMELOGO.getWidth());
        BitmapFont font = field("font");
        for (char c : "TapToStart Tap to Jump.  Hold to glide! Cheat Mode Activated!".toCharArray()) {
            assertTrue("glyph " + c, font.getData().hasGlyph(c));
        }

        // The touch stays down for all 25 frames, still under half a second, so the start screen
        // must hold throughout.
        touched = true;
        frames(25);
        assertEquals(GameResources.START_GAME, mode());
    }

    @Test
    public void aTouchAfterHalfASecondStartsARunWithScoreZero() {
        startRun();
        assertEquals(GameResources.MAIN_GAME, mode());
        assertEquals(0, score());
        assertEquals(List.of("moving.wav play"), calls);
    }

    @Test
    public void playScoresALandingOnceJumpsOnceGlidesAndDiesOnATip() {
        startRun();
        land();
        Crayon crayon = field("player");
        // Resting at y 148 on pencil 2 with score 1 shows the landing; five more frames on the
        // same pencil must not score again.
        assertEquals(148, crayon.y, 0);
        assertEquals(1, score());
        frames(5);
        assertEquals(1, score());

        touched = true;
        frames(2);
        assertEquals(1, calls.stream().filter("jump.wav play"::equals).count());
        // vy is the 35 jump speed less one frame of 200 per second, about 31.67.
        assertEquals(35 - 200 * DELTA, crayon.vy, 1e-3);
        frames(15);
        // Fifteen more held frames switch to gliding: the hit box is 100 wide and vy is -50 times
        // one frame, about -0.83.
        assertEquals(100, crayon.getHitBox().width, 0);
        assertEquals(-50 * DELTA, crayon.vy, 1e-4);

        touched = false;
        setPencils(false);
        for (int i = 0; i < 100 && !crayon.isDead(); i++) {
            frames(1);
        }
        assertTrue(crayon.isDead());
        assertTrue(calls.contains("dead.mp3 play"));
    }

    @Test
    public void aDeadCrayonFallsOutAndTheMenuSlidesInWithAds() {
        startRun();
        land();
        setPencils(false);
        Crayon crayon = field("player");
        while (mode() == GameResources.MAIN_GAME) {
            // A live crayon never sinks below the 148 it landed at, so it dies on the tip rather
            // than falling through.
            assertTrue(crayon.isDead() || crayon.y >= 148);
            frames(1);
        }
        assertEquals(GameResources.MAIN_MENU, mode());
        // The menu enters at x -500, is halfway after 20 frames and stops at 0 after 40 more
        // rather than overshooting.
        assertEquals(-500, (float) field("menuX"), 0);
        assertTrue(calls.contains("showAds true"));
        frames(20);
        assertEquals(-250, (float) field("menuX"), 1);
        frames(40);
        assertEquals(0, (float) field("menuX"), 0);
    }

    @Test
    public void menuPlayBandReturnsToTheStartScreenAndHidesAds() {
        playToMenu();
        tap(150, 480 - 345);
        assertEquals(GameResources.START_GAME, mode());
        assertEquals(0, score());
        assertTrue(calls.contains("showAds false"));
    }

    @Test
    public void menuLeaderboardBandSignsInOnlyWhenSignedOut() {
        playToMenu();
        // Signed out, the first tap logs in before opening the leaderboard; after 31 frames the
        // second tap skips the login because RecordingAddons now reports signed in.
        tap(150, 480 - 285);
        assertEquals(List.of("moving.wav play", "login", "leaderboard"), calls);
        calls.clear();
        frames(31);
        tap(150, 480 - 285);
        assertEquals(List.of("moving.wav play", "leaderboard"), calls);
    }

    @Test
    public void menuShareBandSharesTheLastScoreOncePerHeldTouch() {
        playToMenu();
        // Five held frames give a single share with the last score, 1.
        hold(150, 480 - 230, 5);
        assertEquals(List.of("share 1"), calls);
    }

    @Test
    public void logoTapTogglesCheatModeThatBobsThePencils() {
        playToMenu();
        tap(575, 480 - 430);
        assertTrue(CrayonDash.cheat);
        float highest = -117;
        for (int i = 0; i < 300; i++) {
            frames(1);
            for (Pencil pencil : pencils()) {
                // Cheat mode moves the pencils up and down from their -117 rest, staying between
                // -121 and 4 and rising above -4 at least once.
                assertTrue(pencil.y > -121 && pencil.y < 4);
                highest = Math.max(highest, pencil.y);
            }
        }
        assertTrue(highest > -4);

        // 31 frames pass so the second logo tap is not ignored; one frame after cheat is off every
        // pencil is back at -117.
        frames(31);
        tap(575, 480 - 430);
        assertFalse(CrayonDash.cheat);
        frames(1);
        for (Pencil pencil : pencils()) {
            assertEquals(-117, pencil.y, 0);
        }
    }

    List<String> submissions() {
        return calls.stream().filter(call -> call.startsWith("submit")).collect(Collectors.toList());
    }

    @Test
    public void wrappingPencilsSubmitTheScoreWithTheCheatFlagOnlyWhenSignedIn() {
        // The second word of each submit is the cheat flag, passed in the addons' increment
        // argument.
        addons.signedIn = true;
        CrayonDash.cheat = true;
        startRun();
        setPencils(true);
        frames(10);
        assertEquals(List.of("submit 0 true"), submissions());

        addons.signedIn = false;
        // Signed out, 25 more frames wrap at least two pencils past x 900 but add no submit.
        frames(25);
        assertTrue(pencils().stream().filter(pencil -> pencil.x > 900).count() >= 2);
        assertEquals(List.of("submit 0 true"), submissions());
    }

    @Test
    public void resumeReleasesTheOldResourcesAndRebuildsTheGameOnTheStartScreen() {
        playToMenu();
        // Keeps the old texture and font before resume so the checks look at what was released,
        // not at what the rebuild loads.
        Texture pencil = GameResources.PENCILS[9];
        BitmapFont font = field("font");
        game.pause();
        game.resume();
        assertEquals(GameResources.START_GAME, mode());
        assertEquals(0, score());
        assertEquals(0, pencil.getTextureObjectHandle());
        assertEquals(0, font.getRegion().getTexture().getTextureObjectHandle());
        assertTrue(calls.contains("moving.wav dispose"));
    }

    @Test
    public void disposeReleasesTexturesFontAndSounds() {
        BitmapFont font = field("font");
        game.dispose();
        for (Texture texture : List.of(GameResources.ERASER, GameResources.MENU_SUBMIT, GameResources.THINGS,
                GameResources.GAMELOGO, GameResources.PENCILS[9], GameResources.CRAYON[9], font.getRegion().getTexture())) {
            assertEquals(0, texture.getTextureObjectHandle());
        }
        assertTrue(calls.containsAll(List.of("dead.mp3 dispose", "jump.wav dispose", "moving.wav dispose")));
    }
}
